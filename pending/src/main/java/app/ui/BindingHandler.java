/*
 * Fills the fragment's settings form from a Contact: invoke receives the contact and writes eight
 * of its values into eight text views, then returns A_2.a. The binding is read again before each
 * view, and every write is skipped when the binding or that view is null, so a null binding makes
 * the whole call a no-op instead of throwing.
 */
package app.ui;

import app.model.Contact;
import app.model.UserItem;

import Vb.A_2;

import app.ui.layouts.SettingsFormBinding;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class BindingHandler implements Function1 {
    public final UserIdCardFragment fragment;

    public BindingHandler(UserIdCardFragment userIdCardFragment) {
        this.fragment = userIdCardFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Contact; anything else throws ClassCastException before any view
        // is touched.
        Contact detail = (Contact) p1;
        SettingsFormBinding settingsFormBinding = this.fragment.binding;
        TextView textView = settingsFormBinding != null ? settingsFormBinding.titleView : null;
        if (textView != null) {
            // Getters are not paired with views by matching names (subtitle goes to titleView,
            // alias to thirdInput, kind to firstInput), so check the layout before changing any
            // pairing.
            textView.setText(detail.getSubtitle());
        }
        SettingsFormBinding settingsFormBinding2 = this.fragment.binding;
        TextView textView2 = settingsFormBinding2 != null ? settingsFormBinding2.thirdInput : null;
        if (textView2 != null) {
            textView2.setText(detail.getAlias());
        }
        SettingsFormBinding settingsFormBinding3 = this.fragment.binding;
        TextView textView3 = settingsFormBinding3 != null ? settingsFormBinding3.firstInput : null;
        if (textView3 != null) {
            textView3.setText(detail.getKind());
        }
        SettingsFormBinding settingsFormBinding4 = this.fragment.binding;
        TextView textView4 = settingsFormBinding4 != null ? settingsFormBinding4.fourthLabel : null;
        if (textView4 != null) {
            textView4.setText(detail.getPrefix());
        }
        SettingsFormBinding settingsFormBinding5 = this.fragment.binding;
        TextView textView5 = settingsFormBinding5 != null ? settingsFormBinding5.secondLabel : null;
        if (textView5 != null) {
            textView5.setText(detail.getLabel());
        }
        SettingsFormBinding settingsFormBinding6 = this.fragment.binding;
        TextView textView6 = settingsFormBinding6 != null ? settingsFormBinding6.firstLabel : null;
        if (textView6 != null) {
            textView6.setText(detail.getSummary());
        }
        SettingsFormBinding settingsFormBinding7 = this.fragment.binding;
        TextView textView7 = settingsFormBinding7 != null ? settingsFormBinding7.secondInput : null;
        if (textView7 != null) {
            textView7.setText(detail.getSuffix());
        }
        SettingsFormBinding settingsFormBinding8 = this.fragment.binding;
        TextView textView8 = settingsFormBinding8 != null ? settingsFormBinding8.fourthInput : null;
        if (textView8 != null) {
            // A contact with no account sets the text to null, which TextView displays as empty
            // text.
            UserItem account = detail.getAccount();
            textView8.setText(account != null ? account.getNickname() : null);
        }
        return A_2.a;
    }
}
