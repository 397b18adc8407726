package store.model

/**
 * The store's base marker: Record (and through it Attribute and Request2) extends it. No version has
 * it; it carries no members.
 */
interface Item
