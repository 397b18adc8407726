/*
 * Extends FileSource with a call that returns the files in a given folder.
 */
package app.backup2

import java.io.File
import datastore.FileSource

interface BackupFileLister : FileSource {
    fun listFiles(folder: File): List<File>
}
