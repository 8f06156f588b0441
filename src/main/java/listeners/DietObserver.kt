package listeners

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.diet.ui.fragments.GenerateDietFragment
import diet.nav.GenerateDietCallback
import formatting.DecimalFormatter
import kotlinx.android.synthetic.main.fragment_generate_diet.*

/**
 * The generate-diet form's observers: kind 0 takes the generation's outcome (a result page whose button closes the
 * diet screens, or the server's message), kind 1 the last weighing, which fills the weight field.
 */
class DietObserver<T>(private val fragment: GenerateDietFragment, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        fragment.frame_loading.visibility = View.GONE
        when (kind) {
            0 -> {
                val state = value as StateGenerationDiet?
                if (state?.ok == true) {
                    ResultScreenFragment.newInstance(
                        ResultData(
                            title = fragment.getString(R.string.txt_we_are_done),
                            subtitle = fragment.getString(R.string.txt_all_ready),
                            textButton1 = fragment.getString(R.string.txt_ok),
                            level = LevelResultScreen.SUCCESS,
                            cancelable = false,
                            listener1 = GenerateDietCallback(fragment),
                            closeAction = GenerateDietCallback(fragment)
                        )
                    ).show(fragment.parentFragmentManager, "GENERATED_DIET")
                } else {
                    Toast.makeText(fragment.requireContext(), state?.msg ?: fragment.getString(R.string.txt_generic_error_message),
                        Toast.LENGTH_LONG).show()
                }
            }
            else -> (value as CurrentWeightData?)?.weight?.let { weight ->
                fragment.et_weight.setText(DecimalFormatter.format(DecimalFormatter.round(weight, 2)))
            }
        }
    }
}
