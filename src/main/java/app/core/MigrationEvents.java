package app.core;

/** Holder of the listener role that UserItemDateAddedStep also takes. */
public final class MigrationEvents {
    private MigrationEvents() {
    }

    public interface MigrationListener {
        void onInit(MigrationContext context);
    }
}
