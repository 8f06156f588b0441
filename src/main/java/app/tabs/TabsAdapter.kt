/*
 * Backs a ViewPager2 with a fixed list of title-fragment pairs supplied by the caller. Two
 * constructors bind it to an activity-level FragmentManager or to a parent fragment's child
 * manager and lifecycle.
 */
package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabsAdapter: FragmentStateAdapter {

    val tabs: ArrayList<Pair<String, Fragment>>
    /**
     * Set to 0 by the FragmentManager constructor and 1 by the Fragment constructor.
     */
    val mode: Int

    constructor(fm: FragmentManager, lifecycle: Lifecycle, tabs: ArrayList<Pair<String, Fragment>>): super(fm, lifecycle){
        this.mode = 0
        this.tabs = tabs
    }
    constructor(fragment: Fragment, tabs: ArrayList<Pair<String, Fragment>>) : super(fragment.childFragmentManager, fragment.lifecycle) {
        this.mode = 1
        this.tabs = tabs
    }

    /**
     * Both branches give tabs.size.
     */
    override fun getItemCount(): Int {
        return when(mode){
            0 -> tabs.size
            else -> tabs.size
        }
    }

    /**
     * Returns the fragment instance held in the list for that position.
     */
    override fun createFragment(position: Int): Fragment {
        return tabs[position].second
    }

}
