package app.sync4

/** The items view model's name for the delete of one item (ItemDeleteAction). */
typealias DeleteItemCallable = ItemDeleteAction
