package app.common;

import app.model.AccessList;
import app.model.Device;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.functions.Function1;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

public final class DeviceDeleteTask implements Realm.Transaction, Action {
    // Holds the device uuid for execute, or the result callback for run.
    public final Object callback;

    public DeviceDeleteTask(Object callback) {
        this.callback = callback;
    }

    // Deletes the device with the stored uuid together with its access lists.
    @Override
    public final void execute(Realm realm) {
        RealmQuery deviceQuery = realm.where(Device.class);
        deviceQuery.equalTo("uuid", (String)this.callback);
        Device device = (Device)deviceQuery.findFirst();
        if (device != null) {
            RealmQuery accessQuery = realm.where(AccessList.class);
            // The device uuid is read while the device is still stored, so its access lists are
            // deleted first.
            accessQuery.equalTo("device.uuid", device.getDeviceUuid());
            accessQuery.findAll().deleteAllFromRealm();
            RealmObject.deleteFromRealm(device);
        }

    }

    @Override
    public final void run() {
        // The shared field is cast to the role's type. Calling run on an instance built with a
        // uuid string throws ClassCastException.
        Function1 resultCallback = (Function1)this.callback;
        if (resultCallback != null) {
            // The callback always receives false.
            resultCallback.invoke(false);
        }

    }
}
