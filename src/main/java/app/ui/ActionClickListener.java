/*
 * Click listener whose action is chosen by kind: kind 0 opens an IdType picker dialog for a
 * UserIdCardFragment, and any other kind calls save on an AddUserIdentityFragment's view model.
 */
package app.ui;

import android.view.View;

import base.BaseFragment;
import app.identity.signup.AddUserIdentityFragment;
import app.picker.PickerDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public final BaseFragment target;

    public ActionClickListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind and target must agree: each branch casts the target, so pairing a kind with
                // the other fragment type throws ClassCastException on click.
                UserIdCardFragment self = (UserIdCardFragment) this.target;
                PickerResultHandler handler = new PickerResultHandler(self);
                new PickerDialog(self.getHostContext(), self.getViewModel(), handler, PickerDialog.Type.IdType).show();
                return;
            }
            default: {
                ((AddUserIdentityFragment) this.target).getViewModel().save();
                return;
            }
        }
    }
}
