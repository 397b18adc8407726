package app.exceptions

/** A repository call that could not be carried out (e.g. a scope it does not serve). */
open class RepositoryException : RuntimeException()
