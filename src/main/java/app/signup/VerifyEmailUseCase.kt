package app.signup

/** The verify-email step works on the sign-up's verification repository. */
typealias VerifyEmailUseCase = auth.VerificationRepository
