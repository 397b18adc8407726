package app.mapping;

/** A mapped result, as ItemMapper's function form hands it back (no version defines more of it). */
public interface Result {
}
