package wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.proyecto.sportlifeperu.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.viewmodel.LoyaltyViewModel

/** The wallet's Points tab: the member's loyalty points, "--" when they can't be read. */
class PointsFragment : Fragment() {

    val viewModel: LoyaltyViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wallet_points, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loyaltyPoints.observe(viewLifecycleOwner) { points ->
            view.findViewById<View>(R.id.frame_loading).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_points).text = points?.toString() ?: "--"
        }
        viewModel.getLoyaltyPoints()
    }
}
