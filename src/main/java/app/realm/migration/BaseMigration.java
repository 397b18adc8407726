package app.realm.migration;

/**
 * Base of the schema migration steps. A step acts only when the version it migrates from is the
 * one it was written for.
 */
public abstract class BaseMigration {
}
