package app.core;

/** What a MigrationEvents listener is handed. */
public interface MigrationContext {
}
