/*
 * Marker interface: a Request2 is a Record and adds no members.
 */
package store.model

interface Request2 : Record
