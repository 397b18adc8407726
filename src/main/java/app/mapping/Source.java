package app.mapping;

/** What ItemMapper's function form maps from; it reads nothing of it. */
public interface Source {
}
