package app.sharing;

/** A user an item is shared with, as the sharing replies list them (they set none of its details). */
public final class SharedUser {
}
