package app.folders2

import app.category.Category
import app.category.CategoryViewHolder

/**
 * Single-method interface, so a lambda can be passed instead of a class.
 */
fun interface CategorySelectListener {

  fun onCategorySelected(category: Category)

  /** A row of the list layout was tapped. */
  fun onHeaderSelected(holder: CategoryViewHolder, category: Category) = onCategorySelected(category)

  /** A card of the card layout was tapped. */
  fun openCategory(category: Category) = onCategorySelected(category)
}
