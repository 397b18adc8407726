package app.di

import android.database.Cursor

import java.util.Collections

object CursorColumns {

    @JvmStatic
    fun singletonSet(item: Any?): Set<Any?> {
        // Immutable one-element set; a null item is allowed.
        return Collections.singleton(item)
    }

    // Falls back to the backtick-quoted column name when the plain name is not found.
    @JvmStatic
    fun getColumnIndexSafe(cursor: Cursor, name: String): Int {
        val columnIndex = cursor.getColumnIndex(name)
        if (columnIndex >= 0) {
            return columnIndex
        }
        // Throws IllegalArgumentException when neither the plain nor the quoted name exists.
        return cursor.getColumnIndexOrThrow("`" + name + "`")
    }
}
