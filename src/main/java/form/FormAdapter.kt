/*
 * Renders a dynamic questionnaire in a RecyclerView, working in one of two modes that are fixed by
 * the constructor used. In page mode, each row is a page, and its inner RecyclerView gets a new
 * question-mode FormAdapter built from that page's questions. In question mode, each row clears
 * its container and builds widgets for the question's type: a text field, checkboxes with comment
 * fields, plain checkboxes or radio buttons. Stored results prefill these widgets. Listeners then
 * pass edits to a per-question state object that is created fresh on every bind. Every callback
 * casts the untyped items according to mode.
 */
package form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.adapters.multi.ClickListener
import questionnaire.ui.CommentTextWatcher
import questionnaire.ui.FormResponseBuilder
import questionnaire.ui.QuestionCheckListener
import questionnaire.ui.QuestionItem
import questionnaire.ui.QuestionState
import questionnaire.ui.QuestionnaireTextWatcher
import questionnaire.ui.QuestionnaireToggleListener
import questionnaire.ui.RadioGroupBinder

/**
 * Holds either a question list or a complete form, and mode records which of the two it is.
 */
class FormAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed unchanged to each QuestionViewHolder as its completed flag, which the per-question
     * state objects read.
     */
    private val editable: Boolean
    /**
     * Passed to QuestionViewHolder as index and to nested adapters as level, and only the
     * checkbox-with-text builder reads it back.
     */
    private val level: Int
    // 0: items holds the questions of one page, 1: items holds the whole form with its pages
    private var mode: Int = 1
    /**
     * Typed Any so both constructors can share it; readers cast it back by mode, so a mismatch
     * throws ClassCastException.
     */
    private val items: Any

    /**
     * Question-mode constructor, where each adapter position is one question.
     */
    constructor(questions: ArrayList<FormMapper.FormQuestion>, editable: Boolean, level: Int) {
        mode = 0
        this.items = questions
        this.editable = editable
        this.level = level
    }

    /**
     * Page-mode constructor; the completed argument is stored in editable, and level defaults to
     * 0.
     */
    constructor(form: FormMapper.CompleteForm, completed: Boolean = false, level: Int = 0) {
        mode = 1
        this.items = form
        this.editable = completed
        this.level = level
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row of one adapter gets the same holder type, chosen by
        // mode alone.
        return when (mode) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.component_form_dinamyc, parent, false)
                // editable and level become the holder's completed and index, which binding reads
                // back.
                QuestionViewHolder(view, editable, level)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_form_page, parent, false)

                PageViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (mode) {
            0 -> {
                // The cast holds because onCreateViewHolder builds only QuestionViewHolder while
                // mode is 0.
                holder as QuestionViewHolder
                val context = holder.itemView.context
                val mQuestion = (items as ArrayList<FormMapper.FormQuestion>)[position]
                // Recycled holders still hold the previous question's widgets, so the container is
                // emptied first; otherwise options from earlier binds would pile up.
                holder.itemView.findViewById<LinearLayout>(R.id.layout_dynamic_form).removeAllViews()

                when {
                    // Free-text question: one EditText shows the first stored comment, or takes
                    // the first option's text as a hint when there is no response, which requires
                    // at least one option.
                    mQuestion.typeEnum == FormMapper.FormTypeEnum.TEXT_COMPONENT.type -> {
                        val formQuestion = QuestionState(mQuestion, holder.completed)
                        val myItemView = holder.itemView
                        val mLayout = myItemView.findViewById<LinearLayout>(R.id.layout_dynamic_form)
                        val itemCheckBoxTextView = myItemView.findViewById<TextView>(R.id.item_form_title)
                        itemCheckBoxTextView.text = formQuestion.question.title
                        val view = View.inflate(context, R.layout.item_form_edittext, null)
                        val itemFormEditText: EditText = view.findViewById(R.id.item_form_edit_text)

                        if (formQuestion.hasExistingResponse) {
                            itemFormEditText.setText(formQuestion.question.result?.get(0)?.comment?.text ?: "")
                        } else {
                            itemFormEditText.hint = (formQuestion.question.options[0] as FormMapper.FormOptions).text
                        }

                        // The EditText is freshly inflated on each bind, so watchers do not pile
                        // up on one field.
                        itemFormEditText.addTextChangedListener(QuestionnaireTextWatcher(context, formQuestion, itemFormEditText))

                        mLayout.addView(view)
                    }
                    mQuestion.typeEnum == FormMapper.FormTypeEnum.CHECK_TEXT_COMPONENT.type -> {

                        // Checkbox-with-comment question: each option gets a checkbox plus its own
                        // text field, and the builder receives the holder's completed and index.
                        val formQuestion = FormResponseBuilder(mQuestion, holder.completed, holder.index)

                        val myItemView = holder.itemView
                        val mLayout = myItemView.findViewById<LinearLayout>(R.id.layout_dynamic_form)

                        val spaceOptions = myItemView.context.resources.getDimension(R.dimen.splace_components).toInt()
                        val separatorParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, spaceOptions)

                        // set item title
                        val questionTitle = myItemView.findViewById<TextView>(R.id.item_form_title)
                        questionTitle.text = formQuestion.question.title

                        // set user response for question
                        formQuestion.question.result?.let { formQuestion.responses = it }

                        // paint options
                        for (i in formQuestion.question.options.indices) {

                            // Options are stored untyped; each is cast to FormOptions, so any
                            // other element type throws here.
                            val mOption = formQuestion.question.options[i] as FormMapper.FormOptions

                            val view = View.inflate(context, R.layout.item_form_checkbox_with_text, null)
                            val itemFormTextInput = view.findViewById<EditText>(R.id.item_form_edit_text)
                            val itemFormCheckBox = view.findViewById<CheckBox>(R.id.item_form_checkbox)

                            itemFormCheckBox.text = mOption.text
                            // Every stored response whose idOption equals this option's id checks
                            // the box, enables and whitens the comment field and restores its
                            // text; for example, responses with ids 3 and 7 tick only options 3
                            // and 7, and a null idOption matches nothing.
                            if (formQuestion.responses != null) {
                                for (response in formQuestion.responses!!) {
                                    val resp = response.idOption
                                    if (resp != null && resp == mOption.idOption) {
                                        itemFormCheckBox.isChecked = true
                                        itemFormTextInput.isEnabled = true
                                        val itemTextInputLayout =
                                            view.findViewById<TextInputLayout>(R.id.item_text_input_layout)
                                        itemTextInputLayout.boxBackgroundColor =
                                            ContextCompat.getColor(view.context, R.color.white)
                                        itemFormTextInput.setText(response.comment?.text)
                                    }
                                }
                            }

                            // Listeners are attached only after the prefill above, so restoring
                            // checked state and text does not fire them as if the user had edited.
                            itemFormTextInput.addTextChangedListener(CommentTextWatcher(formQuestion, context))
                            // The option's row view and its index i are handed to the toggle
                            // listener so it can act on that one option.
                            itemFormCheckBox.setOnCheckedChangeListener(QuestionnaireToggleListener(view, formQuestion, i, itemFormTextInput, context))

                            // Rows are appended in option order, so views[i] matches the index i
                            // given to the toggle listener.
                            formQuestion.views.add(view)

                            // Each option is preceded by a separator sized by splace_components,
                            // so n options add 2n children to the container.
                            mLayout.addView(
                                View.inflate(myItemView.context, R.layout.item_separator, null),
                                separatorParams
                            )
                            mLayout.addView(view)
                        }
                    }
                    // Plain checkbox question: options match stored responses by idOption as
                    // above, but there are no comment fields.
                    mQuestion.typeEnum == FormMapper.FormTypeEnum.CHECK_COMPONENT.type -> {
                        val questionItem = QuestionItem(mQuestion, holder.completed, holder.index)
                        val myItemView = holder.itemView
                        val mLayout =
                            myItemView.findViewById<LinearLayout>(R.id.layout_dynamic_form)
                        val spaceOptions =
                            myItemView.context.resources.getDimension(R.dimen.splace_components).toInt()
                        val separatorParams =
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, spaceOptions)
                        // responses must be set before the loop, because the loop reads it to
                        // preset the checkboxes.
                        questionItem.question.result?.let { questionItem.responses = it }
                        val itemCheckBoxTextView = myItemView.findViewById<TextView>(R.id.item_form_title)

                        itemCheckBoxTextView.text = questionItem.question.title

                        for (i in questionItem.question.options.indices) {
                            val v: View =
                                LayoutInflater.from(context).inflate(R.layout.item_form_checkbox, null, false)
                            val itemCheckBox = v.findViewById<CheckBox>(R.id.item_form_checkbox)
                            itemCheckBox.text = (questionItem.question.options[i] as FormMapper.FormOptions).text
                            if (questionItem.responses != null) {
                                for (response in questionItem.responses!!) {
                                    // equals compares the boxed ids by value, so equal ids in
                                    // separate objects still match.
                                    if (response.idOption != null && response.idOption!!.equals(
                                            (questionItem.question.options[i] as FormMapper.FormOptions).idOption
                                        )
                                    ) itemCheckBox.isChecked = true
                                }
                            }
                            // Attached after isChecked is preset, so the stored selection does not
                            // reach QuestionCheckListener.
                            itemCheckBox.setOnCheckedChangeListener(QuestionCheckListener(questionItem, context))
                            // Checkboxes are collected in option order, so checkBoxes[i]
                            // corresponds to options[i].
                            questionItem.checkBoxes.add(itemCheckBox)
                            mLayout.addView(
                                View.inflate(myItemView.context, R.layout.item_separator, null),
                                separatorParams
                            )
                            mLayout.addView(v)
                        }
                        questionItem.question.result?.let { questionItem.responses = it }
                    }
                    // Radio question: the buttons sit in a plain LinearLayout rather than a
                    // RadioGroup, so no group enforces a single choice; each ClickListener
                    // receives the shared list of all buttons instead.
                    mQuestion.typeEnum == FormMapper.FormTypeEnum.RADIO_COMPONENT.type -> {

                        val questionRadio = RadioGroupBinder(mQuestion, holder.completed)
                        val myItemView = holder.itemView
                        val inflater = LayoutInflater.from(myItemView.context)
                        val mLayout =
                            myItemView.findViewById<LinearLayout>(R.id.layout_dynamic_form)
                        // One list instance is shared by all listeners, so after the loop each
                        // listener sees every button of the question.
                        val radioButtonsList = ArrayList<RadioButton>()
                        val spaceOptions =
                            myItemView.context.resources.getDimension(R.dimen.splace_components).toInt()
                        val separatorParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, spaceOptions)
                        val itemTextView = myItemView.findViewById<TextView>(R.id.item_form_title)
                        itemTextView.text = questionRadio.question.title

                        for (i in questionRadio.question.options.indices) {
                            val v = inflater.inflate(R.layout.item_form_radiobutton, null, false)
                            val itemRadioButton = v.findViewById<RadioButton>(R.id.item_form_radiobutton)
                            itemRadioButton.text = (questionRadio.question.options[i] as FormMapper.FormOptions).text
                            // Every button is inflated from the same layout and would share its
                            // resource id, so each one gets a generated id of its own.
                            itemRadioButton.id = View.generateViewId()
                            itemRadioButton.setOnClickListener(
                                ClickListener(
                                    radioButtonsList,
                                    questionRadio,
                                    context
                                )
                            )
                            // Selection goes through the click listener only, and any
                            // checked-change callback is cleared.
                            itemRadioButton.setOnCheckedChangeListener(null)
                            radioButtonsList.add(itemRadioButton)
                            val separador = inflater.inflate(R.layout.item_separator, null, false)
                            mLayout.addView(separador, separatorParams)
                            mLayout.addView(v)
                        }
                        // The stored selection is applied after all buttons exist, so
                        // bindSelection receives the complete list.
                        questionRadio.question.result?.let { questionRadio.bindSelection(radioButtonsList, it) }
                    }
                    else -> {
                        // Unknown types create a View that is never attached, so the row shows an
                        // empty container.
                        View(context)
                    }
                }
            }
            else -> {

                holder as PageViewHolder

                // Each bind builds a new inner adapter for the page at this position.
                val form = (items as FormMapper.CompleteForm).pages[position]
                // The form's isCompleted flag becomes the inner adapter's editable value, and
                // level carries over unchanged.
                val completed = (items as FormMapper.CompleteForm).isCompleted
                val view: RecyclerView = holder.itemView.findViewById(R.id.recycler_view_form)
                val context = holder.itemView.context

                view.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // Declares that the inner list's size does not change from content changes, which
                // skips some layout passes.
                view.setHasFixedSize(true)

                val adapter = FormAdapter(form.questions, completed, level)
                view.adapter = adapter
            }
        }
    }

    /**
     * Counts questions in question mode or pages in page mode, using the same casts as binding.
     */
    override fun getItemCount(): Int {

        return when(mode) {

            0 -> {
                return (items as ArrayList<FormMapper.FormQuestion>).size
            }
            else -> {
                return (items as FormMapper.CompleteForm).pages.size
            }
        }
    }
}
