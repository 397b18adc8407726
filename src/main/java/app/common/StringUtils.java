package app.common;

import java.util.Locale;

/**
 * Null-safe string checks shared across the app (imported as util.StringUtils, g3.StringUtils,
 * utils.StringUtils and strings.StringUtils too).
 */
public final class StringUtils {
  private StringUtils() {}

  public static boolean isEmpty(CharSequence value) {
    return value == null || value.length() == 0;
  }

  public static boolean isNotEmpty(CharSequence value) {
    return !isEmpty(value);
  }

  public static boolean isNullOrEmpty(CharSequence value) {
    return isEmpty(value);
  }

  /** True when the value holds at least one non-whitespace character. */
  public static boolean hasText(CharSequence value) {
    if (value == null) {
      return false;
    }
    for (int i = 0; i < value.length(); i++) {
      if (!Character.isWhitespace(value.charAt(i))) {
        return true;
      }
    }
    return false;
  }

  public static boolean isBlank(CharSequence value) {
    return !hasText(value);
  }

  public static boolean isNotBlank(CharSequence value) {
    return hasText(value);
  }

  /** A search match: the text contains the query, ignoring case. A null text never matches. */
  public static boolean like(String query, String text) {
    if (text == null) {
      return false;
    }
    if (query == null) {
      return true;
    }
    return text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
  }

  public static String append(String value, String suffix) {
    return value.concat(suffix);
  }

  public static String appendWith(String value, String separator) {
    return value.concat(separator);
  }
}
