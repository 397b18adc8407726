package app.folders2

import app.category.Category

/**
 * Single-method interface, so a lambda can be passed instead of a class.
 */
fun interface CategorySelectListener {

  fun onCategorySelected(category: Category)
}
