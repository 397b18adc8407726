package main

import base.BaseViewModel

/** What the pairing tutorial keeps while it is shown; it holds nothing of its own yet. */
class MainViewModel : BaseViewModel()
