/*
 * Builds a JSON array with one object per non-null identity in the repository, holding its
 * personal and address fields. When the identity has an account, the same object also gets account
 * flags, a privilege id, folder and company ids, and nested tag and custom-field arrays.
 * CasbinManager decides the privilege id whenever the account has a folder item. Identities that
 * throw JSONException are left out.
 */
package app.sync

import app.common.StringUtils
import app.data.UserIdentitiesRepository
import com.selrovel.core.utils.casbin.CasbinManager
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serializes the stored identities into a JSON array, including their
 * tags and custom fields.
 */
class IdentityExporter @Inject constructor(
    private val identitiesRepository: UserIdentitiesRepository,
    private val casbinManager: CasbinManager
) {
    /**
     * Returns a fresh array on each call, in the repository's iteration order. It can be shorter
     * than the repository list because null identities and failed ones are skipped.
     */
    fun exportIdentities(): JSONArray {
        val jsIdent = JSONArray()
        identitiesRepository.getIdentities(0L).forEach { ident ->
            if (ident != null) {
                // The object joins the array only after every put in this block has succeeded, so
                // a failing identity leaves no partial entry.
                JSONObject().run {
                    try {
                        put("itemType", 31)
                        put("uuid", ident.rawUuid)
                        put("email", ident.email)
                        put("title", ident.title)
                        put("firstName", ident.firstName)
                        put("middleName", ident.middleName)
                        put("lastName", ident.lastName)
                        put("gender", ident.gender)
                        put("firstAddressLine", ident.firstAddressLine)
                        put("secondAddressLine", ident.secondAddressLine)
                        put("number", ident.number)
                        put("country", ident.country)
                        put("city", ident.city)
                        put("zipCode", ident.zipCode)
                        put("additionalInfo", ident.additionalInfo)

                        ident.account?.let { profile ->
                            put("isProtected", profile.isProtected)
                            put("nickname", profile.nickname)
                            // This value is overwritten below when a folder item exists, because
                            // put replaces the key. For example, effectivePrivilegeId 3 with a
                            // full-access folder gives 1, and without full access it gives 5.
                            put("privilegeId", profile.effectivePrivilegeId)
                            put("deleted", profile.deleted)

                            if (profile.folderItem != null) {
                                put("folderUuid", profile.folderItem!!.folderUuid)
                                put("privilegeId", if (casbinManager.hasFullAccess(profile.folderItem)) 1 else 5)
                            }
                            // profileUuid and companyUuid get the same value: the company's
                            // companyUuid when it is non-empty, otherwise its itemUuid. So an
                            // empty companyUuid with itemUuid "c1" writes "c1" to both keys.
                            profile.company?.let { parentItem ->
                                put("profileUuid", if (StringUtils.isNotEmpty(parentItem.companyUuid)) parentItem.companyUuid else parentItem.itemUuid)
                                put("companyUuid", if (StringUtils.isNotEmpty(parentItem.companyUuid)) parentItem.companyUuid else parentItem.itemUuid)
                                put("companyName", parentItem.name)
                            }

                            // This is written even when tags is null, as an empty array.
                            // Identities without an account get no tags or customFields keys at
                            // all.
                            val tagJs = JSONArray()
                            profile.tags?.forEach {
                                // The inner run rebinds this to the tag object, so put fills the
                                // tag and tagJs.put(this) adds the tag, not the identity.
                                JSONObject().run {
                                    put("uuid", it.uuid)
                                    put("name", it.label)
                                    tagJs.put(this)
                                }
                            }

                            put("tags", tagJs)

                            val customdDefinitionJs = JSONArray()
                            // Null entries and entries without a fieldDefinition are skipped, so
                            // the array may be shorter than customFields.
                            profile.customFields?.forEach { definition ->
                                if (definition?.fieldDefinition != null) {
                                    JSONObject().run {
                                        put("uuid", definition.fieldUuid)
                                        put("label", definition.fieldDefinition.label)
                                        put("type", definition.fieldDefinition.type)
                                        put("value", definition.value)
                                        put("isSecure", definition.fieldDefinition.isSecure)
                                        put("isDeleted", definition.fieldDefinition.isDeleted)
                                        put("userUuid", definition.fieldDefinition.userUuid)
                                        customdDefinitionJs.put(this)
                                    }

                                }

                            }
                            put("customFields", customdDefinitionJs)
                        }
                        jsIdent.put(this)
                    } catch (ex: JSONException) {
                        // an identity that fails to serialize is left out
                    }
                }
            }
        }
        return jsIdent
    }
}
