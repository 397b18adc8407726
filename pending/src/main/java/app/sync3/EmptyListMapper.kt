package app.sync3

class EmptyListMapper : fb.e_2<List<*>, cb.m_2<String>> {

  /**
   * Ignores the list and always emits an empty string, marking completion only.
   */
  override fun apply(input: List<*>): cb.m_2<String> {
    return cb.m_2.d("")
  }

  companion object {
    // Shared stateless instance.
    @JvmField
    val INSTANCE = EmptyListMapper()
  }
}
