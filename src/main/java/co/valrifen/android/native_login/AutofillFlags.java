package co.valrifen.android.native_login;

/**
 * The flags of filling through the accessibility service (fillDirectly: the legacy autofill
 * service leaves the next fill to it). The setup screen looks this name up among the enabled
 * accessibility services; this version declares no accessibility service, so none is found.
 */
public final class AutofillFlags {
    public static boolean fillDirectly;

    private AutofillFlags() {
    }
}
