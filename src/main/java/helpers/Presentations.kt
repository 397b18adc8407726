package helpers

import android.app.PendingIntent
import android.app.slice.Slice
import android.app.slice.SliceSpec
import android.net.Uri
import android.service.autofill.Dataset
import android.service.autofill.Field
import android.service.autofill.InlinePresentation
import android.service.autofill.Presentations
import android.widget.inline.InlinePresentationSpec
import autofill2.AutofillAppInfo
import autofill2.FilledItem
import co.valrifen.android.R

object PresentationsFactory {
    fun create(): Presentations.Builder = Presentations.Builder()
}

fun Presentations.Builder.addInline(presentation: InlinePresentation): Presentations.Builder =
    setInlinePresentation(presentation)

object DatasetValueBinder {
    /** Puts the item's value into the dataset, shown with the presentations (Android 13 and later). */
    fun bind(item: FilledItem, builder: Dataset.Builder, presentations: Presentations) {
        builder.setField(item.id, Field.Builder().setValue(item.value).setPresentations(presentations).build())
    }
}

object DatasetBuilderExt {
    fun setInline(builder: Dataset.Builder, presentation: InlinePresentation) {
        builder.setInlinePresentation(presentation)
    }
}

object InlinePresentationFactory {
    /** A keyboard chip: the item's [name], or the unlock dataset's title, and the unlock screen when tapped. */
    fun create(
        spec: InlinePresentationSpec,
        autofillAppInfo: AutofillAppInfo,
        authIntent: PendingIntent?,
        isLocked: Boolean,
        name: String? = null
    ): InlinePresentation? {
        val title = name ?: autofillAppInfo.context.getString(
            if (isLocked) R.string.autofill_dataset_locked_username_text else R.string.autofill_dataset_empty_stats_count_text
        )
        val slice = Slice.Builder(Uri.parse("inline.slice"), SliceSpec("androidx.autofill.inline.ui.version:v1", 1))
            .addText(title, null, listOf("inline_title"))
        if (authIntent != null) {
            slice.addAction(authIntent, Slice.Builder(slice).build(), null)
        }
        return InlinePresentation(slice.build(), spec, false)
    }
}
