/*
 * Shows DuplicateAccount rows beneath one header row and marks at most one of them with a checked
 * radio button. Position 0 is the header, position n shows accounts[n - 1], and selectedIndex
 * counts positions the same way. Each account row gets a click listener built as an
 * ItemClickListener from this adapter and the row's position.
 */
package accountselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.centers.selector.ItemClickListener
import app.dispatch.GlideLoader
import app.ui.util.ViewUtils
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.login.DuplicateAccount

class AccountSelectorAdapter(
    @JvmField val accounts: List<DuplicateAccount>,
    @JvmField val listener: AccountClickListener,
    @JvmField var selectedIndex: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = accounts.size + 1 // espacio extra para header

    /**
     * Each position is its own view type, so only position 0 gets the header layout and holders
     * are never reused across positions.
     */
    override fun getItemViewType(position: Int): Int =
        position

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            val view = inflater.inflate(com.proyecto.sportlifeperu.R.layout.header_account_selector, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = inflater.inflate(com.proyecto.sportlifeperu.R.layout.item_account_selector, parent, false)
            AccountViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header row has no data to bind, so binding stops here.
        if (holder !is AccountViewHolder) return

        holder.itemClick.setOnClickListener(ItemClickListener(this, position))

        // Position 0 is the header
        val account = accounts[position - 1]
        // Position 0 is never selected, so -1 and 0 both mean no selection; selectedIndex 2
        // checks the second account.
        val isSelected = selectedIndex > 0 && selectedIndex == position
        // With 3 accounts itemCount is 4, so only position 3 counts as last and hides its
        // separator.
        val isLast = position + 1 >= itemCount

        GlideLoader.load(
            holder.photoImage,
            account.photo
        )
        holder.nameText.text = account.name
        holder.centerText.text = ViewUtils.fromHtml2(account.centerName)
        // The radio state is read from selectedIndex only during binding, so a changed
        // selectedIndex shows only after the row is rebound.
        holder.radioButton.isChecked = isSelected
        holder.separator.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }
}
