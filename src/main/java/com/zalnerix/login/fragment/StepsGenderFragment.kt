/*
 * First sign-up step, asking for gender: it captures the NavController, sets the shared header to
 * step 1 of 3, and routes the male, female, back and help clicks to StepsGenderClickListener with
 * codes 0 to 3. The fragment keeps no selection of its own; each click is handled by the listener,
 * which receives the fragment.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.login.callbacks.StepsGenderClickListener
import app.login.callbacks.StepsGenderFragmentArgs
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_steps_gender.*

class StepsGenderFragment : Fragment() {
    // Assigned in onViewCreated; being lateinit, reading it before then throws.
    lateinit var binding: NavController
    // Navigation arguments for this step, read through navArgs.
    val viewModel: StepsGenderFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = view.findNavController()
        view.findViewById<TextView>(R.id.header_title_double_text).text = this.getString(
            R.string.txt_steps_sign_up, 1, 3
        )
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            this.getString(R.string.txt_are_you_gender)
        // Codes 0 and 1 tell the two gender buttons apart inside the shared listener class.
        btn_gender_male.setOnClickListener(
            StepsGenderClickListener(
                this,
                0
            )
        )
        btn_gender_female.setOnClickListener(
            StepsGenderClickListener(
                this,
                1
            )
        )
        //listener back
        view.findViewById<View>(R.id.iv_back).setOnClickListener(
            StepsGenderClickListener(
                this,
                2
            )
        )
        tv_why_need_data.setOnClickListener(
            StepsGenderClickListener(
                this,
                3
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_steps_gender, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    companion object {
        const val defaultCode = 0
    }
}
