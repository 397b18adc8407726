package account

/** The incoming-request sheet the main screen holds while it is shown. */
typealias AccountHolder = app.items.ItemDetailsBottomSheet
