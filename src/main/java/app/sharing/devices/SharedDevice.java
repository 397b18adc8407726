package app.sharing.devices;

/** A device of a user an item is shared with, as the sharing replies list them (they set none of its details). */
public final class SharedDevice {
}
