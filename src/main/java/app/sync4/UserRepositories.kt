package app.sync4

/** The delete use case's name for the repositories it deletes through (ItemDeleteAction). */
typealias UserRepositories = RepositoryBundle2
