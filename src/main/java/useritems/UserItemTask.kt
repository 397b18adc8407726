package useritems

/** Reads an incoming item request into its descriptor: app.sync4's handler. */
typealias UserItemTask = app.sync4.ItemRequestHandler
