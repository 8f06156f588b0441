package loyaltyui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.settings.ui.ClickDispatcher
import com.proyecto.sportlifeperu.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.viewmodel.LoyaltyViewModel

/**
 * The wallet's Points tab: the member's loyalty points, "--" when they can't be read. Redeem (ClickDispatcher kind 21)
 * opens the loyalty app, or its store page when it isn't installed.
 */
class LoyaltyPointsFragment : Fragment() {

    val viewModel: LoyaltyViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wallet_points, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.loyaltyPoints.observe(viewLifecycleOwner) { points ->
            view.findViewById<View>(R.id.frame_loading).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_points).text = points?.toString() ?: "--"
        }
        view.findViewById<View>(R.id.btn_redeem_points).setOnClickListener(ClickDispatcher(this))
        viewModel.externalApp.observe(viewLifecycleOwner) { app ->
            val launch = app?.packageAndroid?.let { requireContext().packageManager.getLaunchIntentForPackage(it) }
            when {
                app == null -> Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                launch != null -> startActivity(launch)
                else -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageAndroid)))
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        viewModel.getLoyaltyPoints()
    }

    companion object {
        const val STABILITY = 0
    }
}
