package app.model

// The synced-item interface, as the list adapters name it.
typealias CreditCard = app.sync.CreditCard

// The item an ID card row belongs to.
typealias LinkedAccount = UserItem
