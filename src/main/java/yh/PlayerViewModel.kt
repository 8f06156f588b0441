/*
 * The LiveData starts unset, so observers hear nothing until a value is set.
 */
package yh

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the video player is to be shown (true) or the list of virtual classes again (false). */
class PlayerViewModel : ViewModel() {
    val playerState = MutableLiveData<Boolean>()
}
