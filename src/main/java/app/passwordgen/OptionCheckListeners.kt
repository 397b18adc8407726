package app.passwordgen

import android.widget.CompoundButton

/** Turning digits on or off makes a new password with the new characters. */
class DigitsCheckListener(private val dialog: PasswordDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) = dialog.generatePassword()
}

/** Turning symbols on or off makes a new password with the new characters. */
class SymbolsCheckListener(private val dialog: PasswordDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) = dialog.generatePassword()
}
