package base

/** A save into a folder that may not take the item. */
class SaveNotAllowedException : Exception("saving into this folder is not allowed")
