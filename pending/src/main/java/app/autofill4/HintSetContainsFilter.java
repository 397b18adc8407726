/*
 * Predicate behind FormData.hasAnyHint: a hint name passes only if some focused field carries it,
 * as recorded in focusedHintNames.
 */
package app.autofill4;

import java.util.function.Predicate;

public final class HintSetContainsFilter implements Predicate {
   public final FormData formData;

   public HintSetContainsFilter(final FormData formData) {
      this.formData = formData;
   }

   @Override
   public final boolean test(final Object hint) {
      return formData.focusedHintNames.contains((String) hint);
   }
}
