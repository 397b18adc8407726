package app.model

/** The paired browser extensions, under the name the pairing screen imports. */
typealias PeripheralRepository = app.domain.PeripheralRepository
