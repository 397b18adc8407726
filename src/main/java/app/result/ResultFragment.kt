package app.result

/** The offline screen under the name the add-card screen imports. */
typealias ResultFragment = base.ResultFragment
