/*
 * Marker interface: an Attribute is a Record and adds no members.
 */
package store.model

interface Attribute : Record
