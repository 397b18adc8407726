/*
 * Last-resort password test used by FormData.getCandidates: a field passes when its lowercased id
 * entry, or failing that its lowercased hint, contains any of BaseMigration.passwordKeywords as a
 * substring. A field with neither an id entry nor a hint never passes.
 */
package app.autofill4;

import android.text.TextUtils;

import java.util.Collection;
import java.util.function.Predicate;

public final class KeywordFieldFilter implements Predicate {
   public final FormData formData;

   public KeywordFieldFilter(final FormData formData) {
      this.formData = formData;
   }

   @Override
   public final boolean test(final Object o) {
      FormField field = (FormField) o;
      String idEntry = field.idEntry;
      // Keywords are used as stored, not lowercased, so only their lowercase form can match the
      // lowercased text.
      Collection<String> keywords = BaseMigration.passwordKeywords;
      boolean idMatches;
      if (TextUtils.isEmpty(idEntry)) {
         idMatches = false;
      } else {
         String lowerIdEntry = idEntry.toLowerCase();
         idMatches = keywords.stream().anyMatch(lowerIdEntry::contains);
      }

      if (!idMatches) {
         String hint = field.hint;
         boolean hintMatches;
         if (TextUtils.isEmpty(hint)) {
            hintMatches = false;
         } else {
            String lowerHint = hint.toLowerCase();
            hintMatches = keywords.stream().anyMatch(lowerHint::contains);
         }

         if (!hintMatches) {
            return false;
         }
      }

      return true;
   }
}
