/*
 * Loads the centre's packs and keeps their categories for the screen, then filters those kept
 * categories for searches without another request. loadVirtualClasses must have filled categories
 * before searchVideos can find anything. membership and centerIdValue read the preferences once,
 * when the view model is built.
 */
package yh

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import app.repository2.VirtualRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The centre's virtual classes: the categories of its packs, the videos a search finds, and what the subscription
 * page needs (the member's token and centre). event tells whether the load succeeded.
 */
class VirtualClassesViewModel(
    private val virtualRepository: VirtualRepository,
    loginPreferences: LoginPreferences,
    selectedCenterPreferences: SelectedCenterPreferences
) : ViewModel() {
    val categories = MutableLiveData<ArrayList<Category>>()
    val videos = MutableLiveData<ArrayList<Video>>()
    val event = SingleLiveEvent<Boolean>()
    val membership = MutableLiveData(loginPreferences.getAccessToken())
    val centerIdValue = MutableLiveData(selectedCenterPreferences.getCenterId())

    fun loadVirtualClasses() {
        viewModelScope.launch {
            // The repository call runs on Dispatchers.IO. The assignments after it are back on the
            // main thread, so plain value setters are used.
            val result = withContext(Dispatchers.IO) { virtualRepository.getVirtual() }
            if (result is Result.Success) {
                // Empty categories are dropped; on failure, categories keeps its last value.
                categories.value = ArrayList(result.value.flatMap { it.categories.orEmpty() }.filter { it.videos.isNotEmpty() })
            }
            // event is set after categories, so whoever reacts to event finds the categories
            // already updated.
            event.value = result is Result.Success
        }
    }

    /** The videos of every category whose title holds the text (any case); an empty text lists none. */
    fun searchVideos(text: String) {
        val all = categories.value.orEmpty().flatMap { it.videos }
        videos.value = ArrayList(if (text.isBlank()) emptyList() else all.filter { it.title?.contains(text.trim(), true) == true })
    }
}
