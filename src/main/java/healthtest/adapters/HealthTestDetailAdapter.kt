/*
 * Supplies one RecyclerView adapter whose fixed mode decides both the shape of the backing data
 * and the rows it shows. Mode 0 lists a basic health test header followed by PAR-Q answers. Mode 1
 * lists product images, mode 2 lists plan subscriptions, and any other mode lists BelriMex table
 * rows. Each callback first branches on the mode, then casts the untyped data to the list or
 * BelriMexData that mode expects. The casts are only checked at bind time, so pairing a mode with
 * the wrong data fails when the list is first measured or bound.
 */
package healthtest.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shop.category.InputViewHolder
import app.wallet.PlanSubscriptionViewHolder
import com.proyecto.sportlifeperu.R
import com.proyecto.sportlifeperu.databinding.ItemImageProductBinding
import com.zalnerix.common.entities.api.healthtest.ParQ11Question
import com.zalnerix.common.entities.api.shop.UrlImage
import com.zalnerix.common.entities.api.wallet.PlanSubscription
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexData
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexValue
import kotlinx.android.synthetic.main.content_basic_health_test.view.*
import kotlinx.android.synthetic.main.item_parq_question.view.*
import kotlinx.android.synthetic.main.item_plan_subscription.view.*
import ui.header.HeaderTestData

/**
 * Adapter shared by several lists, chosen by viewType: basic health test (0),
 * product images (1), plan subscriptions (2) and the BelriMex table (3)
 */
class HealthTestDetailAdapter private constructor(
    private val viewType: Int,
    private val data: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public entry for the list-backed modes; it only swaps the argument order onto the private
     * constructor, and nothing checks that viewType is 0, 1 or 2.
     */
    constructor(data: ArrayList<Any>, viewType: Int) : this(viewType, data)
    
    /**
     * BelriMex data always uses mode 3.
     */
    constructor(data: BelriMexData) : this(3, data)

    /**
     * Only mode 0 mixes row kinds: position 0 is the header (type 0) and every later position is a
     * question (type 1). All other modes report a single type 0, so onCreateViewHolder ignores the
     * type there.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> {
                if (position == 0) {
                    0
                } else {
                    1
                }
            }

            else -> {
                0
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            // Modes 0–2 cast data to a list. Any other mode casts it to BelriMexData.
            0, 1, 2 -> {
                (data as ArrayList<*>).size
            }

            else -> {
                (data as BelriMexData).values.size
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this@HealthTestDetailAdapter.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                if (viewType == 0) {
                    val view = inflater.inflate(R.layout.content_basic_health_test, parent, false)
                    BasicHealthTestHeaderViewHolder(view)
                } else {
                    val view = inflater.inflate(R.layout.item_parq_question, parent, false)
                    ParqQuestionViewHolder(view)
                }
            }

            1 -> {
                // Image Product
                val binding = ItemImageProductBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                InputViewHolder(binding)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_plan_subscription, parent, false)
                PlanSubscriptionViewHolder(view)
            }
            
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_simple_table_test_info, parent, false)
                TableTestInfoViewHolder(view)
            }
        }
    }

    /**
     * Each branch re-casts data and the holder to the types that onCreateViewHolder produced for
     * the same mode, so the two methods must stay in step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                when (holder) {

                    is BasicHealthTestHeaderViewHolder -> {
                        val item = (data as ArrayList<*>)[position] as HeaderTestData
                        with(holder.itemView) {
                            tv_title_health_test.text = item.title
                            header_assistant.apply {
                                // Both header buttons get a listener built from the same header
                                // item, differing only in the integer passed with it.
                                setOnClickLeftListener(DataActionClickListener(item, 8))
                                setOnClickRightListener(DataActionClickListener(item, 9))
                            }
                            // The empty-data label is only ever made visible here, never hidden
                            // again.
                            if (item.isEmpty){
                                tv_not_data_test.visibility = View.VISIBLE
                            }
                        }
                    }
                    
                    else -> {
                        // Any non-header holder in mode 0 is treated as a ParQ question, so every
                        // position after 0 must hold a ParQ11Question.
                        val item = (data as ArrayList<*>)[position] as ParQ11Question
                        with((holder as ParqQuestionViewHolder).itemView) {
                            // The raw adapter position is used as the question number, which works
                            // because the header takes position 0; for example, the question at
                            // position 3 is labelled number 3.
                            tv_parq_question_number.text = context.getString(R.string.txt_parq_question_number_label, position)
                            tv_parq_question.text = item.question
                            tv_parq_answer.text = context.getString(
                                R.string.txt_parq_answer_label,
                                context.getString(if (item.answer) R.string.btn_txt_yes else R.string.btn_txt_no)
                            )
                        }
                    }
                }

            }

            1 -> {
                // The list is expected to hold UrlImage items, and only their url is passed on to
                // the holder.
                val item = data as ArrayList<*>
                (holder as InputViewHolder).bindImage((item[position] as UrlImage).url)
            }

            2 -> {
                val planHolder = holder as PlanSubscriptionViewHolder
                val subscription = (data as ArrayList<*>)[position] as PlanSubscription
                with(planHolder.itemView) {
                    tv_plan_active_title.text = subscription.title
                    // A null subtitle writes an empty string rather than leaving the field alone,
                    // so a recycled row never keeps the previous plan's subtitle.
                    subscription.subtitle?.let {
                        tv_plan_active_subtitle.text = it
                    } ?: run { tv_plan_active_subtitle.text = "" }
                }
            }
            
            else -> {
                (holder as TableTestInfoViewHolder).apply {
                    val fitValue = data as BelriMexData
                    // Each entry in values must be a BelriMexValue. tableData is shared by every
                    // row.
                    holder.bindData(fitValue.values[position] as BelriMexValue, fitValue.tableData)
                }
            }
        }
    }
}
