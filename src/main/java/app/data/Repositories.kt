package app.data

typealias ProfileRepository = domain.ProfileRepository

typealias UserRepository = app.domain.UserRepository
