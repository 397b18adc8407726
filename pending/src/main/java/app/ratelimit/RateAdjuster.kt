/*
 * Adjusts a shared RateState for each RateToken passed in: the mode fixed at construction decides
 * whether the token completes with true and the rate shrinks by a tenth, or completes with false
 * and the rate grows by a tenth.
 */
package app.ratelimit

import app.memo.Rounder
import token.RateToken

class RateAdjuster(val mode: Int,
                   val state: RateState
) : (RateToken) -> Unit {

    public override fun invoke(t: RateToken) {
        // these modes lower the rate, the others raise it
        when (mode) {
            0x1, 0x3, 0x4, 0x5, 0x6, 0x9 -> {
                t.complete(true)
                // With currentRate 100 the product is 90.0, which goes through Rounder.roundToLong
                // and is then held at or above minRate.
                state.currentRate = Math.max(state.minRate, Rounder.roundToLong(state.currentRate * 0.9))
            }
            0x2, 0x7, 0x8 -> {
                t.complete(false)
                state.currentRate = Math.min(state.maxRate, Rounder.roundToLong(state.currentRate * 1.1))
            }
            else -> throw NullPointerException()
        }
    }
}
