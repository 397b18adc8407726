/*
 * Event carrying a single non-null folder identifier string.
 */
package event

class FolderEvent(val folderUuid: String)
