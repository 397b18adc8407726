package events

/** The server tells this device that a new device asks to be registered (the presenter's deviceRegistrationRequest). */
class OpenAddDeviceEvent
