/*
 * Shows the muscles tab of the training detail screen. It logs two analytics events when created
 * and inflates a fixed layout. The companion map muscleImages is shared by all instances and maps
 * a muscle group id to a drawable.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R

class TabGroupMuscleFragment : Fragment() {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both events are logged in onCreate, so they fire once per fragment instance, not each
        // time the view is recreated. requireContext does not throw here because a fragment is
        // attached before onCreate.
        requireContext().let {
            FirebaseAnalytics.getInstance(it).logEvent(
                "View_Training_detalle_Musculos",
                null
            )
        }

        requireContext().let {
            FirebaseAnalytics.getInstance(it).logEvent(
                "Evnt_Tab_EntrenoDetalleScreen_Musculos",
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_group_muscle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    override fun onDestroyView() {

        super.onDestroyView()
        // viewCache is emptied when the view is destroyed, so no View from the old hierarchy stays
        // referenced afterwards.
        viewCache.clear()
    }

    /**
     * muscleImages is a mutable map held in the companion, so a change made anywhere is seen by
     * every instance. Ids without an entry, such as 11 and 16, give null from get.
     */
    companion object {
        // Muscle group id to its drawable
        val muscleImages = mutableMapOf(
            1 to R.drawable.img_lumbares,
            2 to R.drawable.img_trapecio,
            3 to R.drawable.img_hombros,
            4 to R.drawable.img_pecho,
            5 to R.drawable.img_abdominales,
            6 to R.drawable.img_oblicuos,
            7 to R.drawable.img_biceps,
            8 to R.drawable.img_triceps,
            9 to R.drawable.img_antebrazo,
            10 to R.drawable.img_espalda,
            12 to R.drawable.img_cuadriceps,
            13 to R.drawable.img_gluteos,
            14 to R.drawable.img_isquiosurales,
            15 to R.drawable.img_abductores,
            17 to R.drawable.img_gemelo_soleo,
            18 to R.drawable.img_cuello
        )
    }
}
