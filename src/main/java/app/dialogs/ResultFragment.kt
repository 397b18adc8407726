package app.dialogs

/** The offline screen under the name the 2FA edit imports. */
typealias ResultFragment = base.ResultFragment
