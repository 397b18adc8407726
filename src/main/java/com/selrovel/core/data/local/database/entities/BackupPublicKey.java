/*
 * Realm-persisted record that pairs a public key string with the uuid used as its primary key. It
 * has plain getters and setters and a public no-argument constructor, which Realm needs to build
 * instances.
 */
package com.selrovel.core.data.local.database.entities;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;

import androidx.annotation.Keep;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@Keep
@RealmClass
public class BackupPublicKey implements RealmModel {

  /**
   * Primary key, so Realm keeps at most one stored key per uuid.
   */
  @PrimaryKey
  private String uuid;

  private String publicKey;

  public BackupPublicKey() {}

  public BackupPublicKey(String uuid, String publicKey) {
    this.uuid = uuid;
    this.publicKey = publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public String getUuid() {
    return uuid;
  }
}
