package usecases

/** The post-metadata use case under the name the note screen's view model imports. */
typealias MetadataPoster = app.sync4.PasswordSecurityReporter
