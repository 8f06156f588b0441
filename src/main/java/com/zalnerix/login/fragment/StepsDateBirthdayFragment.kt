/*
 * Second sign-up step, which collects a date of birth through the date-picker callback and keeps
 * the Next button enabled only while a birthdate string is held. onViewCreated captures the
 * NavController, sets the shared header to step 2 of 3, and hands field, Next, back and help
 * clicks to StepsDateBirthdayListener with codes 0 to 3. onDateSet formats the picked date, shows
 * it in the unit system's order, and stores it only when the age works out to at least five years.
 */
package com.zalnerix.login.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.login.callbacks.StepsDateBirthdayFragmentArgs
import app.login.callbacks.StepsDateBirthdayListener
import com.proyecto.sportlifeperu.R
import kotlinx.android.synthetic.main.fragment_steps_date_birthday.*
import org.koin.android.ext.android.inject
import app.repository2.SettingsRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StepsDateBirthdayFragment : Fragment(), DatePickerDialog.OnDateSetListener {
    lateinit var binding: NavController
    /**
     * Picked date as yyyy-MM-dd'T'HH:mm:ss, null until onDateSet accepts one; null or empty keeps
     * Next disabled.
     */
    @JvmField var birthdate: String? = null
    /**
     * Navigation arguments; centerToken.isImperialMetric decides the display order of the date.
     */
    val viewModel: StepsDateBirthdayFragmentArgs by navArgs()
    val service: SettingsRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = view.findNavController()
        view.findViewById<TextView>(R.id.header_title_double_text).text = this.getString(
            R.string.txt_steps_sign_up, 2, 3
        )
        view.findViewById<TextView>(R.id.header_subtitle_double_text).text =
            this.getString(R.string.txt_date_of_birthday_question)
        // Every click source gets its own StepsDateBirthdayListener, told apart only by the
        // integer code passed with the fragment.
        et_sign_up_birthdate.setOnClickListener(
            StepsDateBirthdayListener(this, 0)
        )
        btn_sign_up_birthdate_next.setOnClickListener(
            StepsDateBirthdayListener(this, 1)
        )
        view.findViewById<View>(R.id.iv_back).setOnClickListener(
            StepsDateBirthdayListener(this, 2)
        )
        tv_why_need_data.setOnClickListener(
            StepsDateBirthdayListener(this, 3)
        )
        // Evaluated once here, so Next starts disabled when no birthdate is held.
        updateNextButton()
    }

    fun updateNextButton() {
        btn_sign_up_birthdate_next.isEnabled = birthdate.isNullOrEmpty().not()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_steps_date_birthday, container, false)
    }

    /**
     * month is zero-based as DatePickerDialog supplies it and Calendar.MONTH expects, so it is
     * passed through unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        // Starts from the current instant, so the picked date keeps the current hour, minute and
        // second.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        val date = calendar.time
        val dateString = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()
        ).format(
            date
        )
        if (dateString != null) {
            val fecha = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            ).parse(dateString)
            // Age in whole 365-day years, truncated toward zero: a gap of 1,824 days gives 4 and
            // 1,825 gives 5, with leap days not taken into account; a failed parse gives 0, which
            // fails the age check.
            val now = Date()
            //1 año va a tener 31.536.000
            val years: Int = if (fecha == null) 0 else
                (((now.time - fecha.time) / 1000
                    / 60)
                    / 60
                        / 24
                        / 365).toInt()
            // Display format depends on the unit system of the center
            val dateFormatView = if (viewModel.centerToken.isImperialMetric) "MM/dd/yyyy" else "dd/MM/yyyy"
            // The stored string is parsed again and shown as MM/dd/yyyy for imperial centers or
            // dd/MM/yyyy otherwise.
            et_sign_up_birthdate.setText(
                SimpleDateFormat(
                    dateFormatView
                ).format(
                    SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss"
                    )
                        .parse(dateString)
                )
            )

            // Below five years only the error is set; birthdate and Next are left as they were, so
            // an earlier accepted date remains stored even while the field shows the new one.
            if (years < 5) {
                et_sign_up_birthdate_layout.error =
                    getString(R.string.txt_date_of_birthday_question_right)
            } else {
                // Clears any earlier error before storing the accepted date and re-evaluating
                // Next.
                et_sign_up_birthdate_layout.error = null
                birthdate = dateString
                updateNextButton()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultCode = 0
    }
}
