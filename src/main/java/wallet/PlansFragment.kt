package wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.proyecto.sportlifeperu.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.viewmodel.PlansCreditsViewModel

/**
 * The wallet's Plans & credits tab: the member's credits ("--" when the wallet can't be read) and, when the member
 * has a subscription, the centre's promotion for it.
 */
class PlansFragment : Fragment() {

    val viewModel: PlansCreditsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wallet_plans, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.walletData.observe(viewLifecycleOwner) { wallet ->
            view.findViewById<View>(R.id.frame_loading).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_credits).text = wallet?.memberInfo?.amountCredits?.toString() ?: "--"
            val subscription = wallet?.subscription
            view.findViewById<View>(R.id.frame_subscription).visibility =
                if (subscription?.subscriptionMember != null) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tv_plan_subscription).text = subscription?.subscriptionMember
            view.findViewById<TextView>(R.id.tv_plan_promotion).text =
                listOfNotNull(subscription?.subscriptionCenter?.titlePromotion, subscription?.subscriptionCenter?.subtitlePromotion).joinToString("\n")
            view.findViewById<View>(R.id.frame_content).visibility = View.VISIBLE
        }
        viewModel.getWalletInfo()
    }
}
