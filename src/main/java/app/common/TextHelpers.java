/*
 * String helpers for blank checks, card-number grouping and masking, host and registrable-domain
 * extraction, country lookup and building signed tokens. getRegistrableDomain runs its input
 * through extractHost, then fills the shared set in PublicSuffixes from an asset on first use so
 * that later calls reuse it. buildSignedToken and buildJwt both join a base64 header and a base64
 * body with a dot and append the result of HybridCrypto.sign over that joined text. All methods
 * are static, and the suffix set is the only state they share.
 */
package app.common;

import android.content.Context;
import android.util.Base64;

import app.model.OperationScope;
import app.security.HybridCrypto;

import com.google.gson.Gson;
import com.selrovel.core.base.model.jwtmodel.Header;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.StringUtils;

import util.time.EpochClock;

public final class TextHelpers {
   public static final int NONE;

   /**
    * Blank means null, whitespace only, or the literal text null in any case after trimming, so "
    * NULL " counts as blank.
    */
   public static boolean isBlank(String value) {
      return value == null || value.trim().length() == 0 || value.trim().equalsIgnoreCase("null");
   }

   public static boolean isNotBlank(String value) {
      return !isBlank(value);
   }

   public static boolean hasText(String value) {
      return isNotBlank(value);
   }

   /**
    * Unlike isBlank, whitespace and the text "null" are not empty here; only null or a zero-length
    * string is.
    */
   public static boolean isEmpty(String value) {
      return value == null || value.length() == 0;
   }

   public static boolean isNotEmpty(String value) {
      return !isEmpty(value);
   }

   public static String formatCreditCardNumber(String cardNumber, boolean masked) {
      return maskCardNumber(cardNumber, masked);
   }

   public static String capitalize(String s) {
      String result;
      // Only the first character changes case, using the default locale, so "abc" gives "Abc";
      // null or "" gives "".
      if (s != null && s.length() > 0) {
         StringBuilder builder = new StringBuilder();
         String first = s.substring(0, 1).toUpperCase();
         builder.append(first);
         String rest = s.substring(1);
         builder.append(rest);
         result = builder.toString();
      } else {
         result = "";
      }

      return result;
   }

   /**
    * Returns "" for blank input; otherwise the digits are grouped in fours and, when masked, only
    * the final group stays readable.
    */
   public static String maskCardNumber(String cardNumber, boolean masked) {
      if (isNotBlank(cardNumber)) {
         // A number typed in groups, or one a form shows grouped, is grouped from its digits alone.
         cardNumber = cardNumber.replaceAll("\\s+", "");
         StringBuilder chunkSeparated = new StringBuilder();

         for(int index = 0; index < cardNumber.length(); ++index) {
            // A space goes before every fourth character except the first, so "4111111111111234"
            // becomes "4111 1111 1111 1234".
            if (index % 4 == 0 && index != 0) {
               chunkSeparated.append(" ");
            }

            chunkSeparated.append(cardNumber.charAt(index));
         }

         if (!masked) {
            return chunkSeparated.toString();
         } else {
            // Every group except the last has its digits replaced by X.
            String maskedCardNumber = "";
            String[] parts = chunkSeparated.toString().split(" ");

            // The loop stops one short of the last group, which is appended unmasked;
            // "378282246310005" becomes "XXXX XXXX XXXX 005", and a short last group stays short.
            for(int index = 0; index < parts.length - 1; ++index) {
               // Only digits are replaced, so any letters or symbols in a group stay visible.
               String maskedPart = parts[index].replaceAll("[0-9]", "X");
               maskedCardNumber = StringUtils.appendWith(maskedCardNumber.concat(maskedPart), " ");
            }

            return maskedCardNumber.concat(parts[parts.length - 1]);
         }
      } else {
         return "";
      }
   }

   public static String extractHost(String url) {
      if (isNotBlank(url)) {
         String host;
         if (url.length() == 0) {
            host = "";
         } else {
            // When "//" is present the host starts just after it; without a scheme, as in
            // "example.com/a", it starts at index 0.
            int start = url.indexOf("//");
            if (start == -1) {
               start = 0;
            } else {
               start += 2;
            }

            int indexOfBackSlash = url.indexOf('/', start);
            if (indexOfBackSlash < 0) {
               indexOfBackSlash = url.length();
            }

            int indexOfSemiColon = url.indexOf(':', start);
            // A port is cut only if its colon comes before the first slash after the start and is
            // not at index 0.
            if (indexOfSemiColon > 0 && indexOfSemiColon < indexOfBackSlash) {
               indexOfBackSlash = indexOfSemiColon;
            }

            host = url.substring(start, indexOfBackSlash);
         }

         url = host.split("/")[0];
      }

      return url;
   }

   /**
    * The same fixed prefix is prepended to any value, so "1001234567" gives "201001234567"; a null
    * value gives "20null".
    */
   public static final String prefixWithCountryCode(String value) {
      String prefix = "20";
      return prefix + value;
   }

   /**
    * The map is rebuilt on every call, keyed by country names in the device's default locale. With
    * English names, "Germany" gives "DE"; a name that matches none gives null.
    */
   public static final String getCountryCode(String countryName) {
      String[] countryCodes = Locale.getISOCountries();
      HashMap countries = new HashMap();

      for(String countryCode : countryCodes) {
         Locale locale = new Locale("", countryCode);
         countries.put(locale.getDisplayCountry(), countryCode);
      }

      return (String)countries.get(countryName);
   }

   /**
    * The token is base64(header).base64(body).signature. NO_WRAP keeps line breaks out of
    * the parts. Returns null on JSONException.
    */
   public static String buildSignedToken(String deviceId, JSONObject jsonObject, OperationScope socialAccount, String action) {
      try {
         JSONObject header = new JSONObject();
         header.put("iss", deviceId);
         header.put("aud", "ser");
         // rid is the object's _id field, or "" when it has none.
         header.put("rid", jsonObject.optString("_id", ""));
         header.put("iat", System.currentTimeMillis());
         // scope is added only when a scope object is given; otherwise the header omits it.
         if (socialAccount != null) {
            header.put("scope", socialAccount.uuid);
         }

         header.put("exp", EpochClock.epochSeconds() + 60L);
         String base64UrlEncodedHeader = Base64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
         JSONObject body = new JSONObject();
         // The whole input object is nested under dat, next to the event name in evt.
         body.put("evt", action);
         body.put("dat", jsonObject);
         String base64UrlEncodedBody = Base64.encodeToString(body.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
         String unsignedToken = base64UrlEncodedHeader + "." + base64UrlEncodedBody;
         String signature = HybridCrypto.sign(unsignedToken);
         return unsignedToken + "." + signature;
      } catch (JSONException e) {
         return null;
      }
   }

   public static String signRequest(String deviceId, JSONObject jsonObject, OperationScope scope, String action) {
      return buildSignedToken(deviceId, jsonObject, scope, action);
   }

   public static String getRegistrableDomain(Context context, String webAppUrl) {
      String host = extractHost(webAppUrl);
      if (host != null) {
         HashSet<String> suffixes = PublicSuffixes.SUFFIXES;
         // The asset is read only while the shared set is empty. If reading fails partway, the
         // lines read so far stay, and later calls skip the reload.
         if (suffixes.isEmpty()) {
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;

            try {
               inputStream = context.getAssets().open("public_suffix");
               inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
               bufferedReader = new BufferedReader(inputStreamReader);

               String line = bufferedReader.readLine();
               while (line != null) {
                  // Empty lines and lines starting with "//" are skipped; every other line is
                  // stored untrimmed, with a leading dot.
                  if (line.trim().length() > 0 && !line.startsWith("//")) {
                     suffixes.add("." + line);
                  }
                  line = bufferedReader.readLine();
               }
            } catch (IOException e) {
               AppLogger.logException("SuffixUtil::loadSuffixesFromFile IOException", e);
            } finally {
               try {
                  if (bufferedReader != null) {
                     bufferedReader.close();
                  }

                  if (inputStreamReader != null) {
                     inputStreamReader.close();
                  }

                  if (inputStream != null) {
                     inputStream.close();
                  }
               } catch (Exception e) {
                  AppLogger.logException("SuffixUtil::loadSuffixesFromFile Exception", e);
               }

            }
         }

         // The longest matching public suffix is stripped; the label before it remains.
         String result = "";
         int maxLength = 0;
         // Iteration order does not matter because only a strictly longer match replaces the
         // current one.
         for (String suffix : suffixes) {
            if (host.endsWith(suffix) && suffix.length() > maxLength) {
               result = host.substring(0, host.length() - suffix.length());
               maxLength = suffix.length();
            }
         }

         // When no suffix matches, maxLength stays 0 and the whole host is returned.
         if (maxLength > 0) {
            String[] labels = result.split("\\.");
            // The last label of the remainder is kept; if the remainder is empty, split yields
            // [""] and the result is "".
            host = labels[Math.max(0, labels.length - 1)];
         }
      } else {
         // A null URL passes through extractHost as null and ends here as "".
         host = "";
      }

      return host;
   }

   /**
    * The header holds the issuer, the audience "ser" and the current time in milliseconds, and is
    * serialized with Gson. The payload string is encoded as given and must not be null.
    */
   public static String buildJwt(String issuer, String payload) {
      Header jwtHeader = new Header(issuer, "ser", System.currentTimeMillis(), "", "");
      String headerJson = (new Gson()).toJson(jwtHeader, Header.class);
      String base64UrlEncodedHeader = Base64.encodeToString(headerJson.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
      String base64UrlEncodedPayload = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
      String unsignedJwt = base64UrlEncodedHeader + "." + base64UrlEncodedPayload;
      String signature = HybridCrypto.sign(unsignedJwt);
      String finalJwt = unsignedJwt + "." + signature;
      // Newlines anywhere in the joined token, including the signature, are removed.
      return finalJwt.replaceAll("\n", "");
   }

   static {
      // NONE is set once here, when the class is first loaded.
      NONE = 0;
      new Random();
   }
}
