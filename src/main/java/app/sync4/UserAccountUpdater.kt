package app.sync4

import app.model.Workspace
import domain.UserAccountRepository
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class UserAccountUpdater @Inject constructor(val userAccountRepository: UserAccountRepository) {

    fun updateAccount(uuid: String, title: String, url: String, username: String, password: String, notes: String): Single<Workspace> {
        // Mind the argument order: the task takes username and password before url.
        val updateTask = UpdateUserAccountTask(this, uuid, title, username, password, url, notes)
        return Single.create(updateTask)
    }

}
