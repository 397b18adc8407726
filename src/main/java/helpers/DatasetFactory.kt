package helpers

import android.content.IntentSender
import android.os.Build
import android.service.autofill.Dataset
import android.widget.RemoteViews
import autofill2.AutofillAppInfo
import autofill2.FilledPartition
import co.valrifen.android.R

object DatasetFactory {
    /** A dataset that fills the partition's items, shown under the item's name; authIntent runs first when given. */
    fun create(partition: FilledPartition, authIntent: IntentSender?, autofillAppInfo: AutofillAppInfo): Dataset {
        val presentation = RemoteViews(autofillAppInfo.packageName, R.layout.autofill_list_item_text).apply {
            setTextViewText(R.id.text1, partition.autofillCipher.name)
            setImageViewResource(R.id.icon, R.drawable.ic_myki_logo_hexagon)
        }
        val builder = Dataset.Builder(presentation)
        partition.filledItems.forEach { builder.setValue(it.id, it.value) }
        if (authIntent != null) builder.setAuthentication(authIntent)
        val inline = partition.inlineSpec
        if (autofillAppInfo.sdkVersion >= Build.VERSION_CODES.R && inline != null) {
            InlinePresentationFactory.create(inline, autofillAppInfo, null, false, partition.autofillCipher.name)
                ?.let { DatasetBuilderExt.setInline(builder, it) }
        }
        return builder.build()
    }
}
