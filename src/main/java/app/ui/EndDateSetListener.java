package app.ui;

import app.ui.layouts.SettingsFormBinding;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final UserIdCardFragment fragment;

    public EndDateSetListener(UserIdCardFragment userIdCardFragment) {
        this.fragment = userIdCardFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The binding is null when the view is gone. In that case the picked date is dropped.
        SettingsFormBinding settingsFormBinding = this.fragment.binding;
        TextView textView = settingsFormBinding != null ? settingsFormBinding.firstLabel : null;
        if (textView != null) {
            // The text is day-month-year joined with hyphens and has no zero padding; the picker's
            // month counts from 0, so 7 March gives "7-3-" followed by the year.
            textView.setText((dayOfMonth + "-" + (month + 1)) + "-" + year);
        }
    }
}
