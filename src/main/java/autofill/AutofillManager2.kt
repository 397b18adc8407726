package autofill

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.Intent
import android.os.Build
import android.view.autofill.AutofillManager
import app.autofill.processor.loginPartition
import app.autofill.processor.traversalData
import app.autofill2.AutofillParser
import app.model.Workspace
import autofill2.AutofillAppInfo
import autofill2.AutofillCipher
import autofill2.FilledPartition
import autofill2.LoginField
import helpers.DatasetFactory
import helpers.toItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class AutofillManager2 @Inject constructor(
    private val autofillParser: AutofillParser,
) {
    /**
     * Coroutines started in this scope run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Returns the chosen login to the autofill request that started the activity: a dataset that
     * fills the request's login form with it (EXTRA_ASSIST_STRUCTURE is the form the framework
     * added to the authentication intent). Without a login form the activity only ends.
     */
    fun complete(activity: Activity, account: Workspace) {
        val structure = activity.intent?.getParcelableExtra<AssistStructure>(AutofillManager.EXTRA_ASSIST_STRUCTURE)
        val partition = structure?.traversalData()?.loginPartition()
        if (partition != null) {
            val login = AutofillCipher.Login(account.rawUuid, account.baseName, account.sourceKey, account.username, false)
            val items = partition.fields.mapNotNull {
                when (it) {
                    is LoginField.Username -> it.toItem(login.username)
                    is LoginField.Password -> it.toItem(login.autofillPassword())
                }
            }
            val appInfo = AutofillAppInfo(activity, activity.packageName, Build.VERSION.SDK_INT)
            val dataset = DatasetFactory.create(FilledPartition(login, items, null), null, appInfo)
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, dataset))
        }
        activity.finish()
    }
}
