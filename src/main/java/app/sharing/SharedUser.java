package app.sharing;

import java.util.List;

/** A user an item is shared with, as the sharing replies list them, with the user's devices. */
public final class SharedUser {
    public String uuid;
    public String id;
    public String email;
    public String firstName;
    public String lastName;
    public List devices;
}
