/*
 * Keeps an attribute pair only when its value is non-empty; shouldAutofill's username keyword scan
 * uses it.
 */
package app.autofill4;

import android.text.TextUtils;
import android.util.Pair;

import java.util.function.Predicate;

public final class NonEmptyPairValueFilter implements Predicate {
   @Override
   public final boolean test(final Object pair) {
      return !TextUtils.isEmpty((CharSequence)((Pair)pair).second);
   }
}
