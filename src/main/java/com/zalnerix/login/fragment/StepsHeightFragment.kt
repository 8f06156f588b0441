/*
 * Third sign-up step, collecting height either in centimeters or in feet plus inches, depending on
 * centerToken.isImperialMetric from the navigation arguments. onViewCreated shows only the input
 * group for that unit system, attaches one shared HeightTextWatcher to all three fields, and
 * routes Next, back and help clicks to StepsHeightClickListener with codes 0 to 2. After any edit
 * the watcher re-evaluates Next from the active fields, and showHeightError marks the fields of
 * the active system.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.login.callbacks.StepsHeightClickListener
import app.login.callbacks.StepsHeightFragmentArgs
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_steps_height.*
import utils.valueOf

class StepsHeightFragment : Fragment() {
    /**
     * A single instance serves all three fields, so editing any of them recomputes Next from every
     * field of the active system.
     */
    val heightWatcher = HeightTextWatcher()
    lateinit var binding: NavController

    /** The view of the layout with this id (StepsHeightClickListener reads the typed height through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
    val viewModel: StepsHeightFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = view.findNavController()
        view.findViewById<TextView>(R.id.header_title_double_text).text = this.getString(
            R.string.txt_steps_sign_up, 3, 3
        )
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            this.getString(R.string.txt_much_you_measurements_question)

        //prepare view for the unit system
        if (viewModel.centerToken.isImperialMetric) {
            ly_imperial_height.visibility = View.VISIBLE
            et_sign_up_height_layout.visibility = View.GONE
        } else {
            et_sign_up_height_layout.visibility = View.VISIBLE
            ly_imperial_height.visibility = View.GONE
        }
        //fill control text
        val sign = if (viewModel.centerToken.isImperialMetric) "in" else "cm"
        et_sign_up_height_layout.suffixText = sign
        //listener text change
        et_sign_up_height.addTextChangedListener(
            heightWatcher
        )
        // The feet and inches fields are watched even in metric mode; the watcher then reads only
        // the centimeter field.
        et_height_inches.addTextChangedListener(
            heightWatcher
        )
        et_height_feet.addTextChangedListener(
            heightWatcher
        )
        // Unlike the birthday step, Next is not evaluated here; its state changes only when a
        // watched field is edited.
        btn_sign_up_height_next.setOnClickListener(
            StepsHeightClickListener(this, 0)
        )
        view.findViewById<View>(R.id.iv_back).setOnClickListener(
            StepsHeightClickListener(this, 1)
        )
        tv_why_need_data.setOnClickListener(
            StepsHeightClickListener(this, 2)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_steps_height, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        const val defaultCode = 0
    }

    /**
     * Inner so it can reach the fragment's views and navigation arguments.
     */
    inner class HeightTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Imperial needs feet above zero; inches may be zero, so 6 ft 0 in enables Next.
            btn_sign_up_height_next.isEnabled = if(viewModel.centerToken.isImperialMetric) {
                // Both values are compared as numbers: feet 5 with inches 0 enables Next, while
                // feet 0 with inches 70 does not.
                val feet = et_height_feet.valueOf()
                val inches = et_height_inches.valueOf()
                (feet > 0) && (inches >= 0)
            } else{
                // Metric: any centimeter value above zero enables Next, so 1 does and 0 does not.
                val height = et_sign_up_height.valueOf()
                height > 0
            }

        }

    }
    /**
     * Imperial puts the message on inches and a single space on feet, so both fields show an error
     * state while the text appears once; metric marks only the centimeter field.
     */
    fun showHeightError() {
        if (viewModel.centerToken.isImperialMetric) {
            et_height_layout_inches.error =
                getString(R.string.txt_are_you_sure_height)
            et_height_layout_feet.error =
                " "
        } else {
            et_sign_up_height_layout.error =
                getString(R.string.txt_are_you_sure_height)
        }
    }
}
