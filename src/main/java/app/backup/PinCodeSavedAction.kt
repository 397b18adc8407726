package app.backup

/** The logged PIN entry's success: MetaDataInitializer's action reports it to the new-PIN screen. */
internal typealias PinCodeSavedAction = MetaDataInitializer
