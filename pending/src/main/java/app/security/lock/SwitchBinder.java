/*
 * Sets the fingerprint switch on the owner's binding to the Boolean it receives, doing nothing
 * when the binding or the switch is null, and returns Vb.A_2.a; a null Boolean fails on unboxing.
 */
package app.security.lock;

import Vb.A_2;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function1;

import app.ui.layouts.SecuritySettingsBinding;

public final class SwitchBinder implements Function1 {
    public final SecuritySettingsFragment owner;

    public SwitchBinder(SecuritySettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        SecuritySettingsBinding binding = owner.binding;
        if (binding != null) {
            SwitchCompat switchCompat = binding.fingerprintSwitch;
            if (switchCompat != null) {
                switchCompat.setChecked(bool);
            }
        }
        return A_2.a;
    }
}
