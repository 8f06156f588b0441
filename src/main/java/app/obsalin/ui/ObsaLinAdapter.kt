/*
 * Feeds a RecyclerView whose position 0 is always the search and filter header, followed either by
 * one cell per objective row of obsaLinModel or by one flat template cell per filterList entry.
 * byObjective decides which, and both getItemViewType and getItemCount read it, so changing it or
 * filterList switches counts and cell types together. onCreateViewHolder builds each holder from
 * its type code, and onBindViewHolder subtracts one from the position to skip the header. The
 * header holder carries the objective labels that RoutineFilterListener later maps dialog
 * positions onto.
 */
package app.obsalin.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.ItemClickListener
import app.chat2.MultiTypeAdapter
import app.dispatch.GlideLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.uimodel.obsalin.ObsaLinModel
import com.zalnerix.common.ui.ToolbarComponent
import java.util.HashMap

class ObsaLinAdapter(
  private val context: Context,
  private val obsaLinModel: ObsaLinModel,
  private val childFragmentManager: FragmentManager,
  val delegate: ObsaLinActions,
  @JvmField var byObjective: Boolean = false,
  @JvmField var filterList: ArrayList<Pair<Template, String>> = arrayListOf()
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Type 1 becomes a TemplateViewHolder through the else branch of onCreateViewHolder, and type 2
   * becomes an ObjectiveViewHolder. For example, with byObjective true and three filterList
   * entries, positions 1 to 3 return 1.
   */
  override fun getItemViewType(position: Int): Int {
    return when {
      position == 0 -> 0
      byObjective -> 1
      else -> 2
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val multiInflater: LayoutInflater = LayoutInflater.from(parent.context)

    return when (viewType) {
      0 -> {
        val view: View = multiInflater.inflate(R.layout.content_self_training_header, parent, false)
        // Only objectives that have templates are offered as filters
        val nonNullObjectives: HashMap<Int, String> = HashMap()
        // HashMap iteration order, not row order, is the key order that RoutineFilterListener
        // turns into dialog positions.
        for (row in obsaLinModel.rows) {
          val objective = row.first
          val templateAndUrl = row.second
          if (templateAndUrl.isNotEmpty()) {
            nonNullObjectives[objective.idObjective] = objective.objective
          }
        }
        FilterHeaderHolder(delegate, nonNullObjectives, childFragmentManager, view)
      }
      2 -> {
        val view: View =
          multiInflater.inflate(R.layout.item_self_training_by_objective, parent, false)
        ObjectiveViewHolder(delegate, view)
      }
      else -> {
        val view: View =
          multiInflater.inflate(R.layout.item_self_training_template, parent, false)
        TemplateViewHolder(view)
      }
    }
  }

  /**
   * The +1 is the header, so with empty data the list still shows the header alone.
   */
  override fun getItemCount(): Int =
    (if (byObjective) filterList.size else obsaLinModel.rows.size) + 1

  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    when (holder) {
      is FilterHeaderHolder -> {
        // Both the back icon and the filter card get a SelectorClickListener on the same holder,
        // one with 0 and one with 1.
        holder.itemView.findViewById<ToolbarComponent>(R.id.toolbar_component)
          .findViewById<View>(R.id.iv_back)
          .setOnClickListener(SelectorClickListener(holder, 0))

        //region Filter option binding
        val filterOption =
          holder.itemView.findViewById<View>(R.id.btn_filter_training_plan)
        filterOption.apply {
          findViewById<View>(R.id.cardview_item_option)
            .setOnClickListener(SelectorClickListener(holder, 1))
          findViewById<TextView>(R.id.tv_name_option)
            .text = holder.itemView.context.getString(R.string.btn_txt_filter_by)

          findViewById<ImageView>(R.id.iv_icon_option)
            .setImageDrawable(holder.itemView.context.getDrawable(R.drawable.ic_filter))
        }
        //endregion

        holder.searchInput.addTextChangedListener(SearchTextWatcher(holder))
      }
      is ObjectiveViewHolder -> {
        // Objective cells read obsaLinModel.rows while template cells read filterList,
        // matching what getItemCount counts in each mode.
        val obsaLinRow: Pair<Objective, List<Pair<Template, CharSequence>>> =
          obsaLinModel.rows[position - 1]
        // An empty row is hidden with GONE rather than dropped, so positions still map one-to-one
        // onto obsaLinModel.rows.
        if (obsaLinRow.second.isNotEmpty()) {
          holder.objectiveTitle.text = obsaLinRow.first.objective
          holder.objectiveTitle.visibility = View.VISIBLE
          holder.templatesRecycler.setHasFixedSize(true)
          // The nested adapter gets the objective paired with its templates only. The CharSequence
          // half of each pair is dropped.
          holder.templatesRecycler.adapter =
            MultiTypeAdapter(context, holder.delegate, obsaLinRow.first to obsaLinRow.second.map { it.first })
          holder.templatesRecycler.visibility = View.VISIBLE
        } else {
          holder.objectiveTitle.visibility = View.GONE
          holder.templatesRecycler.visibility = View.GONE
        }
      }
      is TemplateViewHolder -> {
        holder.itemView.setOnClickListener(ItemClickListener(this, position, holder))
        // Position 1 reads filterList[0], since position 0 is the header.
        val obsaLinRow: Pair<Template, String> = filterList[position - 1]
        // A null or empty description falls back to the txt_no_title string.
        if (obsaLinRow.first.description.isNullOrEmpty()) {
          holder.itemView.findViewById<TextView>(R.id.tv_self_training_template).text =
            context.getString(R.string.txt_no_title)
        } else {
          holder.itemView.findViewById<TextView>(
            R.id.tv_self_training_template
          ).text = obsaLinRow.first.description
        }
        val imageUrl = obsaLinRow.second
        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_self_training_template)

        // The pair's second element is the image URL. It is loaded with Glide after GlideLoader's
        // shared defaults, using automatic disk caching.
        GlideLoader.applyDefaults(imageView, null, Glide.with(imageView).load(imageUrl))
          .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView)
      }
    }
  }
}
