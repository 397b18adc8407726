/*
 * Forwards child creation, bounds and id calls to a ViewStructure unchanged, keeping no state.
 */
package app.autofill

import android.view.ViewStructure

// Thin wrappers over ViewStructure calls.
object ViewStructureHelper {
  /**
   * Returns the platform's result, which is the index of the first added child and the first index
   * to pass to newChild.
   */
  fun addChildCount(structure: ViewStructure, num: Int): Int {
    return structure.addChildCount(num)
  }

  fun newChild(structure: ViewStructure, index: Int): ViewStructure {
    return structure.newChild(index)
  }

  fun setDimens(
    structure: ViewStructure,
    left: Int,
    top: Int,
    scrollX: Int,
    scrollY: Int,
    width: Int,
    height: Int
  ) {
    return structure.setDimens(left, top, scrollX, scrollY, width, height)
  }

  fun setId(structure: ViewStructure, id: Int, className: String?, typeName: String?, idName: String?) {
    return structure.setId(id, className, typeName, idName)
  }
}
