package app.accountselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A sign-up centre's row in CentersSelectorAdapter (item_check_selector); the adapter finds its views when it binds. */
class CenterSelectViewHolder(view: View) : RecyclerView.ViewHolder(view)
