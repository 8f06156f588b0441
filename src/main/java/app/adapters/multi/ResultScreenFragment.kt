/*
 * Shows a dialog whose colors and content come from a ResultData object. A caller creates it with
 * newInstance, which stores the data in a field. onCreate picks a frameless style, and
 * onCreateView inflates the shell layout and keeps its required views in binding. onViewCreated
 * then reads resultData. It colors the toolbar, status bar, default button and header icon by
 * level, and inflates one content layout by type into the frame. Taps on buttons and cards go to
 * listener objects that are given the result, this fragment and a numeric code. onDestroyView
 * resets the status bar color.
 */
package app.adapters.multi

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import app.dispatch3.DelegateBinding
import app.ui.binding.TaggedPayload
import androidx.core.content.ContextCompat as ColorCompat
import views.ViewLookup
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel

/**
 * Keeps no state besides resultData and binding, and rebuilds everything it shows from resultData
 * each time the view is created.
 */
class ResultScreenFragment : DialogFragment() {
    /**
     * Read only in onViewCreated, so it must be set, normally through newInstance, before the view
     * is created; a null value makes the dialog dismiss itself without drawing content. It is a
     * plain field, not a fragment argument, so it is not part of the saved state of a fragment the
     * system recreates.
     */
    var resultData: ResultData? = null
    /**
     * Assigned in onCreateView and read throughout onViewCreated; reading it before onCreateView
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DelegateBinding

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed where a Callback is expected.
     */
    fun interface Callback {
        fun onConfirm()
    }

    /**
     * ActionListener and ConfirmListener implement this single method through default methods, so
     * an implementer only writes onAction or onConfirm.
     */
    interface ClickListener {
        fun onClick()
    }

    /** A [ClickListener] that names its action onAction. */
    interface ActionListener : ClickListener {
        fun onAction()
        override fun onClick() = onAction()
    }

    /** A [ClickListener] that names its action onConfirm. */
    interface ConfirmListener : ClickListener {
        fun onConfirm()
        override fun onClick() = onConfirm()
    }

    /**
     * Reports a chosen position as an Int; this class sets no range on the index.
     */
    interface IndexListener {
        fun onIndexSelected(index: Int)
    }

    /**
     * Reports which Satisfaction value was picked.
     */
    interface SatisfactionListener {
        fun onSatisfactionSelected(satisfaction: Satisfaction)
    }

    /**
     * setStyle has to run here, before DialogFragment builds its dialog, for STYLE_NO_FRAME and
     * the theme to apply to the window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MyApp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container arguments are not used. Each lookup below turns a null result into a
        // NullPointerException naming the missing resource, so a layout that lacks one of these
        // IDs fails at this point.
        val view = layoutInflater.inflate(R.layout.fragment_result_screen, null, false)
        val button = ViewLookup.findChildViewById(view, R.id.btn_result_screen_default) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_result_screen_default)
            )
        val layout = ViewLookup.findChildViewById(view, R.id.constraintLayout) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.constraintLayout)
            )
        // The content layout chosen by result type is added into this container in onViewCreated.
        val frameContent = ViewLookup.findChildViewById(view, R.id.frame_content) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.frame_content)
            )
        val header = ViewLookup.findChildViewById(view, R.id.headerDoubleText) as HeaderDoubleText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerDoubleText)
            )
        val toolbar = ViewLookup.findChildViewById(view, R.id.toolbar_component) as ToolbarComponent?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_component)
            )
        val label = ViewLookup.findChildViewById(view, R.id.trainigymLabel) as TrainigymLabel?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.trainigymLabel)
            )
        // The arguments are positional and must follow DelegateBinding's constructor order. The
        // root cast throws ClassCastException unless the top view of fragment_result_screen is a
        // CoordinatorLayout.
        binding = DelegateBinding(view as CoordinatorLayout, button, layout, frameContent, header, toolbar, label)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no data there is nothing to show, so the dialog closes and the method returns
        // before any binding content is touched.
        val result = resultData ?: run { dismiss(); return }
        // colorRes is a color resource ID, not a resolved color. For example WARNING gives
        // R.color.status_yellow, which the lines below resolve for the toolbar and status bar and
        // turn into a tint list for the default button.
        val colorRes = getLevelColor(result.level)
        context?.let { context ->
            val color = ColorCompat.getColor(context, colorRes)
            binding.toolbarComponent.setBackgroundColor(color)
            // The window has to draw system bar backgrounds for the statusBarColor set on the next
            // line to be visible.
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog?.window?.statusBarColor = color
        }
        binding.btnResultScreenDefault.backgroundTintList =
            ColorCompat.getColorStateList(requireContext(), colorRes)
        // Each branch tints the header icon with getLevelColor of the level it matches, so the
        // icon gets the same color as colorRes.
        when (result.level) {
            LevelResultScreen.SUCCESS -> {
                binding.headerDoubleText.headerDoubleTextBinding.icon.imageTintList = ColorStateList.valueOf(
                    ColorCompat.getColor(
                        requireContext(),
                        getLevelColor(LevelResultScreen.SUCCESS)
                    )
                )
            }

            LevelResultScreen.WARNING -> {
                binding.headerDoubleText.headerDoubleTextBinding.icon.imageTintList =
                    ColorStateList.valueOf(
                        ColorCompat.getColor(
                            requireContext(),
                            getLevelColor(LevelResultScreen.WARNING)
                        )
                    )
            }

            LevelResultScreen.ERROR -> {
                binding.headerDoubleText.headerDoubleTextBinding.icon.imageTintList =
                    ColorStateList.valueOf(
                        ColorCompat.getColor(
                            requireContext(),
                            getLevelColor(LevelResultScreen.ERROR)
                        )
                    )
            }
        }

        // When cancelable is false, back presses and outside taps do not dismiss the dialog; the
        // close button still gets its listener below.
        isCancelable = result.cancelable
        // This runs before the type switch, so the toolbar close button gets code 0 for every
        // result type.
        binding.toolbarComponent.toolbarBinding.closeButton.setOnClickListener(
            ResultClickListener(result, this, 0)
        )
        // A null title or subtitle leaves the text from the header layout in place.
        result.title?.let { binding.headerDoubleText.headerDoubleTextBinding.title.text = it }
        result.subtitle?.let {
            binding.headerDoubleText.headerDoubleTextBinding.subtitle.text = it
        }

        // Picks a content layout by type, fills its text views from text1 to text3 and button
        // labels from textButton1 to textButton3, and adds the layout to frame_content. A null
        // text keeps the layout's own value. Listener codes are 1 and 2 for the calendar and
        // default buttons of the booking type, 3 for double text, 4 for stand-out, 5 and 6 for
        // double button, and 7 to 9 for triple button. A type that matches no branch adds nothing
        // to the frame.
        when (result.type) {
            TypeResultScreen.DOUBLE_TEXT -> {
                val contentView = layoutInflater.inflate(R.layout.content_double_text, null, false)
                val subtitleView =
                    ViewLookup.findChildViewById(contentView, R.id.item_double_text_subtitle) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_double_text_subtitle)
                        )
                val titleView = ViewLookup.findChildViewById(contentView, R.id.item_double_text_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            contentView.resources.getResourceName(R.id.item_double_text_title)
                    )
                // The holder is built with the subtitle view second and the title view third, so
                // text1 goes to the title through thirdValue and text2 to the subtitle through
                // secondValue.
                val viewItem = TaggedPayload(contentView as ConstraintLayout, subtitleView, titleView)
                result.text1?.let { viewItem.thirdValue.text = it }
                result.text2?.let { viewItem.secondValue.text = it }
                binding.frameContent.addView(viewItem.layout)
                result.textButton1?.let { binding.btnResultScreenDefault.text = it }
                binding.btnResultScreenDefault.setOnClickListener(
                    ResultClickListener(
                        result, this, 3
                    )
                )
            }

            TypeResultScreen.DOUBLE_TEXT_WITH_STAND_OUT -> {
                // text1 fills the title, text2 the stand-out line and text3 the subtitle; the
                // default button gets textButton1 and code 4.
                val contentView = layoutInflater.inflate(R.layout.content_double_text_with_stand_out, null, false)
                val standOutView = ViewLookup.findChildViewById(contentView, R.id.item_stand_out) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + contentView.resources.getResourceName(R.id.item_stand_out)
                    )
                val standOutSubtitleView =
                    ViewLookup.findChildViewById(contentView, R.id.item_stand_out_subtitle) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_stand_out_subtitle)
                        )
                val standOutTitleView =
                    ViewLookup.findChildViewById(contentView, R.id.item_stand_out_title) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_stand_out_title)
                        )
                val layout = contentView as ConstraintLayout
                result.text1?.let { standOutTitleView.text = it }
                result.text2?.let { standOutView.text = it }
                result.text3?.let { standOutSubtitleView.text = it }
                result.textButton1?.let { binding.btnResultScreenDefault.text = it }
                binding.btnResultScreenDefault.setOnClickListener(
                    ResultClickListener(
                        result, this, 4
                    )
                )
                binding.frameContent.addView(layout)
            }

            TypeResultScreen.TRIPLE_TEXT -> {
                // Only the three text views are filled here; this branch neither relabels the
                // default button nor sets a click listener on it.
                val contentView = layoutInflater.inflate(R.layout.content_triple_text, null, false)
                val bottomView = ViewLookup.findChildViewById(contentView, R.id.item_triple_text_bottom) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            contentView.resources.getResourceName(R.id.item_triple_text_bottom)
                    )
                val middleView = ViewLookup.findChildViewById(contentView, R.id.item_triple_text_middle) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            contentView.resources.getResourceName(R.id.item_triple_text_middle)
                    )
                val titleView = ViewLookup.findChildViewById(contentView, R.id.item_triple_text_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            contentView.resources.getResourceName(R.id.item_triple_text_title)
                    )
                val layout = contentView as ConstraintLayout
                result.text1?.let { titleView.text = it }
                result.text2?.let { middleView.text = it }
                result.text3?.let { bottomView.text = it }
                binding.frameContent.addView(layout)
            }

            TypeResultScreen.DOUBLE_BUTTON_TEXT -> {
                // The inner button gets textButton1, code 5 and the level tint, while the shared
                // default button gets textButton2 and code 6, so two separate actions are shown.
                val contentView = layoutInflater.inflate(R.layout.content_button_text, null, false)
                val button = ViewLookup.findChildViewById(contentView, R.id.item_button_text_button) as Button?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            contentView.resources.getResourceName(R.id.item_button_text_button)
                    )
                val messageView =
                    ViewLookup.findChildViewById(contentView, R.id.item_button_text_message) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_button_text_message)
                        )
                val viewItem = TaggedPayload(contentView as ConstraintLayout, button, messageView)
                result.text1?.let { viewItem.thirdValue.text = it }
                result.textButton1?.let { viewItem.secondValue.text = it }
                viewItem.secondValue.setOnClickListener(ResultClickListener(result, this, 5))
                viewItem.secondValue.backgroundTintList =
                    ColorCompat.getColorStateList(requireContext(), colorRes)
                result.textButton2?.let { binding.btnResultScreenDefault.text = it }

                binding.btnResultScreenDefault.setOnClickListener(
                    ResultClickListener(
                        result, this, 6
                    )
                )
                binding.frameContent.addView(viewItem.layout)
            }

            TypeResultScreen.TRIPLE_BUTTON_TEXT -> {
                // Each of the three buttons is set up only when its label is non-null. A null
                // textButton1, textButton2 or textButton3 leaves that button with its layout text
                // and tint and no listener from this method. For example, with textButton1 null
                // and the other two set, only the middle button (code 8) and the default button
                // (code 9) are wired.
                val contentView = layoutInflater.inflate(R.layout.content_triple_button_text, null, false)
                val middleButton =
                    ViewLookup.findChildViewById(contentView, R.id.item_triple_button_text_button_middle) as Button?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_triple_button_text_button_middle)
                        )
                val topButton =
                    ViewLookup.findChildViewById(contentView, R.id.item_triple_button_text_button_top) as Button?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_triple_button_text_button_top)
                        )
                val messageView =
                    ViewLookup.findChildViewById(contentView, R.id.item_triple_button_text_message) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_triple_button_text_message)
                        )
                val layout = contentView as ConstraintLayout
                result.text1?.let { messageView.text = it }
                result.textButton1?.let {
                    topButton.backgroundTintList =
                        ColorCompat.getColorStateList(requireContext(), colorRes)
                    topButton.text = it
                    topButton.setOnClickListener(
                        ResultClickListener(
                            result, this, 7
                        )
                    )
                }
                result.textButton2?.let {
                    middleButton.backgroundTintList =
                        ColorCompat.getColorStateList(requireContext(), colorRes)
                    middleButton.text = it
                    middleButton.setOnClickListener(
                        ResultClickListener(
                            result, this, 8
                        )
                    )
                }
                result.textButton3?.let {
                    binding.btnResultScreenDefault.text = it
                    binding.btnResultScreenDefault.backgroundTintList =
                        ColorCompat.getColorStateList(requireContext(), colorRes)
                    binding.btnResultScreenDefault.setOnClickListener(
                        ResultClickListener(
                            result, this, 9
                        )
                    )
                }
                binding.frameContent.addView(layout)
            }

            TypeResultScreen.SATISFACTION -> {
                // The three cards sit inside cardsSatisfactionLayout, so their lookups search from
                // cardsView rather than from the content root.
                val contentView = layoutInflater.inflate(R.layout.content_satisfaction_layout, null, false)
                val cardsView = ViewLookup.findChildViewById(contentView, R.id.cardsSatisfactionLayout)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            contentView.resources.getResourceName(R.id.cardsSatisfactionLayout)
                    )
                val leftView = ViewLookup.findChildViewById(cardsView, R.id.card_satisfaction_left)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            cardsView.resources.getResourceName(R.id.card_satisfaction_left)
                    )
                val leftItem = TaggedPayload.bind(leftView)
                val middleView = ViewLookup.findChildViewById(cardsView, R.id.card_satisfaction_middle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            cardsView.resources.getResourceName(R.id.card_satisfaction_middle)
                    )
                val middleItem = TaggedPayload.bind(middleView)
                val rightView = ViewLookup.findChildViewById(cardsView, R.id.card_satisfaction_right)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            cardsView.resources.getResourceName(R.id.card_satisfaction_right)
                    )
                val rightItem = TaggedPayload.bind(rightView)
                // The Triple keeps left, middle and right in that order, and they are read back
                // below as first, second and third.
                val viewCard = Triple(leftItem, middleItem, rightItem)
                val messageView =
                    ViewLookup.findChildViewById(contentView, R.id.item_satisfaction_message) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_satisfaction_message)
                        )
                val view = TaggedPayload(contentView as ConstraintLayout, viewCard, messageView)
                result.text1?.let { view.thirdValue.text = it }
                // These casts are unchecked. Generic type arguments are erased at runtime, so a
                // mismatch would surface as a ClassCastException only when a card's value is used,
                // not at this line.
                val leftCard =
                    view.secondValue.first as TaggedPayload<CardView, TextView, AppCompatImageView>
                val middleCard =
                    view.secondValue.second as TaggedPayload<CardView, TextView, AppCompatImageView>
                val rightCard =
                    view.secondValue.third as TaggedPayload<CardView, TextView, AppCompatImageView>
                // Each card shows the string and image resources of its Satisfaction and becomes
                // clickable only when that satisfaction is non-null. The codes are 1 for left, 2
                // for middle and 0 for right.
                result.satisfaction1?.let { satisfaction ->
                    leftCard.secondValue.text = getString(satisfaction.resourceString)
                    leftCard.thirdValue.setImageResource(satisfaction.resourceImage)
                    leftCard.firstValue.setOnClickListener(
                        SatisfactionClickListener(
                            result, satisfaction, this, 1
                        )
                    )
                }
                result.satisfaction2?.let { satisfaction ->
                    middleCard.secondValue.text = getString(satisfaction.resourceString)
                    middleCard.thirdValue.setImageResource(satisfaction.resourceImage)
                    middleCard.firstValue.setOnClickListener(
                        SatisfactionClickListener(
                            result, satisfaction, this, 2
                        )
                    )
                }
                result.satisfaction3?.let { satisfaction ->
                    rightCard.secondValue.text = getString(satisfaction.resourceString)
                    rightCard.thirdValue.setImageResource(satisfaction.resourceImage)
                    rightCard.firstValue.setOnClickListener(
                        SatisfactionClickListener(
                            result, satisfaction, this, 0
                        )
                    )
                }
                // GONE removes the default button from the layout as well as hiding it, so in this
                // type only the cards take a choice.
                binding.btnResultScreenDefault.visibility = View.GONE
                binding.frameContent.addView(view.layout)
            }

            TypeResultScreen.ADD_BOOKING_CALENDAR -> {
                // text1 and text2 fill the title and subtitle as in DOUBLE_TEXT. The calendar
                // button gets textButton2, the level tint and code 1, and the default button gets
                // textButton1 and code 2.
                val contentView = layoutInflater.inflate(R.layout.content_double_text_with_button, null, false)
                val calendarButton = ViewLookup.findChildViewById(contentView, R.id.bt_result_add_calendar) as Button?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            contentView.resources.getResourceName(R.id.bt_result_add_calendar)
                    )
                val subtitleView =
                    ViewLookup.findChildViewById(contentView, R.id.item_double_text_subtitle) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                contentView.resources.getResourceName(R.id.item_double_text_subtitle)
                        )
                val titleView = ViewLookup.findChildViewById(contentView, R.id.item_double_text_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            contentView.resources.getResourceName(R.id.item_double_text_title)
                    )
                val layout = contentView as ConstraintLayout
                result.text1?.let { titleView.text = it }
                result.text2?.let { subtitleView.text = it }
                binding.frameContent.addView(layout)
                result.textButton1?.let { binding.btnResultScreenDefault.text = it }
                result.textButton2?.let { calendarButton.text = it }
                calendarButton.backgroundTintList = ColorCompat.getColorStateList(requireContext(), colorRes)
                calendarButton.setOnClickListener(ResultClickListener(result, this, 1))
                binding.btnResultScreenDefault.setOnClickListener(ResultClickListener(result, this, 2))

            }

            else -> {

            }
        }
    }

    /**
     * The color reset runs before super.onDestroyView, while dialog still refers to its window. If
     * context is null, the status bar keeps the level color.
     */
    override fun onDestroyView() {
        // Restores the regular status bar color when the dialog goes away
        context?.let {
            dialog?.window?.statusBarColor = ColorCompat.getColor(it, R.color.colorPrimaryDark)
        }
        super.onDestroyView()
    }

    /**
     * Maps a level to a color resource ID, which callers resolve with ContextCompat. As a when
     * expression with no else, it compiles only while these three cases cover every
     * LevelResultScreen value, so a new level needs a color here.
     */
    fun getLevelColor(level: LevelResultScreen): Int {
        return when (level) {
            LevelResultScreen.SUCCESS -> R.color.status_green
            LevelResultScreen.WARNING -> R.color.status_yellow
            LevelResultScreen.ERROR -> R.color.text_red
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0

        /**
         * Puts the data straight on the new instance, where onViewCreated reads it later; the
         * caller still has to show the returned dialog.
         */
        fun newInstance(resultData: ResultData): ResultScreenFragment {
            val instance = ResultScreenFragment()
            instance.resultData = resultData
            return instance
        }
    }
}
