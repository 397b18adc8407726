package app.sharing.devices;

/** A device of a user an item is shared with, as the sharing replies list them. */
public final class SharedDevice {
    public String uuid;
    public String name;
    public String os;
    public String publicKi;
    public String lastSync;
}
