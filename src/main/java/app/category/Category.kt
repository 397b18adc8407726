/*
 * Models a fixed set of item categories, each pairing icon and label resource ids with a
 * caller-supplied count and a key string.
 */
package app.category

/**
 * The adapter's content check compares only key; count is displayed but not compared.
 */
sealed class Category(
	val iconRes: Int,
	val labelRes: Int,
	val count: Int,
	val key: String
) {

	class Password(count: Int) : Category(2131230950, 2131951736, count, "PasswordCategory")

	class Note(count: Int) : Category(2131230949, 2131951742, count, "NoteCategory")

	class TwoFa(count: Int) : Category(2131230951, 2131951739, count, "TwoFaCategory")

	class CreditCard(count: Int) : Category(2131230946, 2131951733, count, "CreditCardCategory")

	class IdCard(count: Int) : Category(2131230947, 2131951740, count, "IdCardCategory")

	class Identity(count: Int) : Category(2131230948, 2131951741, count, "IdentityCategory")
}
