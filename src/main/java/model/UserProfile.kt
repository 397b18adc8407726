package model

/** The signed-in profile (schema Profile) under the name the add screens import. */
typealias UserProfile = app.model.DocumentMetadata
