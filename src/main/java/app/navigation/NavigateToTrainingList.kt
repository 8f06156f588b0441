/*
 * Carries the arguments for the navigate_to_training_list action: three Strings, an optional
 * workout URL, and week and day numbers, all put under keys named after the properties.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R

data class NavigateToTrainingList(
    val title: String,
    val subtitle: String,
    val objective: String,
    val urlWorkout: String?,
    val numberWeek: Int,
    val numberDay: Int
) : NavDirections {
    override fun getActionId(): Int = R.id.navigate_to_training_list

    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("subtitle", this.subtitle)
            result.putString("objective", this.objective)
            // urlWorkout may be null. putString still stores the key with a null value, so the key
            // is present for the reader.
            result.putString("urlWorkout", this.urlWorkout)
            result.putInt("numberWeek", this.numberWeek)
            result.putInt("numberDay", this.numberDay)
            return result
        }
}
