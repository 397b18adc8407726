/*
 * Maps a card number to a brand index from 0 to 9, and maps that index to a display name, colour,
 * icon and logo resource. detectBrandIndex strips whitespace and tests the digits against one
 * regular expression per brand, so index i+1 belongs to the i-th pattern and 0 means no match. The
 * four lookup functions use the same numbering and fall back to a default for 0 or any unknown
 * index. The CardBrandUtils object exposes the same functions as static members and adds helpers
 * for a brand name, a masked number and the bare index. A null check with a message and a lazy
 * element accumulator also live here.
 */
package app.card

import androidx.annotation.DrawableRes
import app.common.StringUtils
import co.valrifen.android.R
import java.util.regex.Pattern

/**
 * Index 0, negative indexes and anything above 9 all give "OTHER".
 */
fun getBrandName(brandIndex: Int): String {
    return when (brandIndex) {
        1 -> "VISA"
        2 -> "MASTERCARD"
        3 -> "AMEX"
        4 -> "DISCOVER"
        5 -> "DINER'S CLUB"
        6 -> "JCB"
        7 -> "MAESTRO"
        8 -> "UNION PAY"
        9 -> "MIR"
        else -> "OTHER"
    }
}

/**
 * Visa (1) has no entry of its own here, so it shares card_color_0 with unknown cards.
 */
fun getBrandColorRes(brandIndex: Int): Int {
    return when (brandIndex) {
        2 -> R.color.card_color_2
        3 -> R.color.card_color_3
        4 -> R.color.card_color_4
        5 -> R.color.card_color_5
        6 -> R.color.card_color_6
        7 -> R.color.card_color_7
        8 -> R.color.card_color_8
        9 -> R.color.card_color_9
        else -> R.color.card_color_0
    }
}

@DrawableRes
fun getBrandIconRes(brandIndex: Int): Int {
    return when (brandIndex) {
        1 -> R.drawable.ic_card_brand_logo_visa_blue
        2 -> R.drawable.ic_card_brand_logo_mastercard
        3 -> R.drawable.ic_card_brand_logo_amex
        4 -> R.drawable.ic_card_brand_logo_discover
        5 -> R.drawable.ic_card_brand_logo_diners_club
        6 -> R.drawable.ic_card_brand_logo_jcb
        7 -> R.drawable.ic_card_brand_logo_maestro
        8 -> R.drawable.ic_card_brand_logo_union_pay
        9 -> R.drawable.ic_card_brand_logo_mir
        else -> R.drawable.ic_card_brand_logo_visa
    }
}

@DrawableRes
fun getBrandLogoRes(brandIndex: Int): Int {
    return when (brandIndex) {
        1 -> R.drawable.visa_small
        2 -> R.drawable.mastercard_small
        3 -> R.drawable.amex_small
        4 -> R.drawable.discover_small
        5 -> R.drawable.diners_small
        6 -> R.drawable.jcb_small
        7 -> R.drawable.maestro_small
        8 -> R.drawable.unionpay_small
        9 -> R.drawable.card_mir
        else -> R.drawable.ic_card_generic
    }
}

/**
 * Input that StringUtils.hasText rejects, including null, becomes "". That string matches no
 * pattern and yields 0.
 */
fun detectBrandIndex(cardNumber: String?): Int {
    val cardNumberStripped =
        if (StringUtils.hasText(cardNumber)) Pattern.compile("\\s+").matcher(cardNumber!!).replaceAll("") else ""

    val patterns = listOf(
        "^4[0-9]{6,}$",                                                 // Visa
        "^5[1-5][0-9]{5,}$",                                            // MasterCard
        "^3[47][0-9]{5,}$",                                             // AMEX
        "^6(?:011|5[0-9]{2})[0-9]{3,}$",                                // Discover
        "^3(?:0[0-5]|[68][0-9])[0-9]{4,}$",                             // Diners
        "^(?:2131|1800|35[0-9]{2})[0-9]{3,}$",                          // JCB
        "^(?:5[0678][0-9][0-9]|6304|6390|67[0-9][0-9])[0-9]{3,}$",     // Maestro
        "^62[0-5][0-9]{4,}$",                                           // UnionPay
        "^22[0-9]{5,}$"                                                 // MIR
    )

    var brandIndex = 0

    // Every pattern is tried, and a later match replaces an earlier one. For example, "4111 1111
    // 1111 1111" becomes "4111111111111111", matches only the first pattern and returns 1. Each
    // pattern also demands a minimum length, so "4111" returns 0.
    for (index: Int in patterns.indices)
        if (cardNumberStripped.matches(patterns[index].toRegex()))
            brandIndex = index + 1

    return brandIndex
}

/**
 * Strings of four characters or fewer come back unchanged; "123456" gives "3456".
 */
fun getLastFourDigits(cardNumber: String): String {
    return if (cardNumber.length > 4) cardNumber.substring(cardNumber.length - 4) else cardNumber
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any?.requireNonNullWithMessage(name: String) {
    // Throws IllegalArgumentException with the message "<name> can not be null" when the receiver
    // is null. The function returns Unit, so the caller's variable is not smart cast afterwards.
    requireNotNull(this) { "$name can not be null" }
}

// Collects elements lazily: a single element is kept as is, more are gathered in an ArrayList
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
inline fun <T> Any?.appendToAccumulator(element: T) = when (this) {
    // The caller must keep the returned value. It is the element itself for an empty accumulator,
    // the same list after adding, or a new list holding the old single element followed by the new
    // one.
    null -> element
    is ArrayList<*> -> this.apply { (this as ArrayList<T>).add(element) }
    else -> ArrayList<T>(4).apply { add(this@appendToAccumulator as T); add(element) }
}

/** The card-brand helpers under the name their callers use (CardBrandUtils.detectBrandIndex(...)). */
object CardBrandUtils {
    @JvmStatic fun getBrandName(brandIndex: Int): String = app.card.getBrandName(brandIndex)

    @JvmStatic fun getBrandColorRes(brandIndex: Int): Int = app.card.getBrandColorRes(brandIndex)

    @JvmStatic fun getBrandIconRes(brandIndex: Int): Int = app.card.getBrandIconRes(brandIndex)

    @JvmStatic fun getBrandLogoRes(brandIndex: Int): Int = app.card.getBrandLogoRes(brandIndex)

    @JvmStatic fun detectBrandIndex(cardNumber: String?): Int = app.card.detectBrandIndex(cardNumber)

    @JvmStatic fun getLastFourDigits(cardNumber: String): String = app.card.getLastFourDigits(cardNumber)

    /** The brand's name and its index (the card's valueHash) for a card number. */
    @JvmStatic fun getCardBrand(cardNumber: String?): String = app.card.getBrandName(app.card.detectBrandIndex(cardNumber))

    /**
     * Returns exactly the index from detectBrandIndex, so cards whose numbers match no pattern all
     * get 0.
     */
    @JvmStatic fun getCardHash(cardNumber: String?): Int = app.card.detectBrandIndex(cardNumber)

    /** A card number as item metadata shows it: its last four digits only. */
    @JvmStatic fun maskNumber(cardNumber: String?): String = "**** " + app.card.getLastFourDigits(cardNumber ?: "")
}
