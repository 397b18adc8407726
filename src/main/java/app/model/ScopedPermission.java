/*
 * Persists a Realm object of class "PeerRequest", keyed by subjectUuid in column "uuid", that ties
 * an int level and four strings to a linked OperationScope. The constructor sets the four strings
 * to "", leaving the key and the scope null and level 0.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

@RealmClass(name = "PeerRequest")
public class ScopedPermission implements RealmModel {
    @PrimaryKey
    @RealmField("uuid")
    public String subjectUuid;
    /**
     * A Realm link to an OperationScope object, which is itself keyed by its composite uuid, so
     * several permissions can point at one scope row.
     */
    @RealmField("operationScope")
    public OperationScope scope;
    @RealmField("privilgeid")
    public int level;
    @RealmField("phoneNumber")
    public String roleId;
    @RealmField("event")
    public String inheritedFrom;
    @RealmField("status")
    public String note;
    @RealmField("peerStatus")
    public String resourceName;

    public ScopedPermission() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Empty strings, not null, let readers use these values without null checks. subjectUuid
        // still has to be set before saving.
        setResourceName("");
        setRoleId("");
        setInheritedFrom("");
        setNote("");
    }

    public String getRoleId() {
        return roleId;
    }

    public OperationScope getScope() {
        return scope;
    }

    public String getNote() {
        return note;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getLevel() {
        return level;
    }

    public String getInheritedFrom() {
        return inheritedFrom;
    }

    public String getSubjectUuid() {
        return subjectUuid;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setScope(OperationScope scope) {
        this.scope = scope;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setInheritedFrom(String inheritedFrom) {
        this.inheritedFrom = inheritedFrom;
    }

    public void setSubjectUuid(String subjectUuid) {
        this.subjectUuid = subjectUuid;
    }
}
