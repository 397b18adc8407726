/*
 * Predicate used by FormData.getCandidates to pick HTML password inputs when no field has autofill
 * hints. It passes a field only if its HtmlInfo has tag "input", a non-empty attribute list, and
 * an attribute named "type" with the value "password".
 */
package app.autofill4;

import android.util.Pair;
import android.view.ViewStructure;

import java.util.Iterator;
import java.util.function.Predicate;

public final class PasswordInputFilter implements Predicate {
   public final FormData formData;

   public PasswordInputFilter(final FormData formData) {
      this.formData = formData;
   }

   @Override
   public final boolean test(final Object o) {
      FormField field = (FormField) o;
      ViewStructure.HtmlInfo htmlInfo = field.htmlInfo;
      boolean isPassword;
      if (htmlInfo != null && "input".equals(htmlInfo.getTag()) && field.htmlInfo.getAttributes() != null && field.htmlInfo.getAttributes().size() > 0) {
         Iterator attributes = field.htmlInfo.getAttributes().iterator();

         // Scans attributes up to the first type/password pair; the comparison is exact, so
         // "PASSWORD" or a null name or value does not match, and running out of attributes yields
         // false.
         while(true) {
            if (attributes.hasNext()) {
               Pair attribute = (Pair) attributes.next();
               String name = (String) attribute.first;
               String value = (String) attribute.second;
               if (name == null || value == null || !name.equals("type") || !value.equals("password")) {
                  continue;
               }

               isPassword = true;
               break;
            }

            isPassword = false;
            break;
         }
      } else {
         isPassword = false;
      }

      return isPassword;
   }
}
