package hooks;

/** Holder of the listener role that UuidNameCallback also takes. */
public final class MigrationHooks {
    private MigrationHooks() {
    }

    public interface MigrationListener {
        void onMigration(MigrationContext context);
    }
}
