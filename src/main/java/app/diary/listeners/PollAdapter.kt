/*
 * Lays out a poll as a list with a header at position 0, one row per question, and a footer at the
 * last position. Each question row is rebuilt on every bind: its title is set and one inflated
 * answer layout is added per answer, each preceded by a divider. The adapter shares answers and
 * canSend with the PollAnswerReceiver held in pollReceiver. That receiver writes both and then
 * updates the send button through footerHolder. The footer also reads canSend each time it is
 * bound.
 */
package app.diary.listeners

import android.content.BroadcastReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.diary.nav.ContactScrollListener
import app.diary.nav.PollActionListener
import app.diary.listeners.PollActionListener as PollActionClickListener
import app.listeners.AnswerTextWatcher
import app.listeners.ChoiceClickListener
import app.listeners.PollAnswerCollector
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.polls.ResultPollData
import java.util.concurrent.atomic.AtomicBoolean

internal class PollAdapter(
    val pollData: ResultPollData,
    val customPollActionListener: PollActionListener,
    contactScrollListener: ContactScrollListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_FOOTER = 1
        const val VIEW_TYPE_HEADER = 2
    }

    /**
     * Starts false, so the send button is disabled until the receiver finds every question
     * answered.
     */
    val canSend = AtomicBoolean(false)
    /**
     * Begins as the optional constructor listener and is replaced by the footer holder once one is
     * created.
     */
    var footerHolder: ContactScrollListener? = contactScrollListener
    /**
     * Keyed by question id and filled only by PollAnswerReceiver.
     */
    val answers = hashMapOf<Int, QuestionAndAnswer?>()

    val pollReceiver: BroadcastReceiver = PollAnswerReceiver(this)

    /**
     * Two extra rows for header and footer, e.g. 3 questions give 5 items: header 0, questions
     * 1–3, footer 4.
     */
    override fun getItemCount(): Int = pollData.pollDataItem.questions.size.inc().inc()

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            // The footer sits right after the last question, e.g. position 4 for 3 questions.
            pollData.pollDataItem.questions.size.inc() -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder's class rather than the view type; each class is tied to one view
        // type in onCreateViewHolder.
        if (holder is FooterViewHolder) {
            // Read at bind time so a re-bound footer reflects the latest state set by the
            // receiver.
            val _canSend = canSend.get()
            val btnSkipPoll: View = holder.itemView.findViewById(R.id.btn_skip_poll)
            // Action 0: skip the poll
            btnSkipPoll.setOnClickListener(PollActionClickListener(customPollActionListener, 0))
            val btnSendPoll: Button = holder.itemView.findViewById(R.id.btn_send_poll)
            btnSendPoll.isEnabled = _canSend
            // Action 1: send the answers
            btnSendPoll.setOnClickListener(PollActionClickListener(customPollActionListener, 1))
        } else if (holder is HeaderViewHolder) {
            val closeImg: View = holder.itemView.findViewById(R.id.ivClose)
            // Action 2: close the poll
            closeImg.setOnClickListener(PollActionClickListener(customPollActionListener, 2))
            holder.itemView.findViewById<TextView>(R.id.header_title_double_text).setText(R.string.txt_poll)
            holder.itemView.findViewById<TextView>(R.id.header_subtitle_double_text).setText(R.string.txt_would_like_to_know)
        } else {
            // Any holder that is neither footer nor header must be a question holder, or this cast
            // throws.
            holder as QuestionViewHolder
            // Subtracting one skips the header, so position 1 maps to question index 0.
            val question = pollData.pollDataItem.questions[position.dec()]
            val pollController = PollAnswerCollector(question = question)
            val context = holder.itemView.context
            // Data to display
            val title: TextView = holder.itemView.findViewById(R.id.item_form_title)
            val inflater = LayoutInflater.from(holder.itemView.context)
            val dynamicForm: LinearLayout = holder.itemView.findViewById(R.id.layout_dynamic_form)
            // Holders are recycled, so without clearing, a previous question's answers would stay
            // in the form.
            dynamicForm.removeAllViews()
            // Used only for the dividers: full width, with the height taken from a dimension
            // resource.
            val itemLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                holder.itemView.resources.getDimension(R.dimen.splace_components).toInt()
            )
            title.text = pollController.question.question
            // Input Answers
            for (i in pollController.question.answers.indices) {
                val inputLayout = inflater.inflate(R.layout.item_poll_radio_button, null, false)
                // Type 1 answers take free text
                if (pollController.question.answers[i].type == 1) {
                    inputLayout.findViewById<View>(R.id.item_text_input_layout).visibility = View.VISIBLE
                }
                val etInsertAnswer = inputLayout.findViewById<EditText>(R.id.item_poll_edit_text)
                // The watcher is attached to every answer's edit text, including those left
                // hidden.
                etInsertAnswer.addTextChangedListener(
                    AnswerTextWatcher(
                        pollController,
                        context
                    )
                )
                val buttonView = inputLayout.findViewById<RadioButton>(R.id.item_poll_radio_button)
                buttonView.text = pollController.question.answers[i].answer
                buttonView.setOnClickListener(
                    ChoiceClickListener(pollController, i, etInsertAnswer, context)
                )
                // Selection handling runs through the click listener set just above, not a
                // checked-change listener.
                buttonView.setOnCheckedChangeListener(null)
                val divider = inflater.inflate(
                    R.layout.item_separator, null, false
                )
                // The divider goes before each answer, so N answers produce N dividers, the first
                // above the first answer.
                dynamicForm.addView(divider, itemLayoutParams)
                pollController.answerViews.add(inputLayout)
                dynamicForm.addView(inputLayout)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.header_custom_poll, parent, false)
                HeaderViewHolder(itemView)
            }
            VIEW_TYPE_FOOTER -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.footer_custom_poll, parent, false)
                FooterViewHolder(itemView).also {
                    // Kept so PollAnswerReceiver can toggle the send button without a rebind; a
                    // newly created footer holder replaces the previous one.
                    this.footerHolder = it
                }
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.component_form_dinamyc, parent, false)
                QuestionViewHolder(itemView)
            }
        }
    }

}
