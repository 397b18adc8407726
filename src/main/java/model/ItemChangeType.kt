package model

/** What happened to an item, for its metadata record. */
enum class ItemChangeType { SAVE, DELETE, UPDATE, RESTORE, COPY, MOVE }
