/*
 * Single-method interface taking a Category, so a lambda can implement it.
 */
package app.folders2

import app.category.Category

fun interface CategoryChangeListener {
  fun onCategoryChanged(category: Category)
}
