package app.ui;

import android.view.View;
import base.BaseFragment;
import app.identity.signup.AddUserIdentityFragment;
import app.picker.PickerDialog;

/**
 * Branch of the optimizer-merged class ActionClickListener (kind 0) serving UserIdCardFragment: it rejoins
 * ActionClickListener's switch when UserIdCardFragment builds.
 */
public final class UserIdCardFragmentActionClickListener implements View.OnClickListener {
    public final BaseFragment target;

    public UserIdCardFragmentActionClickListener(BaseFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
                UserIdCardFragment self = (UserIdCardFragment) this.target;
                PickerResultHandler handler = new PickerResultHandler(self);
                // The handler is given this fragment so the picker result reaches it.
                new PickerDialog(self.getHostContext(), self.getViewModel(), handler, PickerDialog.Type.IdType).show();
                return;
    }
}
