/*
 * Implements SignupRepositoryContract with a SignupApi supplied by injection into its constructor.
 */
package app.signup

import app.repository.SignupRepositoryContract
import app.signup.api.SignupApi
import javax.inject.Inject

class SignupRepository @Inject constructor(
  private val signupApiEndpoints: SignupApi,
) : SignupRepositoryContract
