package com.selrovel.core.data.local.database.entities

// Schema names of the vault's item models; the Java classes carry other names.
typealias UserAccount = app.model.Workspace
typealias UserCreditCard = app.model.Tag
typealias UserIdCard = app.model.Contact
typealias UserIdentities = app.model.Company
typealias UserNote = app.model.UserLink
typealias UserTwofa = app.model.UserTwofa
