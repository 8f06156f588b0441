/*
 * Twelve unrelated RecyclerView lists run through one adapter, and the constructor that ran
 * decides which one. Each constructor stores a mode number in adapterType plus two untyped
 * payloads, data and extra. Every override then branches on that number and casts the payloads
 * back to the types that constructor took, so getItemCount, getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree for each mode. In the health-test and training modes, position 0
 * is a header built from data, and positions 1 and up read extra's list at position - 1. In diary
 * mode, extra holds a bound flag per row, which clearChecks resets so rows bind again.
 */
package app.adapters.multi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.LanguageDataSettings
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.utils.DateUtils
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.healthtest.graphs.LineChartExt
import app.binding.ShopProductBinding
import app.clicks.ClickHandler
import app.diary.components.DiaryComponent
import app.diary.listeners.SimpleViewHolder
import app.diet.menu.HealthScoreItemClickListener
import app.list.holder.CheckableRowHolder
import app.settings.ui.ClickDispatcher
import app.shop.category.CategoryListener2
import app.shop.category.CategoryFilterClickListener
import app.shop.category.CategoryViewHolder
import app.shop.category.ShopItemViewHolder
import app.shop.category.SubFilterClickListener
import app.shop2.ProductSelectionListener
import app.videos.VideoListener
import app.videos.VideoLongClickListener
import app.videos.VideoViewHolder
import app.viewholder.BackClickListener
import app.viewholder.PrimaryViewHolder
import app.viewholder.SecondaryViewHolder
import androidx.navigation.NavController
import app.ui.binding.TaggedPayload
import formatting.DecimalFormatter
import healthdetails.WeightDetailsViewHolder
import healthtest.adapters.BloodPressureHeaderHolder
import healthtest.adapters.DataActionClickListener
import healthtest.adapters.DropDownClickListener
import healthtest.adapters.EmptyHeaderHolder
import healthtest.adapters.PlaceholderHolder
import healthtest.adapters.RockportHeaderHolder
import healthtest.adapters.SpareHolder
import healthtest.adapters.Vo2HeaderHolder
import itembinding.SelectorItemBinding
import ig.ChangeLanguageListener as LanguageListener
import language.LanguageViewHolder
import app.centers.selector.ItemClickListener as AdapterPositionClickListener
import app.viewholder.PrimaryViewHolder as QuestionnaireViewHolder
import rows.RowModel
import training.TrainingActions
import ui.header.HeaderTestData

/**
 * Unchecked casts are suppressed because data and extra are typed Any?, and every branch casts
 * them back to generic lists such as ArrayList<*> or MutableList<Boolean>.
 */
@Suppress("UNCHECKED_CAST")
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Selects which of the adapter's layouts is in use; set by the constructor that built it.
    @JvmField
    val adapterType: Int

    /**
     * Primary payload for the mode. It is the row list in modes 0, 1, 2, 7, 8, 9 and 11, the
     * HeaderTestData header model in modes 3, 4 and 5, the StateQuestionnaire in mode 6 and the
     * TrainingActions in mode 10. Its real type is known only through adapterType, so every read
     * casts it; extra is used the same way for the second constructor argument or, in diary mode,
     * the bound flags.
     */
    @JvmField
    val data: Any?

    @JvmField
    val extra: Any?

    constructor(
        healthTestHeaderData: HeaderTestData,
        consumptionMaximumOxygen: V02TestData
    ) : super() {
        // VO2 mode: the header model goes in data and the results in extra, and getItemCount adds
        // one header row ahead of the V02TestData entries.
        adapterType = 5
        data = healthTestHeaderData
        extra = consumptionMaximumOxygen
    }

    constructor(
        cellInfo: ArrayList<String>,
        onSelectorItemListener: SingleSelectorDialog.SelectorItemListener?
    ) : super() {
        // Single-selector mode: each string is one radio option, and the listener in extra may be
        // null; it is passed as is to every row's SingleSelectorClickListener.
        adapterType = 0
        data = cellInfo
        extra = onSelectorItemListener
    }

    /**
     * Diary mode: extra is built here as a flag list the same length as the component list,
     * because onBindViewHolder indexes both with the same position and the two must stay the same
     * size.
     */
    constructor(listAssistant: ArrayList<DiaryComponent>) : super() {
        adapterType = 1
        data = listAssistant
        // One "already bound" flag per component
        extra = ArrayList<Boolean>().also {
            // A list of three components yields [false, false, false], so each row binds its
            // component on its first pass.
            for (componentPosition: DiaryComponent in listAssistant) {
                it.add(false)
            }
        }
    }

    constructor(
        trainingActions: TrainingActions,
        listWorkoutSession: WorkoutSession
    ) : super() {
        // Training mode: data holds the actions given to the header's back button, and extra holds
        // the WorkoutSession whose sessions list supplies rows 1 to n.
        adapterType = 10
        data = trainingActions
        extra = listWorkoutSession
    }

    constructor(
        listStateQuestionnaire: StateQuestionnaire,
        navigationHandler: NavController
    ) : super() {
        // Questionnaire mode: data is sized and indexed directly by position, and the
        // NavController is kept in extra, while each row's click listener receives the adapter
        // itself.
        adapterType = 6
        data = listStateQuestionnaire
        extra = navigationHandler
    }

    constructor(
        healthTestHeaderData: HeaderTestData,
        cells: RockportTestData
    ) : super() {
        // Rockport mode: header from data, then one expandable table row per entry in extra's
        // tests.
        adapterType = 4
        data = healthTestHeaderData
        extra = cells
    }

    constructor(
        healthTestHeaderData: HeaderTestData,
        bloodPressureTestInfo: BloodPressureInfo
    ) : super() {
        // Blood-pressure mode: header from data, then one expandable table row per entry in
        // extra's values.
        adapterType = 3
        data = healthTestHeaderData
        extra = bloodPressureTestInfo
    }

    constructor(
        cellInfo: ArrayList<WeightDataDetails>,
        regionalConfigSettings: RegionalConfigurationDataSettings
    ) : super() {
        // Weight-details mode: one row per WeightDataDetails, and the regional settings in extra
        // decide whether masses are converted and which unit text follows them.
        adapterType = 2
        data = cellInfo
        extra = regionalConfigSettings
    }

    constructor(
        videoList: ArrayList<Video>,
        videoListener: VideoListener?
    ) : super() {
        // Video mode has no branch of its own in getItemCount, onCreateViewHolder or
        // onBindViewHolder; it is reached through their else branches.
        adapterType = 11
        data = videoList
        extra = videoListener
    }

    constructor(
        products: List<Product>,
        listener: ProductSelectionListener
    ) : super() {
        // Product mode: the selection listener in extra is handed to each ShopItemViewHolder when
        // the holder is created, not at bind time.
        adapterType = 9
        data = products
        extra = listener
    }

    constructor(
        listLanguages: ArrayList<LanguageDataSettings>?,
        pushListener: LanguageListener
    ) : super() {
        // Language mode: one radio row per language, and the listener in extra is attached to
        // every row at bind time.
        adapterType = 7
        data = listLanguages
        extra = pushListener
    }

    constructor(
        shopCategory: List<ShopCategoryItemDto>,
        listener: CategoryListener2
    ) : super() {
        // Category mode: the listener goes into each CategoryViewHolder at creation, and the
        // category tree in data is expanded into nested child rows at bind time.
        adapterType = 8
        data = shopCategory
        extra = listener
    }

    /**
     * List modes count the list in data. Modes 3, 4, 5 and 10 count extra's list plus one header
     * row; for example, a BloodPressureInfo with 4 values gives 5 rows, with the header at
     * position 0 and value k - 1 at position k.
     */
    override fun getItemCount(): Int {
        return when (adapterType) {
            0 -> (data as ArrayList<*>).size
            1 -> (data as ArrayList<*>).size
            2 -> (data as ArrayList<*>).size
            3 -> (extra as BloodPressureInfo).values.size + 1
            4 -> (extra as RockportTestData).tests.size + 1
            5 -> (extra as V02TestData).size + 1
            // StateQuestionnaire exposes size directly and is indexed by position in
            // onBindViewHolder, so here it is treated like a list.
            6 -> (data as StateQuestionnaire).size
            7 -> (data as ArrayList<*>).size
            8 -> (data as List<*>).size
            9 -> (data as List<*>).size
            10 -> (extra as WorkoutSession).sessions.size + 1
            else -> (data as ArrayList<*>).size
        }
    }

    /**
     * Only video mode returns ids, and each equals its row position, so an id follows the slot and
     * not the video; every other mode returns NO_ID. RecyclerView consults these ids only when
     * stable ids are enabled.
     */
    override fun getItemId(position: Int) = when (adapterType) {
        11 -> position.toLong()
        else -> RecyclerView.NO_ID
    }

    /**
     * Diary rows use their component's enum value as the view type so onCreateViewHolder can pick
     * a layout. Header-plus-table modes return 0 for position 0 and 1 for every other row. Video
     * mode returns the position itself, so each video row has its own type and a pooled holder is
     * only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (adapterType) {
            1 -> {
                ((data as ArrayList<*>)[position] as DiaryComponent).getComponentType().value
            }
            // For example, position 0 gives 0 (header) and positions 1 to n give 1 (table row);
            // modes 4, 5 and 10 below follow the same split.
            3 -> if (position != 0) 1 else 0
            4 -> if (position != 0) 1 else 0
            5 -> if (position != 0) 1 else 0
            10 -> if (position != 0) 1 else 0
            11 -> position
            else -> 0
        }
    }

    /**
     * Builds the holder for the mode and, in modes with two kinds of row, for the view type from
     * getItemViewType. The header and row split here must match that one, because onBindViewHolder
     * tests the holder's class to decide which half to fill.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (adapterType) {
            1 -> {
                // Each diary component type maps to its own layout, and all of them are wrapped in
                // the same SimpleViewHolder; the component fills that view later in
                // onBindViewHolder.
                if (viewType == DiaryComponentEnum.HEALTH_SCORE.value) {
                    val view =
                        inflater.inflate(R.layout.component_health_score, parent, false)
                    SimpleViewHolder(view)
                } else if (viewType == DiaryComponentEnum.ASSISTANT.value) {
                    val view =
                        inflater.inflate(R.layout.component_your_assistant, parent, false)
                    SimpleViewHolder(view)
                } else if (viewType == DiaryComponentEnum.WEIGHT.value) {
                    val view =
                        inflater.inflate(R.layout.component_last_weight, parent, false)
                    SimpleViewHolder(view)
                } else if (viewType == DiaryComponentEnum.TRAINING.value) {
                    val view =
                        inflater.inflate(R.layout.component_training_plan, parent, false)
                    SimpleViewHolder(view)
                } else if (viewType == DiaryComponentEnum.DIET.value) {
                    val view =
                        inflater.inflate(R.layout.component_diet_today, parent, false)
                    SimpleViewHolder(view)
                } else if (viewType == DiaryComponentEnum.DIARY.value) {
                    val view =
                        inflater.inflate(R.layout.component_your_diary, parent, false)
                    SimpleViewHolder(view)
                } else if (viewType == DiaryComponentEnum.CHAT.value) {
                    val view =
                        inflater.inflate(R.layout.component_chat, parent, false)
                    SimpleViewHolder(view)
                } else if (viewType == DiaryComponentEnum.SHOP.value) {
                    val view =
                        inflater.inflate(R.layout.component_shop, parent, false)
                    SimpleViewHolder(view)
                } else {
                    Any() as SimpleViewHolder
                }
            }
            2 -> {
                val view =
                    inflater.inflate(R.layout.item_health_description, parent, false)
                WeightDetailsViewHolder(view)
            }
            3 -> {
                // View type 0 is the chart header. Any other type gets the expandable table row
                // layout, which Rockport mode also uses with a different holder class.
                if (viewType == 0) {
                    val view =
                        inflater.inflate(R.layout.content_blood_pressure_test, parent, false)
                    BloodPressureHeaderHolder(view)
                } else {
                    val view =
                        inflater.inflate(R.layout.item_table_test_info, parent, false)
                    PlaceholderHolder(view)
                }
            }
            4 -> {
                if (viewType == 0) {
                    val view =
                        inflater.inflate(R.layout.content_rockport_test, parent, false)
                    RockportHeaderHolder(view)
                } else {
                    val view =
                        inflater.inflate(R.layout.item_table_test_info, parent, false)
                    // Same table row layout as the blood-pressure rows, but held by
                    // EmptyHeaderHolder, which is the class onBindViewHolder casts to for Rockport
                    // rows.
                    EmptyHeaderHolder(view)
                }
            }
            5 -> {
                if (viewType == 0) {
                    val view =
                        inflater.inflate(R.layout.content_vo2_test, parent, false)
                    Vo2HeaderHolder(view)
                } else {
                    val view =
                        inflater.inflate(R.layout.item_info_basic_data_test, parent, false)
                    // VO2 rows use a plain date, unit and value layout with no expandable table.
                    SpareHolder(view)
                }
            }
            6 -> {
                val view =
                    inflater.inflate(R.layout.item_questionnaire, parent, false)
                // QuestionnaireViewHolder is an import alias of PrimaryViewHolder, the same class
                // training mode uses for its header.
                QuestionnaireViewHolder(view)
            }
            // Looks up three required child views by id. If any is missing, it throws a
            // NullPointerException naming that id's resource name; otherwise the views are wrapped
            // in a SelectorItemBinding.
            0 -> {
                val view =
                    inflater.inflate(R.layout.single_selector_item, parent, false)
                val view_option_selector = R.id.ly_separator
                val view_option_clicker = R.id.single_selector_clicker
                val view_text_option = R.id.rb_single_selector
                val divider = ViewBindings.findChildViewById<LinearLayout>(view, view_option_selector)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(view_option_selector)}"
                    )
                val radioButton = ViewBindings.findChildViewById<RadioButton>(view, view_text_option)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(view_text_option)}"
                    )
                val clicker = ViewBindings.findChildViewById<View>(view, view_option_clicker)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(view_option_clicker)}"
                    )
                val rootView = view as ConstraintLayout
                // The item count is captured when the holder is created, so the holder keeps that
                // number even if the list changes later; binding compares positions against it to
                // hide the last separator.
                SelectorItemViewHolder(SelectorItemBinding(rootView, divider, radioButton, clicker), getItemCount())
            }
            7 -> {
                val view: View = inflater.inflate(R.layout.item_change_language, parent, false)
                LanguageViewHolder(view)
            }
            // Builds a CheckableRowHolder from the top-level row's checkbox, child container,
            // clickable area, arrow icon and divider. The final argument is 0 here and 1 for the
            // subcategory rows built at bind time.
            8 -> {
                val view = inflater.inflate(R.layout.item_filter_in_category, parent, false)
                val view_divider_filter = R.id.view_shop_divider_filter
                val view_arrow = R.id.iv_item_intake_arrow
                val view_filter = R.id.item_filter_category
                val view_content_subFilter = R.id.content_subfilter_shop_category
                val view_input_checkbox = R.id.cb_shop_category_filter
                val inputCheckbox = ViewBindings.findChildViewById<CheckBox>(view, view_input_checkbox)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(view_input_checkbox)}"
                    )
                val contentSubFilter = ViewBindings.findChildViewById<LinearLayout>(view, view_content_subFilter)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(view_content_subFilter)}"
                    )
                val layoutFilter = ViewBindings.findChildViewById<ConstraintLayout>(view, view_filter)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(view_filter)}"
                    )
                val ivArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, view_arrow)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(view_arrow)}"
                    )
                val divider = ViewBindings.findChildViewById<LinearLayout>(view, view_divider_filter)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${view.resources.getResourceName(view_divider_filter)}"
                    )
                // The divider is wrapped in a RowModel before going into the holder, in the same
                // way the subcategory rows wrap theirs.
                val dividerHolder = RowModel(divider)
                // The cast requires the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException here.
                val rootView = view as LinearLayout
                CategoryViewHolder(CheckableRowHolder(
                    rootView,
                    inputCheckbox,
                    contentSubFilter,
                    layoutFilter,
                    ivArrow,
                    dividerHolder,
                    0
                ), extra as CategoryListener2)
            }
            9 -> {
                // ShopProductBinding.bind resolves the product row's child views once, when the
                // holder is created, and onBindViewHolder reads them through viewHolder.binding.
                val binding: ShopProductBinding = ShopProductBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
                )
                ShopItemViewHolder(binding, extra as ProductSelectionListener)
            }
            10 -> {
                // View type 0 is the routine header with the image and description, and any other
                // type is a session card.
                if (viewType == 0) {
                    val view =
                        inflater.inflate(R.layout.content_sessions_training, parent, false)
                    PrimaryViewHolder(view)
                } else {
                    val view =
                        inflater.inflate(R.layout.content_card_session_training, parent, false)
                    SecondaryViewHolder(view)
                }
            }
            else -> {
                // Only video mode reaches this else branch, since modes 0 to 10 each have their
                // own branch above.
                val view = inflater.inflate(R.layout.item_virtual_classes_by_objective, parent, false)
                VideoViewHolder(view)
            }
        }
    }

    /**
     * Fills a holder for the current mode. Header-plus-table modes tell the header from a row by
     * the holder's class rather than by position, then read extra's list at position - 1 because
     * position 0 is the header.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {

            6 -> {
                val viewHolder = holder as QuestionnaireViewHolder
                // The listener receives the adapter and the position captured at this bind.
                viewHolder.itemView.setOnClickListener(app.centers.selector.ItemClickListener(this, position))
                val cell = (data as StateQuestionnaire)[position]
                viewHolder.itemView.findViewById<TextView>(R.id.tv_questionnaire_name).text =
                    cell.name
                val ivReusltStatus =
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_questionnaire_answered)
                // A non-empty completedOn marks the questionnaire as answered and gives it a green
                // check and the show-answers label. A null or empty value gives the round icon and
                // the answer label.
                if (!cell.completedOn.isNullOrEmpty()) {
                    ivReusltStatus.setImageResource(R.drawable.ic_check_circle)
                    val statusGreen =
                        ContextCompat.getColor(viewHolder.itemView.context, R.color.status_green)
                    ivReusltStatus.drawable.setTint(statusGreen)

                    viewHolder.itemView.findViewById<TextView>(R.id.tv_questionnaire_status).text =
                        viewHolder.itemView.context.getString(R.string.txt_show_answers)
                } else {
                    ivReusltStatus.setImageResource(R.drawable.ic_round)
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_questionnaire_status).text =
                        viewHolder.itemView.context.getString(R.string.txt_answer)
                }
            }

            1 -> {
                val viewHolder = holder as SimpleViewHolder
                // Each diary position binds only once. After its component binds the view and is
                // released, the flag is set, and later binds of that position write nothing until
                // clearChecks resets the flags.
                val viewTypeMultiSelect = extra as MutableList<Boolean>
                if (!viewTypeMultiSelect[position]) {
                    val cell = (data as ArrayList<*>)[position] as DiaryComponent
                    // bindView writes into the holder's componentView, and release runs straight
                    // after. When the flag is already true, this block is skipped and the view
                    // keeps whatever it already shows.
                    cell.bindView(viewHolder.componentView)
                    cell.release()
                    viewTypeMultiSelect[position] = true
                }
            }

            0 -> {
                val viewHolder = holder as SelectorItemViewHolder
                val cell = (data as ArrayList<*>)[position] as String
                // The listener may be null; it is passed unchanged to SingleSelectorClickListener
                // along with the radio button and the position.
                val itemListener = extra as SingleSelectorDialog.SelectorItemListener?
                val rb = viewHolder.binding.selector as RadioButton
                rb.text = cell
                val clickerObj = viewHolder.binding.clicker as View
                clickerObj.setOnClickListener(
                    SingleSelectorClickListener(
                        rb,
                        itemListener,
                        position
                    )
                )
                // Hides the separator under the last option by comparing the position with the
                // count captured at holder creation; with 3 options, the row at position 2 loses
                // its divider.
                if (position == viewHolder.countItems - 1) {
                    val ly = viewHolder.binding.separator as LinearLayout
                    ly.visibility = View.GONE
                }
            }

            // The title and icon come from the detail's type. The value text is then formatted per
            // type, with "--" whenever the value is null.
            2 -> {
                val viewHolder = holder as WeightDetailsViewHolder
                val cellInfo = (data as ArrayList<*>)[position] as WeightDataDetails
                val infoDataWeight = extra as RegionalConfigurationDataSettings
                viewHolder.itemView.findViewById<TextView>(R.id.tv_weight_details_title).text =
                    viewHolder.itemView.context.getString(cellInfo.type.resourceText)
                viewHolder.itemView.findViewById<ImageView>(R.id.iv_weight_details_icon)
                    .setImageResource(cellInfo.type.resourceIcon)
                viewHolder.itemView.findViewById<TextView>(R.id.tv_weight_details_value).text =
                    when (cellInfo.type) {

                        // Weight and muscle mass are multiplied by 2.20462 when the settings'
                        // centimeter text is not "cm". For example, 70.0 becomes 154.3234 before
                        // it goes through DecimalFormatter.round with one decimal place, and the
                        // number is followed by the settings' kilogramsText.
                        WeightDataDetailsType.WEIGHT, WeightDataDetailsType.MUSCLE_MASS -> {
                            val value = cellInfo.value
                            val formattedValue = if (value != null) {
                                // Anything other than metric units is shown in pounds
                                val unitConverted = if (infoDataWeight.centimetersText != "cm") {
                                    (value * 2.20462).toFloat()
                                } else {
                                    value
                                }
                                DecimalFormatter.format(DecimalFormatter.round(unitConverted.toDouble(), 1))
                            } else {
                                "--"
                            }
                            String.format("%s %s", formattedValue, infoDataWeight.kilogramsText)
                        }

                        // Water percentage is passed through the percentage string resource with
                        // one decimal place; body fat below uses the same resource.
                        WeightDataDetailsType.PORCENTAGE_WATER -> {
                            val value = cellInfo.value
                            viewHolder.itemView.context.getString(
                                R.string.txt_percentage_label_android,
                                if (value != null) DecimalFormatter.format(DecimalFormatter.round(value.toDouble(), 1)) else "--",
                            )
                        }

                        // Bone mass is shown as the bare number to one decimal place, with no unit
                        // text.
                        WeightDataDetailsType.BONE_MASS -> {
                            val value = cellInfo.value
                            if (value != null) DecimalFormatter.format(DecimalFormatter.round(value.toDouble(), 1)) else "--"
                        }

                        WeightDataDetailsType.BODY_FAT -> {
                            val value = cellInfo.value
                            viewHolder.itemView.context.getString(
                                R.string.txt_percentage_label_android,
                                if (value != null) DecimalFormatter.format(DecimalFormatter.round(value.toDouble(), 1)) else "--",
                            )
                        }

                        // Basal metabolism appends the literal "Kcal" rather than a string
                        // resource.
                        WeightDataDetailsType.BASAL_METABOLISM -> {
                            val value = cellInfo.value
                            String.format(
                                "%s %s",
                                if (value != null) DecimalFormatter.format(DecimalFormatter.round(value.toDouble(), 1)) else "--",
                                "Kcal"
                            )
                        }

                        // Visceral fat is the only listed type rounded with zero decimal places.
                        WeightDataDetailsType.VISCERAL_FAT -> {
                            val value = cellInfo.value
                            if (value != null) DecimalFormatter.format(DecimalFormatter.round(value.toDouble(), 0)) else "--"
                        }

                        // IMC shows the bare number to one decimal place.
                        WeightDataDetailsType.IMC -> {
                            val value = cellInfo.value
                            if (value != null) DecimalFormatter.format(DecimalFormatter.round(value.toDouble(), 1)) else "--"
                        }

                        else -> {
                            // Types not listed above fall back to the bare number to one decimal
                            // place.
                            val value = cellInfo.value
                            if (value != null) DecimalFormatter.format(DecimalFormatter.round(value.toDouble(), 1)) else "--"
                        }
                    }
                val ivOpenView =
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_weight_details_open_view)
                // The description is treated as a string resource id: it is converted with toInt
                // and resolved through getString. The row click then goes to a ClickHandler given
                // the description container and the arrow. With no description, the arrow is made
                // invisible and no click listener is set in this bind.
                cellInfo.description?.let {
                    val content =
                        viewHolder.itemView.findViewById<FrameLayout>(R.id.layout_weight_description)
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_weight_description).text =
                        viewHolder.itemView.context.getString(it.toInt())
                    viewHolder.itemView.setOnClickListener(ClickHandler(content, ivOpenView))
                } ?: run {
                    ivOpenView.visibility = View.INVISIBLE
                }
            }

            4 -> {
                // The header branch reads data, not extra: it sets the title, the two
                // HeaderAssistant listeners, and either the chart or the empty-state message.
                if (holder is RockportHeaderHolder) {
                    val viewHolder = holder
                    val cell = data as HeaderTestData
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_title_health_test).text =
                        cell.title
                    val headerAssistant =
                        viewHolder.itemView.findViewById<HeaderAssistant>(R.id.header_assistant)
                    // The codes passed to DataActionClickListener differ per mode: 10 and 11 here,
                    // 0 and 1 for blood pressure, and 12 and 13 for VO2.
                    headerAssistant.setOnClickLeftListener(
                        DataActionClickListener(cell, 10)
                    )
                    headerAssistant.setOnClickRightListener(
                        DataActionClickListener(cell, 11)
                    )
                    // With data present, the chart gets lineChartData only when that is non-null,
                    // and the legend text is set. With no data, the legend and chart are set to
                    // GONE and the no-data text to VISIBLE.
                    if (!cell.isEmpty) {
                        cell.lineChartData?.let { chartData ->
                            viewHolder.itemView.findViewById<LineChartExt>(R.id.line_chart_rockport_test)
                                .setLineData(chartData)
                        }
                        viewHolder.itemView.findViewById<TextView>(R.id.tv_legend_rockport_test).also {
                            it.text =
                                viewHolder.itemView.context.getString(R.string.txt_vo2max_rockport_test_legend)
                        }
                    } else {
                        viewHolder.itemView.findViewById<View>(R.id.ly_legend).visibility =
                            View.GONE
                        viewHolder.itemView.findViewById<View>(R.id.line_chart_rockport_test).visibility =
                            View.GONE
                        viewHolder.itemView.findViewById<View>(R.id.tv_not_data_test).visibility =
                            View.VISIBLE
                    }
                } else {
                    // Table rows read tests[position - 1], so position 1 shows tests[0].
                    val viewHolder = holder as EmptyHeaderHolder
                    val cells = extra as RockportTestData
                    val rockportTestItem = cells.tests[position - 1]
                    val legend = cells.legend
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_date_table_test_info).text =
                        DateUtils.formatDate(
                            rockportTestItem.date,
                            viewHolder.itemView.context,
                            R.string.txt_format_date
                        )
                    // vo2max is rounded to two places inside the item string, and the unit string
                    // is appended after a space.
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_value_table_test_info).text = String.format(
                        "%s %s",
                        viewHolder.itemView.context.getString(
                            R.string.txt_vo2max_rockport_test_item,
                            DecimalFormatter.round(rockportTestItem.vo2max, 2)
                        ),
                        viewHolder.itemView.context.getString(R.string.unit_rockport_test)
                    )
                    val inflater = LayoutInflater.from(viewHolder.itemView.context)
                    val ivArrow =
                        viewHolder.itemView.findViewById<ImageView>(R.id.iv_arrow_table_test_info)
                    val containerTable =
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.layout_content_table)
                    // The table container is emptied and rebuilt on every bind, so a recycled
                    // holder does not keep rows from an earlier item.
                    containerTable.removeAllViews()
                    // Rows are inflated with a null parent, so the layout params from their XML
                    // roots are not applied, and addView gives them the container's default
                    // params.
                    val rowHeader =
                        inflater.inflate(R.layout.item_row_double_header, null)
                    rowHeader.findViewById<TextView>(R.id.column_header_1).text =
                        viewHolder.itemView.context.getString(R.string.txt_categories)
                    // The header's second column reads identifiers[0], so the legend needs at
                    // least one identifier or this line throws.
                    rowHeader.findViewById<TextView>(R.id.column_header_2).text =
                        legend.identifiers[0]
                    containerTable.addView(rowHeader)
                    // One row per legend category, with the key in the first column and the value
                    // in the second. Every test row shows the same table, because it comes from
                    // cells.legend and not from the test item.
                    legend.categories.forEach {
                        val rowData =
                            inflater.inflate(R.layout.item_row_double, null)
                        rowData.findViewById<TextView>(R.id.column_1).text = it.key
                        rowData.findViewById<TextView>(R.id.column_2).text = it.value
                        containerTable.addView(rowData)
                    }
                    // The row click gets a DropDownClickListener holding the table container, the
                    // arrow and the constant 4; blood-pressure rows pass 0 instead.
                    viewHolder.itemView.setOnClickListener(
                        DropDownClickListener(containerTable, ivArrow, 4)
                    )
                }
            }

            3 -> {
                // Same header pattern as Rockport, with the three averages from extra filled in
                // when data is present.
                if (holder is BloodPressureHeaderHolder) {
                    val viewHolder = holder
                    val cell = data as HeaderTestData
                    val infoTest = extra as BloodPressureInfo
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_title_health_test).text =
                        cell.title
                    val headerAssistant =
                        viewHolder.itemView.findViewById<HeaderAssistant>(R.id.header_assistant)
                    headerAssistant.setOnClickLeftListener(
                        DataActionClickListener(cell, 0)
                    )
                    headerAssistant.setOnClickRightListener(
                        DataActionClickListener(cell, 1)
                    )
                    if (!cell.isEmpty) {
                        cell.lineChartData?.let { chartData ->
                            viewHolder.itemView.findViewById<LineChartExt>(R.id.line_chart_blood_pressure_test)
                                .setLineData(chartData)
                        }
                        // The averages are shown with toString, so no rounding or number
                        // formatting is applied.
                        viewHolder.itemView.findViewById<TextView>(R.id.tv_systotic_value).also {
                            it.text = infoTest.averageSystoticPressure.toString()
                        }
                        viewHolder.itemView.findViewById<TextView>(R.id.tv_diastotic_value).also {
                            it.text = infoTest.averageDiastoticPressure.toString()
                        }
                        viewHolder.itemView.findViewById<TextView>(R.id.tv_pulse_value).also {
                            it.text = infoTest.averagePulsePressure.toString()
                        }
                    } else {
                        viewHolder.itemView.findViewById<View>(R.id.ly_legend).visibility =
                            View.GONE
                        viewHolder.itemView.findViewById<View>(R.id.line_chart_blood_pressure_test).visibility =
                            View.GONE
                        viewHolder.itemView.findViewById<View>(R.id.tv_not_data_test).visibility =
                            View.VISIBLE
                    }
                } else {
                    // Rows read values[position - 1], so position 1 shows values[0].
                    val viewHolder = holder as PlaceholderHolder
                    val bloodPressureTestInfo = extra as BloodPressureInfo
                    val bloodPressureValue = bloodPressureTestInfo.values[position - 1]
                    val tableData = bloodPressureTestInfo.tableData
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_date_table_test_info).text =
                        DateUtils.formatDate(bloodPressureValue.date, viewHolder.itemView.context, R.string.txt_format_date)
                    // The fcr value is converted with toString and passed into the fcr label
                    // resource.
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_value_table_test_info).text =
                        viewHolder.itemView.context.getString(R.string.txt_fcr_label, bloodPressureValue.fcr.toString())
                    val inflater = LayoutInflater.from(viewHolder.itemView.context)
                    val ivArrow =
                        viewHolder.itemView.findViewById<ImageView>(R.id.iv_arrow_table_test_info)
                    val containerTable =
                        viewHolder.itemView.findViewById<LinearLayout>(R.id.layout_content_table)
                    containerTable.removeAllViews()
                    // The table is built only when tableData is non-null. The headers and each
                    // column's values are read at indexes 0, 1 and 2, so each must hold at least
                    // three entries.
                    tableData?.let {
                        val rowHeader =
                            inflater.inflate(R.layout.item_row_triple_header, null)
                        rowHeader.findViewById<TextView>(R.id.column_header_1).text =
                            it.headers[0]
                        rowHeader.findViewById<TextView>(R.id.column_header_2).text =
                            it.headers[1]
                        rowHeader.findViewById<TextView>(R.id.column_header_3).text =
                            it.headers[2]
                        containerTable.addView(rowHeader)
                        it.columns.forEach { item ->
                            val rowData =
                                inflater.inflate(R.layout.item_row_triple_data, null)
                            rowData.findViewById<TextView>(R.id.column_1).text =
                                item.values[0]
                            rowData.findViewById<TextView>(R.id.column_2).text =
                                item.values[1]
                            rowData.findViewById<TextView>(R.id.column_3).text =
                                item.values[2]
                            containerTable.addView(rowData)
                        }
                    }
                    // The listener is set even when tableData is null; in that case the container
                    // it controls stays empty after removeAllViews.
                    viewHolder.itemView.setOnClickListener(
                        DropDownClickListener(containerTable, ivArrow, 0)
                    )
                }
            }

            5 -> {
                // Same header pattern as the other test modes, with a fixed legend string when
                // data is present.
                if (holder is Vo2HeaderHolder) {
                    val viewHolder = holder
                    val cell = data as HeaderTestData
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_title_health_test).text =
                        cell.title
                    val headerAssistant =
                        viewHolder.itemView.findViewById<HeaderAssistant>(R.id.header_assistant)
                    headerAssistant.setOnClickLeftListener(
                        DataActionClickListener(cell, 12)
                    )
                    headerAssistant.setOnClickRightListener(
                        DataActionClickListener(cell, 13)
                    )
                    if (!cell.isEmpty) {
                        cell.lineChartData?.let { chartData ->
                            viewHolder.itemView.findViewById<LineChartExt>(R.id.line_chart_vO2_test)
                                .setLineData(chartData)
                        }
                        viewHolder.itemView.findViewById<TextView>(R.id.tv_legend_vO2_test).also {
                            it.text =
                                viewHolder.itemView.context.getString(R.string.txt_milliliters_per_minute)
                        }
                    } else {
                        viewHolder.itemView.findViewById<View>(R.id.ly_legend).visibility =
                            View.GONE
                        viewHolder.itemView.findViewById<View>(R.id.line_chart_vO2_test).visibility =
                            View.GONE
                        viewHolder.itemView.findViewById<View>(R.id.tv_not_data_test).visibility =
                            View.VISIBLE
                    }
                } else {
                    val viewHolder = holder as SpareHolder
                    // V02TestData is indexed directly, so position 1 shows its first entry.
                    val testItem = (extra as V02TestData)[position - 1]
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_info_basic_data_date).text =
                        DateUtils.formatDate(testItem.date, viewHolder.itemView.context, R.string.txt_format_date)
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_info_basic_data_unit).text =
                        viewHolder.itemView.context.getString(R.string.txt_milliliters_per_minute_large)
                    // The VO2 value is rounded to two places and then formatted; the unit text
                    // comes from a separate resource.
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_info_basic_data_value).text =
                        DecimalFormatter.format(
                            DecimalFormatter.round(testItem.vo2, 2)
                        )
                }
            }

            10 -> {
                // The header's back icon sits inside the ToolbarComponent and gets a
                // BackClickListener built from the training actions and 0.
                if (holder is PrimaryViewHolder) {
                    val viewHolder = holder
                    val listSessionTraining = extra as WorkoutSession
                    val listStatusSession = data as TrainingActions
                    viewHolder.itemView
                        .findViewById<ToolbarComponent>(R.id.toolbar_component)
                        .findViewById<ImageView>(R.id.iv_back)
                        .setOnClickListener(BackClickListener(listStatusSession, 0)
                    )
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_training_title).text =
                        viewHolder.itemView.context.getString(R.string.txt_routine)
                    val ivTraining =
                        viewHolder.itemView.findViewById<ImageView>(R.id.image_training)
                    // Glide loads imageGoalBackground as the main request, with a second request
                    // for urlImageGoalBackground as its thumbnail. DiskCacheStrategy.ALL caches
                    // both the source and the transformed data.
                    Glide.with(ivTraining)
                        .load(listSessionTraining.imageGoalBackground)
                        .thumbnail(Glide.with(ivTraining).load(listSessionTraining.urlImageGoalBackground))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivTraining)
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_training_description).text =
                        listSessionTraining.objetiveDescription
                } else if (holder is SecondaryViewHolder) {
                    val viewHolder = holder
                    // Session cards read sessions[position - 1], and the title shows that
                    // session's numberSession through the enumerator string.
                    val cell = (extra as WorkoutSession).sessions[position - 1]
                    viewHolder.itemView.findViewById<TextView>(R.id.tv_name_session).text =
                        viewHolder.itemView.context.getString(R.string.txt_sessions_enumerator, cell.numberSession)
                    // Every session card gets the ic_round drawable; this branch does not read any
                    // session state.
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_status_session).setImageDrawable(
                        viewHolder.itemView.context.getDrawable(R.drawable.ic_round)
                    )
                    // AdapterPositionClickListener is an import alias of the same
                    // ItemClickListener that mode 6 names by its full path. Here it gets a null
                    // Void as its third argument; video mode passes a null Unit.
                    holder.itemView.setOnClickListener(
                        AdapterPositionClickListener(this, position, null as Void?)
                    )
                }
            }

            9 -> {
                val viewHolder = holder as ShopItemViewHolder
                // urlDefaultImage may be null, in which case the main Glide request gets a null
                // url.
                val productSelected = (data as List<*>)[position] as Product
                val productImage = productSelected.urlDefaultImage?.url
                val ivProduct = viewHolder.binding.productImage
                Glide.with(ivProduct)
                    .load(productImage)
                    .thumbnail(Glide.with(ivProduct).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivProduct)
                // priceProduct is read with safe calls, so a missing price object becomes the text
                // "null" through toString; the same happens for the pre-discount price.
                viewHolder.binding.priceText.text = productSelected.priceProduct?.price.toString()
                viewHolder.binding.beforeDiscountText.text =
                    productSelected.priceProduct?.priceBeforeDiscount.toString()
                viewHolder.binding.titleText.text = productSelected.name
                // The row click goes to a ClickHandler given the holder and the product bound at
                // this position.
                viewHolder.binding.root.setOnClickListener(ClickHandler(viewHolder, productSelected))
            }

            8 -> {
                // The checkbox shows the category name, and the expand icon is visible only when
                // children is non-null and non-empty.
                val viewHolder = holder as CategoryViewHolder
                val listShopCategory = (data as List<*>)[position] as ShopCategoryItemDto

                viewHolder.binding.checkBox.text = listShopCategory.name
                viewHolder.binding.icon.isVisible = listShopCategory.children.isNullOrEmpty().not()

                viewHolder.binding.checkBox.setOnClickListener(
                    ClickHandler(viewHolder, listShopCategory)
                )

                // The container and registrations are cleared first, so a reused holder shows only
                // this category's child rows and never adds them a second time.
                viewHolder.binding.content.removeAllViews()
                viewHolder.subcategories.clear()
                viewHolder.subSubCategories.clear()
                // This check is always true right after removeAllViews, so the child rows are
                // rebuilt on every bind.
                if (viewHolder.binding.content.childCount == 0) {
                    // Each subcategory gets its own inflated row, wrapped in a CheckableRowHolder
                    // whose final argument is 1. Its checkbox is registered in subcategories, and
                    // its own children are added beneath it.
                    listShopCategory.children?.forEach { subCategory ->
                        val subCategoryItem = LayoutInflater.from(viewHolder.binding.root.context)
                            .inflate(R.layout.item_subfilter_in_category, null, false)
                        // Each required child view is looked up by id, and a missing one throws a
                        // NullPointerException naming the resource.
                        val checkBoxSubItem = ViewBindings.findChildViewById<CheckBox>(subCategoryItem, R.id.cb_shop_category_subfilter)
                            ?: throw NullPointerException("Missing required view with ID: ${subCategoryItem.resources.getResourceName(R.id.cb_shop_category_subfilter)}")
                        val contentSubSubFilterCategory = ViewBindings.findChildViewById<LinearLayout>(subCategoryItem, R.id.content_subsubfilter_shop_category)
                            ?: throw NullPointerException("Missing required view with ID: ${subCategoryItem.resources.getResourceName(R.id.content_subsubfilter_shop_category)}")
                        val itemFilterCategory = ViewBindings.findChildViewById<ConstraintLayout>(subCategoryItem, R.id.item_filter_subcategory)
                            ?: throw NullPointerException("Missing required view with ID: ${subCategoryItem.resources.getResourceName(R.id.item_filter_subcategory)}")
                        val ivItemArrow = ViewBindings.findChildViewById<AppCompatImageView>(subCategoryItem, R.id.iv_item_intake_arrow_subFilter)
                            ?: throw NullPointerException("Missing required view with ID: ${subCategoryItem.resources.getResourceName(R.id.iv_item_intake_arrow_subFilter)}")
                        val viewShopDivider = ViewBindings.findChildViewById<LinearLayout>(subCategoryItem, R.id.view_shop_divider_subilter)
                            ?: throw NullPointerException("Missing required view with ID: ${subCategoryItem.resources.getResourceName(R.id.view_shop_divider_subilter)}")

                        val checkableRowHolder = CheckableRowHolder(
                            subCategoryItem as LinearLayout,
                            checkBoxSubItem,
                            contentSubSubFilterCategory,
                            itemFilterCategory,
                            ivItemArrow,
                            RowModel(viewShopDivider),
                            1
                        )
                        checkableRowHolder.icon.isVisible =
                            subCategory.children.isNullOrEmpty().not()

                        // The subcategory click listener receives the sub row's holder, the
                        // subcategory, the top-level holder and the top-level category.
                        checkableRowHolder.checkBox.setOnClickListener(
                            CategoryFilterClickListener(
                                checkableRowHolder,
                                subCategory,
                                viewHolder,
                                listShopCategory
                            )
                        )
                        checkableRowHolder.checkBox.text = subCategory.name

                        viewHolder.binding.content.addView(checkableRowHolder.root)
                        // The map is keyed by id, so two subcategories with the same id leave only
                        // the later checkbox registered.
                        viewHolder.subcategories[subCategory.id] =
                            checkableRowHolder.checkBox

                        if (checkableRowHolder.content.childCount == 0) {
                            // Each grandchild row becomes a TaggedPayload of its root, checkbox
                            // and divider, and its checkbox is read back through secondValue.
                            subCategory.children?.forEach { subSubCategory ->
                                val subSubCategoryItem =
                                    LayoutInflater.from(viewHolder.binding.root.context)
                                        .inflate(
                                            R.layout.item_subsubfilter_in_category,
                                            null,
                                            false
                                        )
                                val checkBoxItemSubSub =
                                    ViewBindings.findChildViewById<CheckBox>(subSubCategoryItem, R.id.cb_shop_category_subfilter)
                                        ?: throw NullPointerException(
                                            "Missing required view with ID: ${
                                                subSubCategoryItem.resources.getResourceName(
                                                    R.id.cb_shop_category_subfilter
                                                )
                                            }"
                                        )
                                val viewDivider =
                                    ViewBindings.findChildViewById<LinearLayout>(subSubCategoryItem, R.id.view_shop_divider_subilter)
                                        ?: throw NullPointerException(
                                            "Missing required view with ID: ${
                                                subSubCategoryItem.resources.getResourceName(
                                                    R.id.view_shop_divider_subilter
                                                )
                                            }"
                                        )
                                val subSubCategoryHolder = TaggedPayload(
                                    subSubCategoryItem as ConstraintLayout,
                                    checkBoxItemSubSub,
                                    RowModel(viewDivider)
                                )

                                // The grandchild listener receives its own payload together with
                                // every level above it: the top holder, the subcategory, the sub
                                // row holder, the grandchild and the top category.
                                checkBoxItemSubSub.setOnClickListener(
                                    SubFilterClickListener(
                                        subSubCategoryHolder,
                                        viewHolder,
                                        subCategory,
                                        checkableRowHolder,
                                        subSubCategory,
                                        listShopCategory
                                    )
                                )

                                (subSubCategoryHolder.secondValue as CheckBox).text = subSubCategory.name
                                checkableRowHolder.content.addView(subSubCategoryHolder.layout)
                                // One subSubCategories map serves the whole top-level row, so
                                // equal ids under different subcategories overwrite each other.
                                viewHolder.subSubCategories[subSubCategory.id] =
                                    subSubCategoryHolder.secondValue as CheckBox
                            }
                        }

                        // The sub row's arrow icon gets a ClickDispatcher for that sub row's
                        // holder; the top-level icon below gets one for the whole holder.
                        checkableRowHolder.icon.setOnClickListener(
                            ClickDispatcher(checkableRowHolder)
                        )
                    }
                }

                // This listener is set after the child rows are built.
                viewHolder.binding.icon.setOnClickListener(
                    ClickDispatcher(viewHolder)
                )
            }

            7 -> {
                // The language name and checked state come from the item on every bind, so a
                // recycled row shows the current item's selection.
                val viewHolder = holder as LanguageViewHolder
                val languageItem = (data as ArrayList<*>)[position] as LanguageDataSettings
                val languageListener = extra as LanguageListener
                val rbChangeLanguage = viewHolder.itemView.findViewById<RadioButton>(R.id.rb_change_language)
                rbChangeLanguage.text = languageItem.languageName
                rbChangeLanguage.isChecked = languageItem.selected
                val clickableView = viewHolder.itemView.findViewById<View>(R.id.item_click_change_language)
                // The click goes on a separate clickable view, not on the radio button itself, and
                // the ClickHandler receives the listener and the language item.
                clickableView.setOnClickListener(ClickHandler(languageListener, languageItem))
            }

            else -> {
                val viewHolder =
                    (holder as VideoViewHolder)
                // Loads the video's image url through Glide, with the same null-thumbnail and
                // disk-cache setup as the product rows.
                val cell = (data as ArrayList<*>)[position] as Video
                val icPhoto =
                    viewHolder.itemView.findViewById<ImageView>(R.id.iv_photo_options)
                val photoUrl = cell.image.url
                Glide.with(icPhoto)
                    .load(photoUrl)
                    .thumbnail(Glide.with(icPhoto).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(icPhoto)
                viewHolder.itemView.findViewById<TextView>(R.id.tv_title_options).text = cell.title
                // Videos that are not free show the premium icon. Those whose url is also null or
                // empty show the gradient frame as well. Free videos do not change either view in
                // this bind.
                if (!cell.isFree) {
                    viewHolder.itemView.findViewById<View>(R.id.icon_virtual_premium).visibility =
                        View.VISIBLE
                    if (cell.url.isNullOrEmpty()) {
                        viewHolder.itemView.findViewById<View>(R.id.frame_gradient_premium).also {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
                // Both the click and the long-click listener receive the adapter and the position
                // captured at this bind.
                viewHolder.itemView.setOnClickListener(
                    AdapterPositionClickListener(this, position, null as Unit?)
                )
                viewHolder.itemView.setOnLongClickListener(
                    VideoLongClickListener(
                        this,
                        position
                    )
                )
            }
        }
    }

    /**
     * Resets every diary bound flag so the next bind of each position runs its component again;
     * rows only rebind once the adapter is notified. It works only in diary mode, because in any
     * other mode extra is not a MutableList<Boolean> and the cast throws.
     */
    fun clearChecks() {
        val viewTypeMultiSelect = extra as MutableList<Boolean>
        repeat(viewTypeMultiSelect.size) {
            viewTypeMultiSelect[it] = false
        }
    }
}
