package app.async

/** The request step under the name the backup imports (app.async.operators'). */
typealias ApiRequest<T> = app.async.operators.ApiRequest<T>
