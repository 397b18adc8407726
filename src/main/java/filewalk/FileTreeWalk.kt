/*
 * Lazily walks a file tree as a Sequence, yielding each directory after everything inside it. The
 * iterator keeps a stack with one node per directory being listed. computeNext asks the top node
 * for its next entry, pushes a new node when that entry is a subdirectory, pops exhausted nodes,
 * and yields files and finished directories. Each call to iterator starts a fresh walk from start.
 */
package filewalk

import java.io.File
import java.util.ArrayDeque

class FileTreeWalk(private val start: File) : Sequence<File> {

    /**
     * Fixed to BOTTOM_UP, so every directory node this walk creates is a BottomUpDirNode.
     */
    private val direction = FileWalkDirection.BOTTOM_UP

    override fun iterator(): Iterator<File> {
        return FileTreeIterator()
    }

    private abstract class Node(val root: File) {
        abstract fun next(): File?
    }

    private abstract class DirectoryNode(file: File) : Node(file)

    private inner class FileTreeIterator : AbstractIterator<File>() {
        private val stack = ArrayDeque<Node>()

        /**
         * A start that is neither a directory nor a file, such as a path that does not exist, ends
         * the iteration before any element is returned.
         */
        init {
            if (start.isDirectory) {
                stack.push(createNode(start))
            } else if (start.isFile) {
                val rootFile = start
                stack.push(SingleFileNode(rootFile))
            } else {
                done()
            }
        }

        /**
         * For a directory d holding file a and subdirectory s with file b, listed in that order,
         * successive calls yield a, b, s, d. File a is yielded directly, and s gets its own node
         * pushed. That node yields b and then s itself, and once it is popped, d's node yields d.
         */
        override fun computeNext() {
            var rootNext: File? = null

            while (true) {
                val node = stack.peek()
                if (node == null) {
                    rootNext = null
                    break
                }
                rootNext = node.next()
                // A node that returns null is exhausted; popping it lets the loop ask its parent
                // for the parent's next entry.
                if (rootNext == null) {
                    stack.pop()
                } else if (rootNext == node.root || !rootNext.isDirectory || stack.size >= Int.MAX_VALUE) {
                    // Plain files, the node's own root and the depth limit end the descent
                    break
                } else {
                    // A subdirectory is not yielded yet: its node is pushed so its contents come
                    // first, and the directory itself is returned later by that node as its own
                    // root.
                    stack.push(createNode(rootNext))
                }
            }

            if (rootNext != null) {
                setNext(rootNext)
            } else {
                done()
            }
        }

        private fun createNode(file: File): DirectoryNode {
            val dir = when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirNode(file)
                FileWalkDirection.BOTTOM_UP -> BottomUpDirNode(file)
            }
            return dir as DirectoryNode
        }

        private inner class TopDownDirNode(node: File) : DirectoryNode(node) {
            private var rootVisited = false
            private var files: Array<File>? = null
            private var index = 0

            override fun next(): File? {
                if (!rootVisited) {
                    rootVisited = true
                    return root
                }

                val fileList = files
                if (fileList != null && index >= fileList.size) {
                    return null
                } else if (files == null) {
                    files = root.listFiles() ?: return null
                    if (files!!.isEmpty()) {
                        return null
                    }
                }

                return files!![index++]
            }
        }

        /**
         * Yields each listed child in listFiles order, then its own directory once, then null on
         * every later call.
         */
        private inner class BottomUpDirNode(node: File) : DirectoryNode(node) {
            private var rootVisited = false
            private var files: Array<File>? = null
            private var index = 0
            private var failed = false

            override fun next(): File? {
                // Lists the directory on the first call only. If listFiles returns null, failed
                // stops any retry and the node yields just its root, so an unreadable directory
                // still appears but with no contents.
                if (!failed && files == null) {
                    files = root.listFiles() ?: null.also { failed = true }
                }
                val fileList = files
                // An empty listing fails this test and goes straight to returning root.
                if (fileList != null && index < fileList.size) {
                    val file = files!![index]
                    index++
                    return file
                } else if (!rootVisited) {
                    rootVisited = true
                    return root
                } else {
                    return null
                }
            }
        }

        /**
         * Used when start is a plain file: yields it once and then null, so the walk returns
         * exactly that file.
         */
        private inner class SingleFileNode(file: File) : Node(file) {
            private var visited = false

            override fun next(): File? {
                if (visited) {
                    return null
                }
                visited = true
                return root
            }
        }
    }
}
