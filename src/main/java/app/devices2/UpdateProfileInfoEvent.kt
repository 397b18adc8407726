package app.devices2

/** The account's profile (names, selected profile) changed: screens showing it reload it. */
class UpdateProfileInfoEvent
