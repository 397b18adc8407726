package entity

// The item models under the names the backup restore (app.repository.RestoredItemsImporter) uses.
typealias Login = app.model.Workspace
typealias Password = app.model.Session
typealias UserNote = app.model.UserLink
typealias IdCard = app.model.Contact
typealias CreditCard = app.model.Tag
typealias Identity = app.model.Company
