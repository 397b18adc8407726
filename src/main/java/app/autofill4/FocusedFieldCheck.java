/*
 * Passes a FormField whose node had focus when parsed; shouldAutofill applies it to password
 * candidates.
 */
package app.autofill4;

import java.util.function.Predicate;

public final class FocusedFieldCheck implements Predicate {
   @Override
   public final boolean test(final Object field) {
      return ((FormField) field).focused;
   }
}
