package listeners

import android.view.View
import android.widget.AdapterView
import com.zalnerix.diet.ui.fragments.GenerateDietFragment

/** A choice in one of the generate-diet form's lists: 0 training shift, 1 gender, 2 activity level, 3 goal. */
class DropdownItemClickListener(private val fragment: GenerateDietFragment, private val kind: Int) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> fragment.workShiftSelected = position
            1 -> fragment.genderSelected = position
            2 -> fragment.activityLevelSelected = position
            else -> fragment.fitnessGoalSelected = position
        }
        fragment.validateForm()
    }
}
