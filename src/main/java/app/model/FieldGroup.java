/*
 * Represents a named group of FieldValue entries as a Realm object stored under "CompanyGroup",
 * keyed by groupName (column "uuid"). The label is stored in the column "companyUuid", the note in
 * "name" and the entries list in "users". The constructor only sets the note to an empty string,
 * so the entries list stays null until setEntries is called and must be checked before iterating.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass(name = "CompanyGroup")
public class FieldGroup implements RealmModel {
    // One grouping of values.
    @PrimaryKey
    @RealmField("uuid")
    public String groupName;
    @RealmField("companyUuid")
    public String groupLabel;
    @RealmField("users")
    public RealmList<FieldValue> entries;      // ordered key/value entries of this group
    @RealmField("name")
    public String groupNote;

    public FieldGroup() {
        setGroupNote("");
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public RealmList<FieldValue> getEntries() {
        return entries;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    //=============================
    public String getGroupNote() {
        return groupNote;
    }

    public void setGroupNote(String groupNote) {
        this.groupNote = groupNote;
    }


    public void setEntries(RealmList<FieldValue> entries) {
        this.entries = entries;
    }

}
