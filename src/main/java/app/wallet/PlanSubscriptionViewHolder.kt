package app.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One subscription plan of the member: its title and subtitle. */
class PlanSubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view)
