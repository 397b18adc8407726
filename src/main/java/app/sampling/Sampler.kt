package app.sampling

/**
 * The probability is nullable, so an implementation may report none.
 */
public interface Sampler {

  /**
   * @return the probability that this sampler will sample something.
   */
  public fun getProbability(): Float?

  /**
   * Decide if something should be sampled or not based on the probability.
   */
  public fun shouldSample(): Boolean
}
