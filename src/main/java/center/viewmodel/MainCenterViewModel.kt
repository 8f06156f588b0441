/*
 * Holds the state for a centre's main screen, loading the options menu, contact channels and
 * external-app lookups in viewModelScope and exposing them through LiveData and one-shot
 * SingleLiveEvents. The work lives in extension coroutines that read the repositories passed to
 * the constructor. Options and contacts load independently. Each load sets its own AtomicBoolean
 * flag and then calls notifyIfLoaded, so virtualClassesEvent fires only after both have finished,
 * whichever ends last.
 */
package center.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.CentersRepository
import app.repository2.ContactDetailsCenterRepository
import app.repository2.ExternalAppRepository
import app.repository2.LoginRepository
import app.repository2.OptionsMenuRepositoryImpl
import app.repository2.SettingsRepository
import app.repository2.VirtualRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.ExternalApp
import com.zalnerix.common.entities.api.OptionsMenu
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class MainCenterViewModel(
    val settings: SettingsRepository,
    val loginRepository: LoginRepository,
    val centerSelectedRepository: CentersRepository,
    val optionsMenuRepositoryImpl: OptionsMenuRepositoryImpl,
    val contactDetailsCenterRepositoryImpl: ContactDetailsCenterRepository,
    val externalAppsRepository: ExternalAppRepository,
    val virtualRepository: VirtualRepository
) : ViewModel() {

    val optionsMenu = MutableLiveData<OptionsMenu>()
    val centerContacts = MutableLiveData<ArrayList<CenterContactData>>()
    /**
     * Set by the options load before the menu is fetched. It is true unless the first
     * virtual-class entry has a category with videos.
     */
    var virtualClassesEmpty = false
    val virtualClassesEvent = SingleLiveEvent<Boolean>()
    val externalAppEvent = SingleLiveEvent<ExternalApp>()
    val errorMessage = SingleLiveEvent<String>()

    /**
     * Each flag is set when its load finishes, whether the load succeeded or not, and
     * notifyIfLoaded reads both.
     */
    val centerOptionsLoaded = AtomicBoolean(false)
    val centerContactLoaded = AtomicBoolean(false)

    /** Loads the centre's options (after the virtual-class check) into [optionsMenu]. */
    fun requestCenterOptions() {
        viewModelScope.launch { RequestCenterOptionsCoroutine(this) }
    }

    /** Loads the ways of reaching the centre into [centerContacts]. */
    fun requestCenterContact() {
        viewModelScope.launch { RequestCenterContactCoroutine() }
    }

    /** Looks up the external app of an option into [externalAppEvent], or its error into [errorMessage]. */
    fun requestExternalApp(externalAppId: String) {
        viewModelScope.launch { ExternalAppClickCoroutine(externalAppId) }
    }

    companion object {
        @JvmStatic
        fun notifyIfLoaded(viewModel: MainCenterViewModel) {
            // This posts true whatever virtualClassesEmpty holds. The flags are never reset, so
            // any later request posts the event again.
            if (viewModel.centerOptionsLoaded.get() && viewModel.centerContactLoaded.get()) {
                viewModel.virtualClassesEvent.postValue(true)
            }
        }
    }
}
