/*
 * Marker interface: a Folder is a Group2 and adds no members.
 */
package store.model

interface Folder : Group2
