/*
 * Shows a dialog for a six-character code and hands the entered text to the listener's showError.
 * The confirm button sends whatever is in the field without closing the dialog. SixDigitWatcher
 * sends the text and closes the dialog as soon as the field holds six characters.
 */
package app.devices2

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.layouts.PinEntryBinding

class PinEntryFragment
    (devicesListener: PairingView? = null) : DialogFragment() {
    val listener : PairingView? = devicesListener

    // Null until onCreateView binds the inflated view.
    var binding: PinEntryBinding? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NORMAL, 2132017455)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131493102, container, false)
        val pinBinding = PinEntryBinding.bind(view)
        binding = pinBinding
        return pinBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A dialog the fragment manager recreates has no listener: it closes.
        if (listener == null) { dismiss(); return }
        binding?.closeView?.setOnClickListener{_ ->
            dismiss()
        }

        binding?.confirmButton?.setOnClickListener{_ ->
            val pin = binding?.pinField?.text.toString()
            listener.showError(pin)

        }

        val codeField = binding?.pinField
        val progress = binding?.progressBar

        // InputFilters run in array order. An insertion holding any character that is not a letter
        // or digit, or that is whitespace, is dropped whole. The text is then cut to six
        // characters and uppercased. Typing "a" gives "A", and pasting "ab 1" adds nothing.
        codeField?.filters = arrayOf(
            LetterOrDigitFilter(),
            WhitespaceFilter(),
            InputFilter.LengthFilter(6),
            InputFilter.AllCaps()
        )
        codeField?.addTextChangedListener(SixDigitWatcher(progress,this@PinEntryFragment))
    }
}
