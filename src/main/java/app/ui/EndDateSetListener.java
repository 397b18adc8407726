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
            // The text is month-day-year joined with hyphens and has no zero padding. For example,
            // month 3 and day 7 give "3-7-" followed by the year.
            textView.setText((month + "-" + dayOfMonth) + "-" + year);
        }
    }
}
