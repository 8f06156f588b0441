/*
 * A BaseAdapter over a fixed list of options that the grid asks for count, item, id and cell
 * views; the badge flag is read on each getView, so a change to the shared AtomicBoolean shows
 * only once the cells are drawn again.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.MenuOption
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The centre's secondary options as a grid: each cell shows the option's picture and title; the notifications
 * option (5) carries a badge while [hasNotifications] is set.
 */
class GridCenterAdapter(val options: ArrayList<MenuOption>, val hasNotifications: AtomicBoolean) : BaseAdapter() {

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): MenuOption = options[position]

    /**
     * The row id is the option's idOption, so options with equal idOption values give equal row
     * ids.
     */
    override fun getItemId(position: Int): Long = options[position].idOption.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled cell still holds the previous option's content, so the title, picture and
        // badge are all set again on every call.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_grid_center, parent, false)
        val option = options[position]
        view.findViewById<TextView>(R.id.tv_grid_center_option).text = option.title
        val image = view.findViewById<ImageView>(R.id.iv_grid_center_option)
        if (option.urlPhoto.isNullOrEmpty()) image.setImageResource(R.drawable.ic_round) else Glide.with(image).load(option.urlPhoto).into(image)
        view.findViewById<View>(R.id.iv_grid_center_badge).visibility =
            if (option.idOption == NOTIFICATIONS_OPTION && hasNotifications.get()) View.VISIBLE else View.GONE
        return view
    }

    companion object {
        const val NOTIFICATIONS_OPTION = 5
    }
}
