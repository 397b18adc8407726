/*
 * Realm-persisted metadata about an item: the item and folder it belongs to, the names of updated
 * fields, a type code, a nickname, two free fields, deleted and restored flags, date strings and a
 * previous item uuid. Every field carries @Expose and @SerializedName, so Gson can read and write
 * the same object as JSON under those keys. Setters return the instance so calls can be chained.
 */
package com.selrovel.core.data.local.database.entities;

import io.realm.annotations.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.UUID;

@RealmClass
public class ItemMetaData implements RealmModel {

  /**
   * Primary key, which Realm keeps unique. The constructor fills it with a random UUID, so new
   * records do not collide unless setUuid overrides it.
   */
  @PrimaryKey
  @Expose @SerializedName("uuid") private String uuid;

  @Expose
  @SerializedName("itemUuid")
  private String itemUuid;

  @Expose
  @SerializedName("folderUuid")
  private String folderUuid;

  /**
   * Held as a RealmList so the field names are stored with the record. Nothing here creates the
   * list, so it stays null until setUpdatedFields is called.
   */
  @Expose
  @SerializedName("updatedFields")
  private RealmList<String> updatedFields;

  @Expose
  @SerializedName("type")
  private int type;

  @Expose
  @SerializedName("nickname")
  private String nickname;

  @Expose
  @SerializedName("field1")
  private String field1;

  @Expose
  @SerializedName("field2")
  private String field2;

  @Expose
  @SerializedName("isDeleted")
  private boolean isDeleted;

  @Expose
  @SerializedName("isRestored")
  private boolean isRestored;

  /**
   * Dates are kept as plain strings, and no format is enforced here, so writers and readers must
   * agree on one.
   */
  @Expose
  @SerializedName("dateCreated")
  private String dateCreated;

  @Expose
  @SerializedName("dateUpdated")
  private String dateUpdated;

  @Expose
  @SerializedName("oldItemUuid")
  private String oldItemUuid;

  /**
   * Each call draws a fresh random UUID for the primary key. Realm also requires this public
   * no-argument constructor.
   */
  public ItemMetaData() {
    this.uuid = UUID.randomUUID().toString();
  }

  public String getUuid() {
    return uuid;
  }

  /**
   * Returns this so setters chain. For example, new ItemMetaData().setItemUuid(id).setType(1)
   * yields a record with a random uuid, the given item uuid and type 1.
   */
  public ItemMetaData setUuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  public String getItemUuid() {
    return itemUuid;
  }

  public ItemMetaData setItemUuid(String itemUuid) {
    this.itemUuid = itemUuid;
    return this;
  }

  public String getFolderUuid() {
    return folderUuid;
  }

  public ItemMetaData setFolderUuid(String folderUuid) {
    this.folderUuid = folderUuid;
    return this;
  }

  public RealmList<String> getUpdatedFields() {
    return updatedFields;
  }

  public ItemMetaData setUpdatedFields(RealmList<String> updatedFields) {
    this.updatedFields = updatedFields;
    return this;
  }

  public int getType() {
    return type;
  }

  public ItemMetaData setType(int type) {
    this.type = type;
    return this;
  }

  public String getNickname() {
    return nickname;
  }

  public ItemMetaData setNickname(String nickname) {
    this.nickname = nickname;
    return this;
  }

  public String getField1() {
    return field1;
  }

  public ItemMetaData setField1(String field1) {
    this.field1 = field1;
    return this;
  }

  public String getField2() {
    return field2;
  }

  public ItemMetaData setField2(String field2) {
    this.field2 = field2;
    return this;
  }

  public boolean isRestored() {
    return isRestored;
  }

  /**
   * The parameter drops the is prefix but writes the isRestored field, which Gson maps to the key
   * isRestored.
   */
  public ItemMetaData setRestored(boolean restored) {
    isRestored = restored;
    return this;
  }

  /**
   * The boolean getter is named getIsDeleted rather than isDeleted, matching setIsDeleted.
   */
  public boolean getIsDeleted() {
    return isDeleted;
  }

  public ItemMetaData setIsDeleted(boolean isDeleted) {
    this.isDeleted = isDeleted;
    return this;
  }

  public String getDateCreated() {
    return dateCreated;
  }

  public ItemMetaData setDateCreated(String dateCreated) {
    this.dateCreated = dateCreated;
    return this;
  }

  public String getDateUpdated() {
    return dateUpdated;
  }

  public ItemMetaData setDateUpdated(String dateUpdated) {
    this.dateUpdated = dateUpdated;
    return this;
  }

  public String getOldItemUuid() {
    return oldItemUuid;
  }

  public ItemMetaData setOldItemUuid(String oldItemUuid) {
    this.oldItemUuid = oldItemUuid;
    return this;
  }

  /**
   * Prints the uuid, item and folder uuids, type, nickname, both free fields, the deleted flag and
   * the creation date. updatedFields, isRestored, dateUpdated and oldItemUuid are left out.
   */
  @Override
  public String toString() {
    return "ItemMetaData{"
        + "uuid='"
        + uuid
        + '\''
        + ", itemUuid='"
        + itemUuid
        + '\''
        + ", folderUuid='"
        + folderUuid
        + '\''
        + ", type="
        + type
        + ", nickname='"
        + nickname
        + '\''
        + ", field1='"
        + field1
        + '\''
        + ", field2='"
        + field2
        + '\''
        + ", isDeleted="
        + isDeleted
        + ", dateCreated="
        + dateCreated
        + '}';
  }
}
