/*
 * Stores a Realm object, under its own class name, that identifies a scope by a composite uuid
 * made of a three-letter type code and one or two underscore-separated ids. toShortCode maps a
 * type name to its code, the two- and three-argument constructors build uuid from parts, and the
 * one-argument constructor parses a uuid back into type and targetUuid. Every constructor sets
 * lastUpdated to Long.MAX_VALUE, and toString renders the fields as JSON.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

@RealmClass
public class OperationScope implements RealmModel {
    @PrimaryKey
    public String uuid;
    public String type; // ENTERPRISE, PERSONAL, SERVER, ITEM, ENTERPRISE_SHARED_FOLDER
    public String targetUuid;
    public String name;
    public String description;
    public long lastUpdated;
    /**
     * Stored in column "policy". No constructor sets it; only setOwnerUuid does.
     */
    @RealmField("policy")
    public String ownerUuid;

    public OperationScope() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Every String field except ownerUuid starts empty rather than null.
        setUuid("");
        setType("");
        setTargetUuid("");
        setName("");
        setDescription("");
        setLastUpdated(Long.MAX_VALUE);
    }

    public OperationScope(String uuid) {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        this.uuid = uuid;
        this.name = "";
        this.description = "";
        // String.split drops trailing empty strings, so "ent_" yields one segment and leaves type
        // and targetUuid unset.
        String[] split = uuid.split("_");
        if(split.length > 1) {
            // The prefix match uses startsWith, so "enterprise_x" also yields ENTERPRISE, and an
            // unrecognised prefix yields an empty type. For example, "per_abc" gives PERSONAL with
            // targetUuid "abc".
            this.type = split[0].startsWith("ent") ? "ENTERPRISE" :
                    split[0].startsWith("ser") ? "SERVER" :
                            split[0].startsWith("per") ? "PERSONAL" :
                                    split[0].startsWith("itm") ? "ITEM" :
                                            split[0].startsWith("esf") ? "ENTERPRISE_SHARED_FOLDER" : "";
            this.targetUuid = split[1];
        }
        // With three or more segments the third one wins: "esf_owner_folder" gives targetUuid
        // "folder", and the middle segment is kept in no field.
        if(split.length > 2) {
            this.targetUuid = split[2];
        }
        this.lastUpdated = Long.MAX_VALUE;
    }

    public OperationScope(String targetUuid, String type){
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        this.type = type;
        // For example, ("abc", "ITEM") gives uuid "itm_abc", and a type toShortCode does not know
        // gives uuid "_abc".
        if(!targetUuid.contains("_")){
            this.targetUuid = targetUuid;
            this.uuid = toShortCode(type)+"_" + targetUuid;
        }else {
            // An argument that already contains "_" is kept as the uuid, and only its second
            // segment, or its third when there are three or more, becomes targetUuid. This
            // constructor leaves name and description null.
            this.uuid = targetUuid;
            // An argument whose only underscore is trailing, such as "abc_", splits into a single
            // segment, so split[1] throws ArrayIndexOutOfBoundsException.
            String[] split = targetUuid.split("_");
            this.targetUuid = split.length > 2 ? split[2] : split[1];
        }
        this.lastUpdated = Long.MAX_VALUE;
    }

    /**
     * Constructor for ENTERPRISE_SHARED_FOLDER type
     * @param targetUuid The UUID of the shared folder
     * @param dummy Unused parameter
     * @param ownerUuid The UUID placed between the type code and the target UUID
     */
    public OperationScope(String targetUuid, int dummy, String ownerUuid) {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        this.type = "ENTERPRISE_SHARED_FOLDER";
        this.targetUuid = targetUuid;
        // For example, ("folder", 0, "owner") gives uuid "esf_owner_folder", which the
        // one-argument constructor parses back to the same type and targetUuid. The owner appears
        // only inside uuid; the ownerUuid field, name and description stay null.
        this.uuid = toShortCode("ENTERPRISE_SHARED_FOLDER") + "_" + ownerUuid + "_" + targetUuid;
        this.lastUpdated = Long.MAX_VALUE;
    }

    public String getDescription() {
        return description;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getName() {
        return name;
    }

    public String getTargetUuid() {
        return targetUuid;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetUuid(String targetUuid) {
        this.targetUuid = targetUuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(String ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    /**
     * Compares case-insensitively against each known type in turn. The five names are distinct, so
     * at most one branch replaces code. For example, "personal" gives "per", an unknown name gives
     * "", and a null type throws NullPointerException at the first equalsIgnoreCase.
     */
    public static String toShortCode(String type){
        String code = type.equalsIgnoreCase("ENTERPRISE") ? "ent" : "";
        code = type.equalsIgnoreCase("PERSONAL") ? "per" : code;
        code = type.equalsIgnoreCase("SERVER") ? "ser" : code;
        code = type.equalsIgnoreCase("ITEM") ? "itm" : code;
        code = type.equalsIgnoreCase("ENTERPRISE_SHARED_FOLDER") ? "esf" : code;
        return code;
    }

    @Override
    public final String toString() {
        try{
            // ownerUuid is left out of the JSON. org.json's put removes a key whose value is null,
            // so a scope built by the two-argument constructor prints without name and
            // description.
            JSONObject json = new JSONObject()
                    .put("uuid", getUuid())
                    .put("type", getType())
                    .put("targetUuid", getTargetUuid())
                    .put("name", getName())
                    .put("description", getDescription())
                    .put("lastUpdated", getLastUpdated());
            return json.toString();
        }catch (JSONException exception) {
            // A JSON failure returns a message string instead of throwing, so callers always
            // receive a String.
            return "error operationScope toString " + exception.getMessage();
        }
    }
}
