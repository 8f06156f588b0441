/*
 * Exposes newsClicked as an event carrying any payload, with no repository or loading logic.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.tasks.SingleLiveEvent

class PlaceholderViewModel : ViewModel() {

    val newsClicked = SingleLiveEvent<Any>()

}
