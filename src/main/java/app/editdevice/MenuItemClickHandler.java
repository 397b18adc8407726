/*
 * Toolbar menu handler for the device editor. Save with no pending changes just closes the editor.
 * With changes, it validates the input: valid input starts an asynchronous save and closes the
 * editor at once, while invalid input pushes a ResultFragment. Home hides the keyboard and pops
 * the whole back stack, and every item returns true to mark the click handled.
 */
package app.editdevice;

import io.reactivex.rxjava3.core.Single;

import android.text.Editable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import co.valrifen.android.R;
import app.devices.ResultConsumer;
import app.devices2.LoadDevicesErrorHandler;
import app.dialogs.ResultFragment;
import app.model.Device;
import app.viewutils.ViewUtilsKtKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
  public final EditDeviceFragment fragment;

  public MenuItemClickHandler(EditDeviceFragment editDeviceFragment) {
    this.fragment = editDeviceFragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_save:
        if (fragment.hasUnsavedChanges) {
          // If model is valid, save changes
          if (fragment.isInputValid()) {
            // The device and its UUID come from the view model's live data. If either is null, no
            // save starts, yet the editor still closes below.
            Device device = fragment.getViewModel().getDeviceLiveData().getValue();
            if (device != null) {
              String deviceId = device.getDeviceUuid();
              if (deviceId != null) {
                EditDeviceViewModel viewModel = fragment.getViewModel();
                Editable nameText = null;
                // Each field is read only when both the binding and its view exist; if either is
                // missing, the text stays null before it is turned into a string.
                if (fragment.binding != null && fragment.binding.deviceName != null) {
                  nameText = fragment.binding.deviceName.getText();
                }
                String name = String.valueOf(nameText);
                Editable aliasText = null;
                if (fragment.binding != null && fragment.binding.deviceOS != null) {
                  aliasText = fragment.binding.deviceOS.getText();
                }
                String alias = String.valueOf(aliasText);
                Editable descriptionText = null;
                if (fragment.binding != null && fragment.binding.devicePlatform != null) {
                  descriptionText = fragment.binding.devicePlatform.getText();
                }
                String description = String.valueOf(descriptionText);
                // The timestamp is captured on the click thread before the chain runs, so the sync
                // step receives the moment of the tap, not the moment of the save.
                long currentTimeMillis = System.currentTimeMillis();
                DeviceRepository repository = viewModel.getModel();
                // Save on the IO scheduler, then sync the change to the other devices, and deliver
                // the result on the main thread.
                DeviceLookupOnSubscribe source = new DeviceLookupOnSubscribe(repository, deviceId, name, alias, description);
                Single<Device> create = Single.create(source);
                SyncDeviceFunction mapper = new SyncDeviceFunction(viewModel, currentTimeMillis);
                // flatMapCompletable turns the saved device into the sync Completable, and
                // toSingleDefault(true) emits true once that Completable completes.
                Single<Boolean> subscribeOn = create.flatMapCompletable(mapper).toSingleDefault(true).subscribeOn(Schedulers.io());
                Scheduler mainThread = AndroidSchedulers.mainThread();
                Single<Boolean> observeOn = subscribeOn.observeOn(mainThread);
                ResultConsumer onSuccess = new ResultConsumer(viewModel, 2);
                LoadDevicesErrorHandler onError = new LoadDevicesErrorHandler(viewModel, 1);
                ConsumerSingleObserver<Object> observer = new ConsumerSingleObserver<>(onSuccess, onError);
                observeOn.subscribe(observer);
                // The view model keeps the running subscription as a disposable handle, since the
                // observer is stored on it.
                viewModel.saveDisposable = observer;
              }
            }
            // The editor closes without waiting for the save; the result reaches the view model's
            // success or error consumer later.
            fragment.closeEditor();
          } else {
            fragment.pushFragment(new ResultFragment());
          }
        } else {
          fragment.closeEditor();
        }

        // Hide keyboard.
        ViewUtilsKtKt.hideKeyboard(fragment);
        break;
      case android.R.id.home:
        // Home discards any edits without saving, and POP_BACK_STACK_INCLUSIVE with a null name
        // removes every back-stack entry.
        ViewUtilsKtKt.hideKeyboard(fragment);
        fragment.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        break;
    }
    return true;
  }
}
