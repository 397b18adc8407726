package event

/** A one-shot value as its observer reads it: invoking it gives the content, or null once handled. */
typealias EventValue<T> = () -> T?
