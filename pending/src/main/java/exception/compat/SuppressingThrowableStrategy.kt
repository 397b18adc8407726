package exception.compat

open class SuppressingThrowableStrategy: dc.a_2() {

  final override fun a(cause: Throwable, exception: Throwable) {
    val sdkVersion = SdkVersion.value
    // When no SDK level is known, addSuppressed is called directly. Below 19 the superclass
    // handles it.
    if (sdkVersion == null || sdkVersion >= 19) {
      cause.addSuppressed(exception)
    } else {
      super.a(cause, exception)
    }
  }

  object SdkVersion {
    // Android's SDK_INT read reflectively; null when not running on Android or not positive
    @JvmField
    val value: Int? = run {
      val version = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
      } catch (e: Throwable) {
        null
      }
      if (version != null && version > 0) version else null
    }
  }
}
