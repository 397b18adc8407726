/*
 * Represents a section holding an ordered list of FieldEntry objects as a Realm object stored
 * under "CompanyVault", keyed by sectionName (column "uuid"). The label maps to "companyUuid", the
 * list to "items" and the note to "name". Only the note gets a default, the empty string; the
 * fields list stays null until setFields is called.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass(name = "CompanyVault")
public class FieldSection implements RealmModel {
    // One section holding a list of fields.
    @PrimaryKey
    @RealmField("uuid")
    public String sectionName;
    @RealmField("companyUuid")
    public String sectionLabel;
    @RealmField("items")
    public RealmList<FieldEntry> fields;
    @RealmField("name")
    public String sectionNote;

    public FieldSection() {
        setSectionNote("");
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public RealmList<FieldEntry> getFields() {
        return fields;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionLabel(String sectionLabel) {
        this.sectionLabel = sectionLabel;
    }

    public String getSectionNote() {
        return sectionNote;
    }

    public void setSectionNote(String sectionNote) {
        this.sectionNote = sectionNote;
    }

    public void setFields(RealmList<FieldEntry> fields) {
        this.fields = fields;
    }

}
