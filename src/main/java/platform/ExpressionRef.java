package platform;

import android.content.Context;

/** Holder of the version-extractor role that CardTypeMigrationHelper also takes. */
public final class ExpressionRef {
    private ExpressionRef() {
    }

    public interface OnApiSafe {
        String extract(Context context);
    }
}
