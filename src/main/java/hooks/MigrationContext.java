package hooks;

/** What a MigrationHooks listener is handed: the object it acts on. */
public interface MigrationContext {
    Object get();
}
