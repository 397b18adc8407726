package app.sync4

/** The item view models' name for the post-metadata use case. */
typealias PostMetadataAction = PasswordSecurityReporter
