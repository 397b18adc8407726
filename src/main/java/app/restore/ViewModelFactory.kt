package app.restore

/** The restore screens' view-model factory type (app.viewmodel's). */
typealias ViewModelFactory = app.viewmodel.ViewModelFactory
