/*
 * Keeps only the autofill hint names this package acts on: name, postal address and code, email,
 * username, password, phone, and the card number, expiry and security code hints. The match is
 * exact and case-sensitive, so "Password" or any other name is dropped from a field's hints.
 */
package app.autofill4;

import java.util.function.Predicate;

public final class AutofillHintFilter implements Predicate {
   @Override
   public final boolean test(final Object hint) {
      return switch ((String) hint) {
         case "name" -> true;
         case "postalAddress" -> true;
         case "postalCode" -> true;
         case "emailAddress" -> true;
         case "password" -> true;
         case "username" -> true;
         case "creditCardNumber" -> true;
         case "creditCardExpirationDate" -> true;
         case "creditCardExpirationMonth" -> true;
         case "creditCardExpirationYear" -> true;
         case "creditCardExpirationDay" -> true;
         case "creditCardSecurityCode" -> true;
         case "phone" -> true;
         default -> false;
      };
   }
}
