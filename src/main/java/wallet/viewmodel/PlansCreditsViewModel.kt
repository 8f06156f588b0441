/*
 * Loads wallet data on Dispatchers.IO and publishes it to walletData: Success sets the data,
 * Failure sets null and Error changes nothing. It also holds the token and selected centre id,
 * read once when the ViewModel is built. They are kept in atomic references, which @JvmField
 * exposes to Java as plain fields.
 */
package wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.result.Result
import app.wallet.WalletRepository
import java.util.concurrent.atomic.AtomicReference

class PlansCreditsViewModel(
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {
    val walletData = MutableLiveData<WalletData?>()

    /** The member's token and centre, which the payments page's address takes (ClickDispatcher kind 22). */
    @JvmField
    val userKey = AtomicReference(loginRepository.getToken())
    /**
     * Like userKey, this is read only at construction, so a later centre change is not seen unless
     * set is called.
     */
    @JvmField
    val centerId = AtomicReference(centersRepository.getSelectedCenterId())

    fun getWalletInfo() {
        viewModelScope.launch {
            when (
                val result =
                    withContext(Dispatchers.IO) {
                        walletRepository.getWalletInfo()
                    }
            ) {
                is Result.Success -> {
                    walletData.value = result.value
                }

                is Result.Failure -> {
                    // Null marks a failed load, whereas an Error result keeps whatever wallet data
                    // was shown before.
                    walletData.value = null
                }
                is Result.Error -> Unit
            }
        }
    }
}
