/*
 * Maps an HTML attribute pair to its value as a String for FieldClassifier's keyword text.
 */
package app.autofill4;

import android.util.Pair;

import java.util.function.Function;

public final class PairSecondMapper implements Function {
   @Override
   public final Object apply(final Object pair) {
      return (String) ((Pair) pair).second;
   }
}
