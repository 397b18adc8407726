/*
 * Holds the help option list as LiveData, kept across configuration changes.
 */
package help.screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.moreitems.MoreItem
import javax.inject.Inject

class HelpViewModel @Inject constructor() : ViewModel()
{
	val items = MutableLiveData<List<MoreItem>>()
}
