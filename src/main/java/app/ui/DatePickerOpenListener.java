/*
 * On click, attaches a new StartDateSetListener for the fragment to the given date dialog and
 * shows it, so the picked date is written into the form's secondLabel view.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;

public final class DatePickerOpenListener implements View.OnClickListener {
    public final DatePickerDialog dialog;
    public final UserIdCardFragment fragment;

    public DatePickerOpenListener(DatePickerDialog datePickerDialog, UserIdCardFragment userIdCardFragment) {
        this.dialog = datePickerDialog;
        this.fragment = userIdCardFragment;
    }

    @Override
    public final void onClick(View view) {
        DatePickerDialog dialog = this.dialog;
        // The listener is set at each click, right before show, so it decides which field the date
        // goes to even if the same dialog object is reused elsewhere.
        dialog.setOnDateSetListener(new StartDateSetListener(this.fragment));
        dialog.show();
    }
}
