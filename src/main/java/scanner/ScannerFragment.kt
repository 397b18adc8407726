package scanner

/** The code scanner; a screen that starts it hears the scanned text through [Listener]. */
class ScannerFragment {
    interface Listener {
        fun onScanResult(result: String)
    }
}
