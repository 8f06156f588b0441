package loyaltyui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.settings.ui.ClickDispatcher
import app.ui.CallbackDispatcher
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.wallet.WalletData
import com.zalnerix.wallet.fragment.WalletFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.viewmodel.PlansCreditsViewModel

/**
 * The wallet's Plans & credits tab: the member's credits and plan, drawn by the wallet's CallbackDispatcher (kind 25),
 * and the payments page (ClickDispatcher kind 22).
 */
class LoyaltyPaymentFragment : Fragment() {

    val viewModel: PlansCreditsViewModel by viewModel()

    @JvmField
    var navController: NavController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wallet_plans, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        view.findViewById<View>(R.id.btn_payment).setOnClickListener(ClickDispatcher(this))
        viewModel.walletData.observe(viewLifecycleOwner, CallbackDispatcher<WalletData?>(requireParentFragment() as WalletFragment))
        viewModel.getWalletInfo()
    }

    companion object {
        const val STABILITY = 0
    }
}
