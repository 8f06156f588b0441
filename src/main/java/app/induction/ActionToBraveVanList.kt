/*
 * Navigates along action_to_induction_assistant_list with a nullable array of OnBoardingTask,
 * which BraveVanListFragmentArgs.fromBundle reads back by the same key.
 */
package app.induction

import android.os.Bundle
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import androidx.navigation.NavDirections

data class ActionToBraveVanList(
        val onBoardingTaskList: Array<OnBoardingTask>?
) : NavDirections {
    override fun getActionId(): Int {
        return R.id.action_to_induction_assistant_list
    }

    /** @return A new `Bundle` containing the arguments stored in this `NavDirection`. */
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null array is stored as well, so the key is always present and fromBundle does not
        // reject it.
        result.putParcelableArray("onBoardingTaskList", this.onBoardingTaskList)
        return result
    }

    /**
     * Hashes by element contents, so two arrays holding equal tasks give the same hash; a null
     * array gives 0.
     */
    override fun hashCode(): Int {
        return onBoardingTaskList?.contentHashCode() ?: 0
    }


}
