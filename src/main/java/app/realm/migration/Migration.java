package app.realm.migration;

/**
 * A schema migration step; the name some steps implement it under.
 */
public interface Migration extends MigrationStep {
}
