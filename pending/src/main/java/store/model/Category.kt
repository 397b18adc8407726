/*
 * Marker interface: a Category is a Group2 and adds no members.
 */
package store.model

interface Category : Group2
