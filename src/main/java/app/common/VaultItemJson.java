/*
 * Converts four vault item model types into org.json objects, each in a short format with terse
 * keys or a full format with descriptive keys. Each converter writes a fixed type code (1, 11, 41
 * or 51) under "t" or "accountType", and the level argument under "l" or "privilegeId". The
 * metadata supplies the parent uuid "p" in the short format and "companyId", "companyUuid" and
 * "profileUuid" in the full one. exceedsSizeLimit checks a Gson array's serialized byte size
 * against a fixed limit. Because JSONObject.put with a null value stores no mapping, null fields
 * are simply missing from the output.
 */
package app.common;

import app.model.DocumentMetadata;
import app.model.KeyValuePair;
import app.model.Tag;
import app.model.UserLink;
import app.model.UserTwofa;
import app.model.Workspace;

import com.google.gson.JsonArray;

import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VaultItemJson {
   /**
    * The twofa argument is used only in the short format. The full format reads more getters, such
    * as getSlug and isActive, and leaves out the "w" list.
    */
   public static final JSONObject loginToJson(Workspace login, DocumentMetadata meta, int level, boolean isProtected, boolean fullFormat, UserTwofa twofa) throws JSONException {
      JSONObject json = new JSONObject();
      if (!fullFormat) {
         JSONArray wJson = new JSONArray();
         // "w" lists the account id first, if there is one, then each item's value in list order,
         // for example ["a.com", v1, v2].
         if (login.getAccountId() != null) {
            wJson.put(login.getAccountId());
         }

         if (login.getItems() != null) {
            for (KeyValuePair item : (RealmList<KeyValuePair>) login.getItems()) {
               wJson.put(item.getValue());
            }
         }

         json.put("u", login.getRawUuid());
         json.put("n", login.getAccount().getName());
         json.put("l", level);
         json.put("p", meta.getItemUuid());
         json.put("t", 1);
         json.put("ip", isProtected);
         json.put("x", login.getLastUpdated());
         json.put("ih", login.getAccount().getImageHash());
         json.put("w", wJson);
         json.put("un", login.getNickname());
         json.put("pw", login.getSourceKey());
         json.put("a", login.getNote());
         json.put("tf", login.getDescription());
         // The extra two-factor fields need a non-blank description and a twofa object. The twofa
         // user is read without a null check, so it must be present.
         if (TextHelpers.isNotBlank(login.getDescription()) && twofa != null) {
            json.put("tfn", twofa.getUser().getName());
            json.put("tfi", twofa.getAdditionalInfo());
         }
      } else {
         json.put("username", login.getNickname());
         json.put("password", login.getSourceKey());
         json.put("otherPassword", login.getSlug());
         json.put("twoFactAuthToken", login.getDescription());
         json.put("accountName", login.getBaseName());
         json.put("lastUpdated", login.getLastUpdated());
         // In the full format the account id goes under "url" rather than into a list.
         json.put("url", login.getAccountId());
         json.put("autoFill", login.isActive());
         json.put("accountType", 1);
         json.put("privilegeId", level);
         json.put("additionalInfo", login.getNote());
         json.put("uuid", login.getRawUuid());
         json.put("nickname", login.getAccount().getName());
         // getMimeType feeds both companyUuid and profileUuid, so the two keys always carry the
         // same value.
         json.put("companyId", meta.getRank());
         json.put("companyUuid", meta.getMimeType());
         json.put("archived", login.getAccount().isArchived());
         json.put("imageHash", login.getAccount().getImageHash());
         json.put("profileUuid", meta.getMimeType());
         json.put("isProtected", isProtected);
      }

      return json;
   }

   /**
    * Card fields map as follows: value to cardNumber/"nb", icon key to cardName/"h", title to
    * cvv/"v", category to expirationMonth/"m", color to expirationYear/"y", subtitle to
    * additionalInfo/"a".
    */
   public static final JSONObject cardToJson(Tag login, DocumentMetadata meta, int level, boolean isProtected, boolean fullFormat) throws JSONException {
      JSONObject json = new JSONObject();
      if (!fullFormat) {
         json.put("u", login.getRawUuid());
         json.put("n", login.getAccount().getName());
         json.put("l", level);
         json.put("p", meta.getItemUuid());
         json.put("t", 11);
         json.put("ip", isProtected);
         json.put("x", login.getLastUpdated());
         json.put("nb", login.getValue());
         json.put("h", login.getIconKey());
         json.put("v", login.getTitle());
         json.put("m", login.getCategory());
         json.put("y", login.getColor());
         json.put("a", login.getSubtitle());
      } else {
         json.put("cardNumber", login.getValue());
         json.put("cardName", login.getIconKey());
         json.put("cvv", login.getTitle());
         json.put("expirationMonth", login.getCategory());
         json.put("expirationYear", login.getColor());
         json.put("accountType", 11);
         json.put("privilegeId", level);
         json.put("additionalInfo", login.getSubtitle());
         json.put("uuid", login.getRawUuid());
         json.put("nickname", login.getAccount().getName());
         json.put("companyId", meta.getRank());
         json.put("companyUuid", meta.getMimeType());
         json.put("lastUpdated", login.getLastUpdated());
         json.put("archived", login.getAccount().isArchived());
         json.put("profileUuid", meta.getMimeType());
         json.put("isProtected", isProtected);
      }

      return json;
   }

   /**
    * For notes, the name, last-updated time and archived flag come from the linked user, not from
    * the link object itself.
    */
   public static final JSONObject noteToJson(UserLink login, DocumentMetadata meta, int level, boolean isProtected, boolean fullFormat) throws JSONException {
      JSONObject json = new JSONObject();
      if (!fullFormat) {
         json.put("u", login.getItemUuid());
         json.put("n", login.getUser().getName());
         json.put("l", level);
         json.put("p", meta.getItemUuid());
         json.put("t", 41);
         json.put("ip", isProtected);
         json.put("x", login.getUser().getLastUpdated());
         json.put("c", login.getDescription());
      } else {
         // The description appears twice in the full format, under both "content" and
         // "noteContent"; the short format has it once, under "c".
         json.put("content", login.getDescription());
         json.put("noteName", login.getTitle());
         json.put("noteContent", login.getDescription());
         json.put("accountType", 41);
         json.put("privilegeId", level);
         json.put("uuid", login.getItemUuid());
         json.put("nickname", login.getUser().getName());
         json.put("companyId", meta.getRank());
         json.put("companyUuid", meta.getMimeType());
         json.put("profileUuid", meta.getMimeType());
         json.put("lastUpdated", login.getUser().getLastUpdated());
         json.put("archived", login.getUser().isArchived());
         json.put("isProtected", isProtected);
      }

      return json;
   }

   // Only the short format carries fields for this item type; the full format stays empty.
   public static final JSONObject identityToJson(UserTwofa login, DocumentMetadata meta, int level, boolean isProtected, boolean fullFormat) throws JSONException {
      JSONObject json = new JSONObject();
      if (!fullFormat) {
         // The item uuid comes from getTwofaUuid, and the name and time come from the linked user.
         json.put("u", login.getTwofaUuid());
         json.put("n", login.getUser().getName());
         json.put("l", level);
         json.put("p", meta.getItemUuid());
         json.put("t", 51);
         json.put("ip", isProtected);
         json.put("x", login.getUser().getLastUpdated());
      }

      return json;
   }

   /**
    * The array is serialized with toString and measured in bytes of the platform default charset.
    * The result is true only above 5,000,000 bytes, so exactly 5,000,000 returns false.
    */
   public static final boolean exceedsSizeLimit(JsonArray array) {
      int limit = 5 * 1000000;
      int size = array.toString().getBytes().length;
      return size > limit;
   }
}
