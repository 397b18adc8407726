/*
 * Keeps an HTML attribute pair only when its value is non-null and non-empty, whatever its name;
 * FieldClassifier uses it.
 */
package app.autofill4;

import android.text.TextUtils;
import android.util.Pair;

import java.util.function.Predicate;

public final class NonEmptyAttributeFilter implements Predicate {
   @Override
   public final boolean test(final Object attribute) {
      return !TextUtils.isEmpty((CharSequence)((Pair)attribute).second);
   }
}
