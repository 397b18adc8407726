/*
 * Single-method contract for comparing two records; Repository extends it, so every Repository and
 * Session must provide sameRecord.
 */
package store.model

interface RecordComparator {
    fun sameRecord(source: Record, target: Record): Boolean
}
