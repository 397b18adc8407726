/*
 * Marker interface: a Record is an Item with no extra members, so it can be passed wherever an
 * Item is expected.
 */
package store.model

interface Record : Item
