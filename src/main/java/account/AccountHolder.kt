package account

/**
 * The incoming-request sheet the main screen holds while it is shown (app.items.ItemDetailsBottomSheet,
 * a bottom sheet, once that sheet builds with the sync stack).
 */
typealias AccountHolder = com.google.android.material.bottomsheet.BottomSheetDialogFragment
