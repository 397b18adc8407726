/*
 * Completable source that removes a device by its UUID. When the UUID is the local device's own,
 * it clears the local records and the session; otherwise it deletes only that device in a Realm
 * transaction.
 */
package app.editdevice;

import io.reactivex.rxjava3.core.CompletableEmitter;

import app.common.DeviceDeleteTask;


import io.realm.Realm;

import io.reactivex.rxjava3.core.CompletableOnSubscribe;

public final class ClearStaleRecordCallback implements CompletableOnSubscribe {
  public final DeviceRepository session;
  public final String userId;

  public ClearStaleRecordCallback(final DeviceRepository session, final String userId) {
    this.session = session;
    this.userId = userId;
  }

  @Override
  public final void subscribe(final CompletableEmitter emitter) {
    // The current device wipes its local data and session; any other device only loses its record.
    if (session.preferencesManager.getDeviceUuid().equals(userId)) {
      session.databaseModel.clearRecords();
      session.preferencesManager.clearSession();
    } else {
      Realm realm = Realm.getInstance(session.realmConfiguration);
      realm.executeTransaction(new DeviceDeleteTask(userId));
      realm.close();
    }

    // Completion is signalled only after whichever branch ran has returned normally.
    emitter.onComplete();
  }
}
