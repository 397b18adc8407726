/*
 * Builds FilledData for a card or login partition by fetching ciphers from AutofillCipherProvider
 * and turning each into a FilledPartition. Inline specs are handed out one per cipher, up to a
 * limit. The spec at the next index is kept for the response's unlock dataset. At most 20
 * partitions are returned, and isLocked takes the value of isAutofillEnabled().
 */
package autofill.response

import app.autofill3.AutofillCipherProvider
import autofill2.AutofillPartition
import autofill2.FilledData
import autofill2.FilledDataSource
import autofill2.FilledPartition
import autofill2.LoginField
import helpers.toItem
import javax.inject.Inject

private const val MAX_DATASET_COUNT = 20
private const val SMARTBAR_MAX_INLINE_SUBSCRIPTS = 5

class FilledDataBuilderImpl @Inject constructor(
    private val autofillCipherProvider: AutofillCipherProvider
) : FilledDataBuilder {
    override suspend fun build(source: FilledDataSource): FilledData {
        val isInSubscriptionStorage = autofillCipherProvider.isAutofillEnabled()
        // One spec is held back for the top-level inlineSpec. For example, 4 allowed specs gives a
        // limit of 3, and 10 gives 5. An allowance of 0 gives -1, so no cipher gets a spec.
        val maxInlineSpecs = minOf(source.maxInlineSpecs - 1, SMARTBAR_MAX_INLINE_SUBSCRIPTS)
        var typeCount = 0
        // Next inline spec while under the limit, falling back to the last one
        fun takeInlineSpec() =
            if (typeCount >= maxInlineSpecs) null else source.specs?.let { specs ->
                specs.getOrNull(typeCount) ?: specs.lastOrNull()
            }.let {
                    // With two specs and a limit of 3, calls return specs[0], specs[1], specs[1]
                    // (the fallback to the last spec), then null. A null list returns null without
                    // counting.
                    if (it != null) typeCount++
                    it
                }

        val datasets = mutableListOf<FilledPartition>()
        when (val partition = source.partition) {
            is AutofillPartition.Card -> {
                autofillCipherProvider.getAutofillCardCiphers().forEach { card ->
                    val inlineSpec = takeInlineSpec()
                    datasets += FilledPartition(
                        autofillCipher = card,
                        filledItems = partition.fields.mapNotNull {
                            // Card items carry no value. mapNotNull drops any field for which
                            // toItem returns null.
                            it.toItem(value = null)
                        },
                        inlineSpec = inlineSpec
                    )
                }
            }

            is AutofillPartition.Login -> {
                // A login partition with a null query yields no partitions at all.
                source.query?.let { query ->
                    val logins =
                        autofillCipherProvider.getLoginAutofillCiphers(query)
                    logins.forEach { login ->
                        val inlineSpec = takeInlineSpec()
                        datasets += FilledPartition(autofillCipher = login,
                            filledItems = partition.fields.mapNotNull { field ->
                                val value = when (field) {
                                    is LoginField.Username -> login.username
                                    is LoginField.Password -> login.autofillPassword()
                                }
                                field.toItem(value = value)
                            },
                            inlineSpec = inlineSpec
                        )
                    }
                }
            }
        }
        // The cap applies after specs are assigned. inlineSpec takes the spec at typeCount, or the
        // last one, and ignores the limit.
        return FilledData(
            partitions = datasets.take(MAX_DATASET_COUNT),
            ids = source.ids,
            partition = source.partition,
            query = source.query,
            inlineSpec = source.specs?.let { specs ->
                specs.getOrNull(typeCount) ?: specs.lastOrNull()
            },
            isLocked = isInSubscriptionStorage
        )
    }
}
