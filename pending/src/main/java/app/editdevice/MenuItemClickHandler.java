package app.editdevice;

import io.reactivex.rxjava3.core.Single;

import android.text.Editable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.R;
import app.devices.ResultConsumer;
import app.devices2.LoadDevicesErrorHandler;
import app.dialogs.ResultFragment;
import app.model.Device;

import mainthread.AndroidSchedulers;

import observers.ConsumerSingleObserver;

import reactivex.Scheduler;

import schedulers.Schedulers;

import single.SingleMap;
import single.SingleObserveOn;
import single.SingleSubscribeOn;

/**
 * Toolbar menu handler for the edit-device screen. It always returns true, so every menu click
 * counts as handled, including unknown item ids.
 */
public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {
  public final EditDeviceFragment fragment;

  public MenuItemClickHandler(EditDeviceFragment editDeviceFragment) {
    this.fragment = editDeviceFragment;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_save:
        // With no unsaved changes, save only closes the editor and hides the keyboard.
        if (fragment.hasUnsavedChanges) {
          // If model is valid, save changes
          if (fragment.isInputValid()) {
            Device device = fragment.getViewModel().device.getValue();
            if (device != null) {
              String deviceId = device.getUuid();
              if (deviceId != null) {
                EditDeviceViewModel viewModel = fragment.getViewModel();
                Editable nameText = null;
                if (fragment.binding != null && fragment.binding.nameField != null) {
                  nameText = fragment.binding.nameField.getText();
                }
                // String.valueOf turns a null Editable into the text "null", so a field missing
                // from the binding is passed on as that string.
                String name = String.valueOf(nameText);
                Editable aliasText = null;
                if (fragment.binding != null && fragment.binding.aliasField != null) {
                  aliasText = fragment.binding.aliasField.getText();
                }
                String alias = String.valueOf(aliasText);
                Editable descriptionText = null;
                if (fragment.binding != null && fragment.binding.descriptionField != null) {
                  descriptionText = fragment.binding.descriptionField.getText();
                }
                String description = String.valueOf(descriptionText);
                // The timestamp is taken at click time, before the save is queued, not when the IO
                // work finishes.
                long currentTimeMillis = System.currentTimeMillis();
                DeviceRepository repository = viewModel.repository;
                // Save on the IO scheduler and deliver the result on the main thread.
                DeviceUpdateSource source = new DeviceUpdateSource(repository, deviceId, name, alias, description);
                Single create = Single.create(source);
                UpdateTimeMapper mapper = new UpdateTimeMapper<>(viewModel, currentTimeMillis);
                SingleSubscribeOn subscribeOn = new SingleMap<>(create, mapper).subscribeOn(Schedulers.IO);
                Scheduler mainThread = AndroidSchedulers.mainThread();
                Single observeOn = new SingleObserveOn<>(subscribeOn, mainThread);
                ResultConsumer onSuccess = new ResultConsumer(viewModel, 2);
                LoadDevicesErrorHandler onError = new LoadDevicesErrorHandler(viewModel, 1);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                observeOn.subscribe(observer);
                // Keeping the observer lets the view model dispose the pending save.
                viewModel.saveDisposable = observer;
              }
            }
            // The editor closes without waiting for the save. It also closes when the device or
            // its uuid is null and nothing is saved.
            fragment.closeEditor();
          } else {
            // Invalid input keeps the editor open and pushes a ResultFragment instead.
            fragment.pushFragment(new ResultFragment());
          }
        } else {
          fragment.closeEditor();
        }

        // Hide keyboard.
        fragment.hideKeyboard();
        break;
      case android.R.id.home:
        fragment.hideKeyboard();
        // Home leaves without saving and clears the whole navigation stack.
        fragment.getNavigation().getStack().clear();
        break;
    }
    return true;
  }
}
