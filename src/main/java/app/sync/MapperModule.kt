package app.sync

/** A module of the app component; it holds no state of its own. */
class MapperModule
