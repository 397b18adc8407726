package app.model;

import io.realm.K0_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Links a subject to an OperationScope with a numeric level. scope holds the scope object itself
 * rather than its uuid.
 */
public class ScopedPermission implements K0_2 {
    public String subjectUuid;
    public OperationScope scope;
    public int level;
    public String roleId;
    public String inheritedFrom;
    public String note;
    public String resourceName;

    public ScopedPermission() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // The text fields start empty rather than null. subjectUuid and scope stay null, and level
        // stays 0, until they are set.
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
