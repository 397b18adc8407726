/*
 * Marker interface: a Session is a Repository with no extra members, so it can stand wherever a
 * Repository or RecordComparator is expected.
 */
package store.model

interface Session : Repository
