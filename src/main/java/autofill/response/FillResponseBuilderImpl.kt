/*
 * Turns FilledData into an autofill FillResponse. The first dataset needs authentication: it
 * carries placeholder values for every field and opens the lock screen activity through a
 * PendingIntent. Its presentation depends on the reported SDK level: a Presentations object from
 * Tiramisu on, an optional inline presentation plus per-field dropdown views from R, or dropdown
 * views alone below that. Every partition that has filled items is then added as its own dataset.
 * When a partition's cipher has a TOTP secret, its dataset is gated by a copy activity instead.
 */
package autofill.response

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.service.autofill.Dataset
import android.service.autofill.FillResponse
import android.service.autofill.SaveInfo
import android.view.autofill.AutofillValue
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import autofill2.AutofillAppInfo
import autofill2.FilledData
import autofill2.FilledItem
import autofill2.TotpCopyData
import co.valrifen.android.R
import co.valrifen.android.autofill.MykiAutoFillLockScreenActivity
import co.valrifen.android.autofillkt.ui.AutofillCopyActivity
import helpers.AutofillItems
import helpers.DatasetBuilderExt
import helpers.DatasetFactory
import helpers.DatasetValueBinder
import helpers.InlinePresentationFactory
import helpers.PresentationsFactory
import helpers.addInline
import kotlin.random.Random

class FillResponseBuilderImpl : ResponseBuilder {
    override fun buildResponse(
        autofillAppInfo: AutofillAppInfo,
        filledData: FilledData,
        saveInfo: SaveInfo?
    ): FillResponse? {
        // An empty id list returns null before any intent or PendingIntent is created.
        val items = AutofillItems.idsOf(filledData)
        if (items.isEmpty()) return null
        val fillResponse = FillResponse.Builder()
        if (saveInfo != null) fillResponse.setSaveInfo(saveInfo)
        val context = autofillAppInfo.context
        // The extras send filledData.query and a boolean flag to the activity launched on
        // authentication.
        val intent = Intent(context, MykiAutoFillLockScreenActivity::class.java)
            .putExtra("co.valrifen.android.is_o_auto_fill", true)
            .putExtra("co.valrifen.android.query", filledData.query)
        // A random request code keeps this PendingIntent from matching earlier ones, and
        // FLAG_CANCEL_CURRENT replaces any identical one. From Android 12 a mutability flag is
        // mandatory, and FLAG_MUTABLE lets the framework add extras when it fires the intent.
        val unlockPendingIntent =
            PendingIntent.getActivity(
                context,
                Random.nextInt(),
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )

        // The dropdown title reflects isLocked.
        val title = when (filledData.isLocked) {
            true -> context.getString(R.string.autofill_dataset_locked_username_text)
            false -> context.getString(R.string.autofill_dataset_empty_stats_count_text)
        }
        // One RemoteViews instance is reused as the menu presentation for every placeholder field.
        val dropdownPresentation = RemoteViews(autofillAppInfo.packageName, R.layout.autofill_list_item_text).apply {
            setTextViewText(R.id.text1, title)
            setImageViewResource(R.id.icon, R.drawable.ic_myki_logo_hexagon)
        }
        val fields = AutofillItems.idsOf(filledData)
        // The framework runs the authentication intent instead of filling these values, so the
        // text is never written into a field.
        val notCheckingDataset = fields.map {
            FilledItem(it, AutofillValue.forText("PLACEHOLDER"))
        }
        val inline = filledData.inlineSpec
        // Placeholder dataset that opens the lock screen before anything is filled
        val datasetBuilder = Dataset.Builder().setAuthentication(unlockPendingIntent.intentSender)
        // The branch uses autofillAppInfo.sdkVersion rather than Build.VERSION.SDK_INT, while the
        // PendingIntent flags above use the device constant.
        if (autofillAppInfo.sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            val presentations = PresentationsFactory.create().apply {
                if (inline != null) {
                    val presentation = InlinePresentationFactory.create(
                        spec = inline,
                        autofillAppInfo = autofillAppInfo,
                        authIntent = unlockPendingIntent,
                        isLocked = filledData.isLocked
                    )
                    // InlinePresentationFactory.create may return null; the dataset then keeps
                    // only the menu presentation.
                    if (presentation != null) {
                        this.addInline(presentation)
                    }
                }
            }.setMenuPresentation(dropdownPresentation).build()
            notCheckingDataset.forEach { item ->
                DatasetValueBinder.bind(item, datasetBuilder, presentations)
            }
        } else {
            // Between R and Tiramisu, inline suggestions need both the SDK level and an inline
            // spec from the request.
            if (autofillAppInfo.sdkVersion >= Build.VERSION_CODES.R && inline != null) {
                val presentation = InlinePresentationFactory.create(
                    spec = inline,
                    autofillAppInfo = autofillAppInfo,
                    authIntent = unlockPendingIntent,
                    isLocked = filledData.isLocked
                )
                if (presentation != null) {
                    DatasetBuilderExt.setInline(datasetBuilder, presentation)
                }
            }
            notCheckingDataset.forEach { item ->
                datasetBuilder.setValue(item.id, item.value, dropdownPresentation)
            }
        }
        val authenticatedDataset = datasetBuilder.build()
        // Every id in filledData.ids is set as ignored, so focusing those views does not start a
        // new fill request. The authenticated dataset is always added first.
        val finalFillResponse = fillResponse.addDataset(authenticatedDataset)
            .setIgnoredIds(*filledData.ids.toTypedArray())

            // Partitions without filled items add no dataset. The others follow the authentication
            // dataset in partition order. Without a TOTP secret, authIntent is null.
            filledData.partitions.forEach { partition ->
                if (partition.filledItems.isNotEmpty()) {
                    // With a TOTP secret the dataset first opens the copy screen
                    val pendingIntent = partition.autofillCipher.totpSecret()
                        ?.let { secret ->
                            val totpCopyIntent = Intent(context, AutofillCopyActivity::class.java)
                                .putExtra(
                                    "autofill-bundle-key",
                                    bundleOf(
                                        "autofill-totp-copy-data" to TotpCopyData(secret)
                                    )
                                )
                            // The same request-code and flag rules as the unlock PendingIntent
                            // apply; only the IntentSender is passed on.
                            PendingIntent.getActivity(
                                context,
                                Random.nextInt(),
                                totpCopyIntent,
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                                } else {
                                    PendingIntent.FLAG_CANCEL_CURRENT
                                }
                            ).intentSender
                        }
                    finalFillResponse.addDataset(
                        DatasetFactory.create(
                            partition = partition,
                            authIntent = pendingIntent,
                            autofillAppInfo = autofillAppInfo
                        )
                    )
                }
            }
            return finalFillResponse.build()
    }
}
