/*
 * A callback whose kind picks its job. Kind 0 shows or hides the MainActivity progress view from a
 * Boolean. Other kinds hand a category list to the CategoriesFragment adapter's differ.
 */
package app.main.actions

import android.view.View
import app.folders2.CategoriesFragment
import app.category.Category
import co.valrifen.android.ui.main.MainActivity

class ListUpdateHandler(
    val target: Any,
    val kind: Int
) : Function1<Any?, kotlin.Unit> {
    override fun invoke(it: Any?): kotlin.Unit {
    when (kind) {
        0 -> {
            // True shows the view and false hides it with GONE; a null binding or view leaves it
            // as is.
            val isVisible: Boolean = it as Boolean
            (target as MainActivity).binding?.progressView?.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
        }
        else -> (target as CategoriesFragment).categoriesAdapter.differ.submitList(
                it as List<Category>
        )
    }
  return kotlin.Unit
  }
}
