/*
 * Samples with a fixed probability: 0 never samples, 1 always does, and values in between draw
 * from a SecureRandom that is created lazily.
 */
package app.sampling

import app.core.util.LazyFactory
import java.security.SecureRandom

public class RandomSampler(private val probability: Float) : Sampler {

  // SecureRandom is only created once it is first needed.
  private val random = LazyFactory.create { SecureRandom() }

  override fun getProbability(): Float? {
    return probability
  }

  override fun shouldSample(): Boolean {
    // The checks short-circuit, so at 0 or 1 the random source is never created. Otherwise
    // nextFloat() gives a value in [0, 1), so 0.25 passes for draws up to 0.25, about one call in
    // four.
    return probability != 0.toFloat() && (probability == 1.toFloat() || random.value.nextFloat() <= probability)
  }
}
