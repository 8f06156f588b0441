/*
 * Switches an exercise row between its description panel and its muscle-group panel as tabs are
 * picked: the first tab shows the description, and any other tab shows the muscle group.
 */
package app.training2

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R

class TabSelectionListener(private val owner: ExerciseViewHolder): TabLayout.OnTabSelectedListener {
    
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab changes nothing, and reselecting or leaving a tab does nothing either.
        tab?.let {
            if (it.position == 0) {
                owner.itemView.findViewById<View>(R.id.ly_group_mucle).visibility = View.GONE
                owner.itemView.findViewById<View>(R.id.ly_tab_description).visibility = View.VISIBLE
            } else {
                owner.itemView.findViewById<View>(R.id.ly_tab_description).visibility = View.GONE
                owner.itemView.findViewById<View>(R.id.ly_group_mucle).visibility = View.VISIBLE
            }
        }
    }
    
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
