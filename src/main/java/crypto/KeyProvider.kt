package crypto

/** The device's key pair: its public key goes into the folder requests. */
typealias KeyProvider = app.security.HybridCrypto
