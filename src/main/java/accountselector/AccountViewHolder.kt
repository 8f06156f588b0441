/*
 * Holds the views of one account row, looked up by id once when the holder is created, so binding
 * can set them directly.
 */
package accountselector

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R

class AccountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The adapter gives this view the row's click listener, not the whole item view.
     */
    val itemClick = view.findViewById<View>(com.proyecto.sportlifeperu.R.id.item_click_account_selector)
    val nameText: TextView = view.findViewById(com.proyecto.sportlifeperu.R.id.tv_name_user_account_selector)
    val centerText: TextView = view.findViewById(com.proyecto.sportlifeperu.R.id.tv_name_center_account_selector)
    val photoImage: ImageView = view.findViewById(com.proyecto.sportlifeperu.R.id.iv_account_selector)
    /**
     * The adapter sets its checked state from selectedIndex on each bind.
     */
    val radioButton: RadioButton = view.findViewById(com.proyecto.sportlifeperu.R.id.rb_account_selector)
    val separator: View = view.findViewById(com.proyecto.sportlifeperu.R.id.separator_account_selector)
}
