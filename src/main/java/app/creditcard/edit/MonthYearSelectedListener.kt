/*
 * Writes a date chosen in the month-year picker back to the credit card fragment and shows it in
 * both the expiry field and the preview caption.
 */
package app.creditcard.edit

class MonthYearSelectedListener(val fragment: CreditCardDetailFragment) : Function2<Int, Int, Unit> {
    /**
     * Arguments arrive as year, then month. For month 4 and year 27, "4" goes into lastNickname,
     * "27" into lastCardNumber, and both views show "EXP. 4/27".
     */
    override fun invoke(year: Int, month: Int) {
        fragment.lastNickname = month.toString()
        fragment.lastCardNumber = year.toString()
        val dateStr = "EXP. ${fragment.lastNickname}/${fragment.lastCardNumber}"
        val binding = fragment.binding
        if (binding != null) {
            binding.websiteInput?.setText(dateStr)
        }
        val binding2 = fragment.binding
        if (binding2 != null) {
            binding2.cardSection?.caption?.setText(dateStr)
        }
    }
}
