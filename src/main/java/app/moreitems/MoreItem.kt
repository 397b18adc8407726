/*
 * Holds one list entry's id, title, subtitle and icon for display.
 */
package app.moreitems

import android.graphics.drawable.Drawable

class MoreItem(val itemId: Int, val title: String, val subtitle: String, val icon: Drawable)
