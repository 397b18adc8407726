/*
 * Shows a bottom sheet that builds random passwords from a length slider and digit and symbol
 * switches, rates each one on a colored strength bar, and hands the result to a handler the caller
 * supplies. The handler must be set, directly or through onGenerate, before the view is created;
 * otherwise onViewCreated dismisses the sheet. onViewCreated wires the controls and makes the
 * first password, and the slider listener calls generatePassword again on every change. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.passwordgen

import androidx.core.content.ContextCompat

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import app.common.StringUtils
import app.ui.layouts.DialogPasswordBinding
import co.valrifen.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.security.SecureRandom
import java.util.Locale
import java.util.Random

class PasswordDialog : BottomSheetDialogFragment() {

    /**
     * A cryptographically strong generator chooses every character index.
     */
    val random: Random = SecureRandom()

    /**
     * Gets the dialog and the field's text when the generate button is pressed.
     */
    lateinit var generatePasswordHandler: (BottomSheetDialogFragment, String) -> Unit

    /**
     * Every binding!! use assumes that a view is attached.
     */
    var binding: DialogPasswordBinding? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // show the sheet through a transaction of its own
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Commits even after the host has saved its state, where commit() would throw.
        transaction.commitAllowingStateLoss()
    }

    fun generatePassword() {
        // Slider progress 0..196 maps to lengths 4..200, so progress 28 gives 32 characters.
        val length = binding!!.lengthSeekBar.progress + 4
        val isDigitChecked = binding!!.digitsSwitch.isChecked
        // The weights only feed the strength score: digits raise it from 1.01 to 2.0, and symbols
        // raise it from 1.01 to 4.0.
        var symbolWeight = 1.01
        val range: String
        val digitWeight: Double
        if (isDigitChecked) {
            range = RANGE_DIGIT_ALPHABETIC
            digitWeight = 2.0
        } else {
            range = RANGE_ALPHABETIC
            digitWeight = 1.01
        }
        val symbolsRange: String
        if (binding!!.symbolsSwitch.isChecked) {
            // The 11 symbol characters extend whichever letter set was chosen.
            symbolsRange = StringUtils.append(range, RANGE_SYMBOL)
            symbolWeight = 4.0
        } else {
            symbolsRange = range
        }
        var random: String = ""
        for (index in 0 until length) {
            // nextInt(bound) returns 0..bound-1, so every index is valid; characters are drawn
            // independently and may repeat.
            val next = this.random.nextInt(symbolsRange.length)
            random += symbolsRange[next]
        }
        binding!!.passwordText.setText(random)

        // The score ignores the set size. Length 32 with both switches on gives 6.0 × 21.33 = 128,
        // the third color, and length 4 with both off gives 2.02 × 2.67 ≈ 5.4, the first color.
        val strength = ((digitWeight + symbolWeight) * (length / 1.5))
        val tint: ColorStateList
        when {
            // Below 30 uses base00, 30 up to 70 uses base0A, and 70 or more uses base0B.
            strength < 30 -> {
                tint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.base00))
                binding!!.strengthBar.progressTintList = tint
            }
            strength < 70 -> {
                tint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.base0A))
                binding!!.strengthBar.progressTintList = tint
            }
            else -> {
                tint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.base0B))
                binding!!.strengthBar.progressTintList = tint
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is inflated without being attached to the container; the fragment attaches the
        // returned root itself.
        val binding = DialogPasswordBinding.inflate(inflater, container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! call made after this throws.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A sheet the fragment manager recreates has no handler: it closes.
        if (!::generatePasswordHandler.isInitialized) { dismiss(); return }
        // The labels show the slider bounds 4 and 200, formatted in the default locale.
        var format = String.format(Locale.getDefault(), "%d", 4)
        binding!!.minLabel.setText(format)
        format = String.format(Locale.getDefault(), "%d", 200)
        binding!!.maxLabel.setText(format)
        binding!!.digitsSwitch.setOnCheckedChangeListener(DigitsCheckListener(this))
        binding!!.symbolsSwitch.setOnCheckedChangeListener(SymbolsCheckListener(this))
        // Both bars span 0..196 and start at 28, matching the default length of 32.
        binding!!.strengthBar.max = 200 - 4
        binding!!.strengthBar.progress = 32 - 4
        binding!!.lengthSeekBar.max = (200 - 4)
        binding!!.lengthSeekBar.progress = 32 - 4
        val count = object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label shows progress + 4, the real length, and every move makes a new
                // password.
                binding!!.lengthLabel.text = String.format(Locale.getDefault(), getString(R.string.number_of_chars), progress + 4)
                binding!!.strengthBar.setProgress(progress)
                generatePassword()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        binding!!.lengthSeekBar.setOnSeekBarChangeListener(count)
        // The label is set directly because the progress was set before the listener existed.
        binding!!.lengthLabel.text = String.format(Locale.getDefault(), getString(R.string.number_of_chars), 32)
        generatePassword()
        // The button does not make a new password; it only passes on the current text.
        binding!!.generateButton.setOnClickListener(GeneratePasswordClickListener(this))
    }

    override fun dismiss() {
        // Every dismissal, including the one for a missing handler, allows state loss.
        dismissAllowingStateLoss()
    }

    /** What receives the generated password, under the name the help menu sets it by. */
    var onGenerate: (BottomSheetDialogFragment, String) -> Unit
        get() = generatePasswordHandler
        set(value) {
            // This assigns the lateinit field that onViewCreated checks; reading onGenerate before
            // it is set throws.
            generatePasswordHandler = value
        }

    companion object {

        /**
         * The first set has 52 letters, the second adds 10 digits, and RANGE_SYMBOL has 11
         * characters.
         */
        const val RANGE_ALPHABETIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        const val RANGE_DIGIT_ALPHABETIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        const val RANGE_SYMBOL = ".,;_-()*&^#"
    }
}
