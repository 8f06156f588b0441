/*
 * Builds the health score screen: a header, a questionnaires notice and button, an info snackbar,
 * and the score area. onViewCreated wires the clicks and attaches three HealthScoreObserver
 * instances to the view model's LiveData. It then fills that data with a flag and a sample score
 * whose values are partly random. onResume reloads the info flag from preferences, and
 * onDestroyView detaches the observers.
 */
package com.zalnerix.healthscore.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.healthscore.HealthScoreObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreData
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreInfo
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreItems
import com.zalnerix.common.entities.uimodel.healthscore.HealthScoreType
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthscore.CircleMultiProgressBar
import healthscore.HealthScoreViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Random

class MainHealthScoreFragment : Fragment() {

    lateinit var navController: NavController
    val viewModel: HealthScoreViewModel by viewModel()
    @JvmField
    val typedViews = arrayListOf<Pair<HealthScoreType, View>>()

    /**
     * Searches the current view on every call and returns null before onCreateView or after the
     * view is destroyed.
     */
    fun findViewByIdCached(id: Int): View? = view?.findViewById(id)

    /** True shows the info snackbar, with its close, understood and don't-show-again buttons. */
    private val firstFlagObserver: Observer<in Boolean?> = HealthScoreObserver(this, 0)

    /** Tints the questionnaires notice: the centre's colour when there are questionnaires to answer. */
    private val secondFlagObserver: Observer<in Boolean?> = HealthScoreObserver(this, 1)

    /** One card per area (colour, icon, name, score, its details below), the ring and the total. */
    private val dataObserver: Observer<in HealthScoreData?> = HealthScoreObserver(this, 2)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_main_health_score, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's view must sit inside a navigation host; the questionnaires button
        // navigates through this controller.
        navController = Navigation.findNavController(view)

        view.findViewById<HeaderAssistant>(R.id.header_assistant).run {
            setOnClickLeftListener { requireActivity().onBackPressed() }
            // This sets isInfoShown to true, which shows the info snackbar again.
            setOnClickRightListener { viewModel.isInfoShown.value = true }
        }

        view.findViewById<View>(R.id.item_exists_questionnaires_health_score).apply {
            findViewById<ImageView>(R.id.iv_icon_option)
                .setImageResource(R.drawable.ic_notifications)
        }

        view.findViewById<View>(R.id.btn_questionnaires_health_score).apply {
            findViewById<TextView>(R.id.tv_name_option)
                .text = getString(R.string.txt_my_questionnaires)
            findViewById<ImageView>(R.id.iv_icon_option)
                .setImageResource(R.drawable.ic_save)

            findViewById<CardView>(R.id.cardview_item_option)
                .setOnClickListener {
                    navController.navigate(R.id.action_main_health_score_to_questionnaires)
                }
        }

        viewModel.apply {
            // These observers use the fragment, not its view, as lifecycle owner, so they stay
            // attached until onDestroyView removes them. Values set below reach them once the
            // fragment is started.
            isInfoShown.observe(this@MainHealthScoreFragment, firstFlagObserver)
            isLoading.observe(this@MainHealthScoreFragment, secondFlagObserver)
            // The sample's maximum scores add up to 1000, so each area's arc is score/10 percent,
            // rounded up. Example: the fixed health perception score of 2 becomes 1%, an arc of
            // 3.6 degrees. nextInt(n) gives 0 to n-1 and two scores are fixed at 2, so the score
            // total never reaches 1000.
            healthScoreResult.observe(this@MainHealthScoreFragment, dataObserver)
            // A random flag decides whether the questionnaires notice is highlighted.
            isLoading.value = Random().nextBoolean()
            // Sample health score with partly random scores
            healthScoreResult.value = HealthScoreData(
                "+ 3 a\u00f1os",
                arrayListOf(
                    HealthScoreItems(
                        Random().nextInt(200),
                        200,
                        arrayListOf(
                            HealthScoreInfo("I.M.C.", 24),
                            HealthScoreInfo("% Masa grasa", 28),
                            HealthScoreInfo("Relaci\u00f3n cintura cadera", 0),
                            HealthScoreInfo("Estratificacion de riesgos", 32),
                            HealthScoreInfo("ParQ plus", 0)
                        ),
                        HealthScoreType.RISK_FACTORS
                    ),
                    HealthScoreItems(
                        2,
                        100,
                        arrayListOf(HealthScoreInfo("Percepci\u00f3n de salud", 54)),
                        HealthScoreType.HEALTH_PERCEPTION
                    ),
                    HealthScoreItems(
                        Random().nextInt(100),
                        100,
                        arrayListOf(HealthScoreInfo("Calidad del sue\u00f1o", 83)),
                        HealthScoreType.SLEEP_QUALITY
                    ),
                    HealthScoreItems(
                        Random().nextInt(100),
                        100,
                        arrayListOf(HealthScoreInfo("Salud mental", 61)),
                        HealthScoreType.MENTAL_HEALTH
                    ),
                    HealthScoreItems(
                        Random().nextInt(100),
                        100,
                        arrayListOf(HealthScoreInfo("Nutrici\u00f3n y dieta", 24)),
                        HealthScoreType.NUTRITION_DIET
                    ),
                    HealthScoreItems(
                        2,
                        200,
                        arrayListOf(HealthScoreInfo("Actividad f\u00edsica", 200)),
                        HealthScoreType.PHYSICAL_ACTIVITY
                    ),
                    HealthScoreItems(
                        Random().nextInt(200),
                        200,
                        arrayListOf(HealthScoreInfo("Capacidad f\u00edsica", 200)),
                        HealthScoreType.PHYSICAL_CAPACITY
                    )
                )
            )
        }
    }

    /**
     * Starts the slide-down animation and hides the snackbar in the same call. requireView throws
     * if the fragment has no view.
     */
    fun hideSnackbar() {
        requireView().findViewById<View>(R.id.snackbar_health_score).apply {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.anim_bottom_down
                )
            )
            visibility = View.GONE
        }
    }

    /**
     * The fragment outlives its view, so the observers are removed here to keep them from firing
     * after the view is gone.
     */
    override fun onDestroyView() {
        viewModel.apply {
            isInfoShown.removeObserver(firstFlagObserver)
            isLoading.removeObserver(secondFlagObserver)
            healthScoreResult.removeObserver(dataObserver)
        }
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so the stored preference overrides any value set from the header
     * button. getBoolean falls back to true, so the snackbar shows until the preference is stored
     * as false.
     */
    override fun onResume() {
        super.onResume()
        val infoMessagePreference = viewModel.infoMessagePreferences
        viewModel.isInfoShown.value =
            infoMessagePreference.prefs.getBoolean(infoMessagePreference.showHealthScoreKey, true)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
