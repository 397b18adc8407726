package app.sets

/**
 * Passes the given set to a new [SetOptions.SetBuilderHelper] and returns what it builds.
 */
object SetBuilder : (Set<*>) -> Any? {
  override fun invoke(set: Set<*>): Any? {
    // A new helper per call, so no items carry over between calls.
    val helper = SetOptions.SetBuilderHelper()
    helper.items = set
    val result = helper.build()
    return result
  }
}
