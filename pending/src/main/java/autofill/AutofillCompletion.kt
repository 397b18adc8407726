package autofill

import android.app.Activity
import android.content.Intent
import android.view.autofill.AutofillManager
import autofill.dataset.DatasetFactory
import autofill.response.FilledDataBuilderImpl
import autofill2.AutofillRequest
import autofill2.ResponseParser

/**
 * Handles the completion of an autofill request.
 *
 * This class is responsible for building the response to an autofill request
 * and setting the result of the activity.
 *
 * @param filledDataBuilder The builder used to autofill data.
 * @param request The autofill request information.
 * @param parser The parser used to handle the autofill response.
 * @param activity The activity requesting autofill.
 */
class AutofillCompletion(
    private val filledDataBuilder: FilledDataBuilderImpl,
    private val request: AutofillRequest,
    private val parser: ResponseParser,
    private val activity: Activity
) {
    /**
     * Completes the autofill process.
     *
     * This method builds the autofill dataset and sets the result of the activity.
     * If the response has a partition, a dataset built from the first one is
     * returned as the authentication result.
     * Otherwise, the activity is cancelled.
     */
    suspend fun completeAutofill() {
        // The build may suspend, so the activity stays open until the response is ready.
        val response = filledDataBuilder.build(request)
        // Only the first partition is used; any later ones are ignored.
        val partition = response.partitions.firstOrNull()
        if (partition != null) {
            val dataset = DatasetFactory.create(partition, null, parser)
            val intent = Intent()
            // The dataset is returned under the framework's authentication-result key so autofill
            // can fill with it.
            intent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, dataset)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            // With no partitions there is nothing to fill, so the request is cancelled rather than
            // left pending.
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
