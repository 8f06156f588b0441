package obsalin

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.MultiTypeAdapter
import app.obsalin.observers.ObsaLinSessionItemListener
import app.obsalin.observers.ObsaLinSessionListRetryCallback
import app.training.ui.buildAlreadyHavePlanDialog
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import com.zalnerix.training.obsalin.fragment.ObsaLinSessionListFragment

/**
 * The routine's sessions screen: 0 its sessions (listed, with the assign button), 1 the routine assigned (the screen
 * closes) or not (an error), 2 the assign button pressed while the member already has a plan (asks first).
 */
class SessionObserver(private val fragment: ObsaLinSessionListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val view = fragment.view ?: return
        val list = view.findViewById<RecyclerView>(R.id.recycler_self_training_content)
        when (kind) {
            0 -> {
                view.findViewById<View>(R.id.frame_loading).visibility = View.GONE
                val session = value as WorkoutSession?
                if (session == null) {
                    Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                    return
                }
                list.adapter = MultiTypeAdapter(ObsaLinSessionItemListener(fragment, session), session)
                list.startAnimation(AnimationUtils.loadAnimation(list.context, R.anim.anim_fade_in))
                list.visibility = View.VISIBLE
                view.findViewById<View>(R.id.layout_button_assign_routine).visibility = View.VISIBLE
            }
            1 -> if (value == true) {
                fragment.activity?.finish()
            } else {
                view.findViewById<View>(R.id.frame_loading).visibility = View.GONE
                list.visibility = View.VISIBLE
                Toast.makeText(fragment.context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
            }
            else -> buildAlreadyHavePlanDialog(fragment.requireContext(), ObsaLinSessionListRetryCallback(fragment))
                .show(fragment.childFragmentManager, "CONFIRM_DIALOG_TAG")
        }
    }
}
