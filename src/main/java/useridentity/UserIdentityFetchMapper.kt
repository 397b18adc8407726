/*
 * Continues the restore chain by fetching the identity again by the uuid captured at construction,
 * ignoring the restore's Boolean result.
 */
package useridentity

import io.reactivex.rxjava3.core.Single as ApiCall
import io.reactivex.rxjava3.functions.Function as Mapper
import app.model.Company

class UserIdentityFetchMapper(
    private val viewModel: UserIdentityDetailsViewModel,
    private val userIdentity: Company
) :
    Mapper<Boolean, ApiCall<Company>> {
    override fun apply(t: Boolean): ApiCall<Company> {
        return viewModel.fetchUserIdentityUseCase.execute(userIdentity.uuid)
    }
}
