package app.accounts

import app.model.Workspace
import app.sync4.AccountRepositoryHolder3
import app.sync4.AccountRepositoryHolder4
import app.sync4.AccountRepositoryImplHolder
import app.sync4.AccountRepositoryProvider2
import app.sync4.AccountRepositoryWrapper
import app.sync4.EmptyKeyLookup
import app.sync4.LookupAction
import app.sync4.PasswordSecurityReport
import app.sync4.PeripheralLoader
import com.selrovel.core.data.remote.metadata.Security
import io.reactivex.rxjava3.core.Single

// The audit's use cases (SecurityViewModel's holders) run their lookups as Singles.

@Suppress("UNCHECKED_CAST")
fun AccountRepositoryHolder4.execute(): Single<List<Workspace>> = Single.create(EmptyKeyLookup(this)).map { it as List<Workspace> }

@Suppress("UNCHECKED_CAST")
fun AccountRepositoryWrapper.execute(): Single<List<Workspace>> = Single.create(LookupAction(this)).map { it as List<Workspace> }

@Suppress("UNCHECKED_CAST")
fun AccountRepositoryImplHolder.execute(): Single<List<Workspace>> =
    Single.create { emitter -> PeripheralLoader(this).subscribe { emitter.onSuccess(it as List<Workspace>) } }

fun AccountRepositoryProvider2.execute(): Single<List<Workspace>> = Single.fromCallable { accountRepository.getOldPasswords("") }

fun AccountRepositoryHolder3.execute(): Single<Security> =
    Single.create { emitter -> PasswordSecurityReport(this).subscribe { emitter.onSuccess(it as Security) } }
