/*
 * Drives one RecyclerView for five unrelated lists: professionals of a category under a search
 * header, a health-test header with downloadable entries, booking slots, highlighted shop
 * products, and the templates of an objective. The constructor that is called fixes a mode code
 * and fills three untyped slots, data, listener and payload, whose meaning depends on that mode.
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder each branch on the mode
 * and cast the slots back, so a slot holding the wrong type fails with a ClassCastException at
 * runtime. Modes 0 and 1 put a header row at position 0 and shift item indexes by one; the other
 * modes index their list directly.
 */
package app.chat2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.binding.ItemHighlightProductBinding
import com.google.android.material.imageview.ShapeableImageView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.healthtest.DownloadTestDataItem
import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.ProfessionalForNewChat
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.common.utils.DateUtils
import app.binding.ConversationBinding
import listeners.ProfessionalForNewChatListener
import app.clicks.ClickHandler
import app.centers.selector.ItemClickListener
import app.dispatch3.DelegateBinding
import app.selection.callback.ClickDispatcher
import app.obsalin.ui.PlaceholderViewHolder
import app.obsalin.ui.ObsaLinActions
import app.shop.category.CurrencyViewHolder
import app.shop2.ProductSelectionListener
import formatting.DecimalFormatter
import healthtest.adapters.DataActionClickListener
import healthtest.adapters.PlaceholderViewHolderM
import healthtest.adapters.TextCallback
import healthtest.adapters.WeightPlaceholderViewHolderF
import timetable.booking.BookingSlotListener
import timezone.InflatingViewHolder
import ui.header.HeaderTestData
import viewholders.DelegateViewHolder
import viewholders.ToolbarViewHolder

/**
 * Has no primary constructor, so every secondary constructor must assign viewType, data, listener
 * and payload itself. The adapter never changes mode after construction.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode code: 0 professionals, 1 health test, 2 booking slots, 3 highlighted products, 4
     * objective templates. It is not a RecyclerView row type; getItemViewType maps it to row types
     * separately.
     */
    private val viewType: Int
    /**
     * Holds the shared context object of the mode: a Context in mode 4, ShopHighlightsProducts in
     * 3, BookingAction in 2, ProfessionalCategory in 0 and HeaderTestData in 1. The payload slot
     * holds the row list, except in mode 3 where it holds the Currency.
     */
    private val data: Any?
    val listener: Any?
    val payload: Any?

    /**
     * @param context Context to resources retrieval
     * @param delegate Clicks callbacks
     */
    constructor(
        context: Context?, delegate: ObsaLinActions, objectiveAndTemplates: Pair<Objective, List<Template>>?
    ) : super() {
        // Mode 4 takes its row count from the template list in the pair's second element, and
        // every row shows the pair's objective photo. The Context is used only to read the
        // no-title string.
        viewType = 4
        this.data = context
        this.listener = delegate
        this.payload = objectiveAndTemplates
    }


    constructor(data: ShopHighlightsProducts?, listener: ProductSelectionListener, currency: Currency) : super() {
        // Mode 3 reads its rows from data.productsHighlights. The currency is handed to each view
        // holder when it is created rather than read again at bind time.
        viewType = 3
        this.data = data
        this.listener = listener
        this.payload = currency
    }

    constructor(listData: ArrayList<BookingData>?, bookingAction: BookingAction, listener: BookingSlotListener?) : super() {
        // Mode 2 makes one row per BookingData in payload. The single BookingAction in data sets
        // the label, button text and fallback colour for every row.
        viewType = 2
        this.data = bookingAction
        this.payload = listData
        this.listener = listener
    }

    constructor(dataStaff: ProfessionalCategory?, listener: ProfessionalForNewChatListener?) : super() {
        // Mode 0 shows the category name in a header followed by one row per professional.
        viewType = 0
        this.data = dataStaff
        this.listener = listener
        // The staff is copied into a list owned by the adapter, so setProfessionals can clear and
        // refill it without touching the category's own list. A null category or a null staff list
        // gives an empty list.
        val staff = ArrayList<ProfessionalForNewChat>()
        staff.clear()
        staff.addAll(dataStaff?.staff ?: arrayListOf())
        this.payload = staff
    }

    /** Replaces the staff rows of the professionals list after a search. */
    fun setProfessionals(professionals: List<ProfessionalForNewChat>) {
        (payload as ArrayList<ProfessionalForNewChat>).apply { clear(); addAll(professionals) }
        // Rebinds every row, the header included, so its no-results label is evaluated again
        // against the new list.
        notifyDataSetChanged()
    }


    constructor(selectedStep: HeaderTestData?, data: ArrayList<DownloadTestDataItem>?, listener: TextCallback?) : super() {
        // Mode 1 shows a header built from selectedStep, then one row per download item. A null
        // list leaves only the header.
        this.viewType = 1
        this.data = selectedStep
        this.payload = data
        this.listener = listener
    }


    /**
     * Mode 0 returns 1 for the header and 2 for the rest, while mode 1 returns 0 for the header
     * and 1 for the rest. onCreateViewHolder relies on exactly these codes: in mode 0 only 1
     * builds the header, and in mode 1 only 0 does. Example: mode 0, position 3, gives type 2, a
     * professional row bound from payload index 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            0 -> when (position) {
                0 -> 1
                else -> 2
            }
            1 -> when (position) {
                0 -> 0
                else -> 1
            }
            else -> 0
        }
    }

    /**
     * The count has to agree with the indexing in onBindViewHolder, which subtracts one for the
     * header in modes 0 and 1 only.
     */
    override fun getItemCount(): Int {

        return when (viewType) {
            2 -> {
                (payload as ArrayList<*>).size
            }
            3 -> {
                (data as ShopHighlightsProducts).productsHighlights.size
            }
            // The header row is counted on top of the list, so three professionals give 4 rows. An
            // empty list still shows the header.
            0 -> (payload as ArrayList<*>).size.plus(1)
            // A null download list counts as empty, giving the header alone.
            1 -> ((payload as ArrayList<*>?)?.size ?: 0) + 1
            else -> {
                ((payload as Pair<*, *>).second as List<*>).size
            }
        }
    }


    /**
     * Each branch casts holder to the type that onCreateViewHolder builds for the same mode and
     * row type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            2 -> {
                (holder as InflatingViewHolder).apply {
                    // Booking rows have no header, so the position indexes the list directly.
                    val infoBooking = (payload as ArrayList<BookingData>)[position]
                    val actionType = (data as BookingAction).type
                    val actionColor = (data as BookingAction).color
                    val listener = (listener as BookingSlotListener)

                    itemView.findViewById<TextView>(R.id.tv_booking_detail_name).text = infoBooking.titleStaffAssign

                    itemView.findViewById<TextView>(R.id.tv_booking_detail_hour).text = infoBooking.convertedHour

                    val vBackground = itemView.findViewById<View>(R.id.ly_booking_detail_color)

                    // The row's own colour takes priority. The action's colour is used when the
                    // row colour is null or empty.
                    val colorString = if (infoBooking.color.isNullOrEmpty()) {
                        actionColor
                    } else {
                        infoBooking.color
                    }
                    // Six hex digits are accepted with or without a leading '#': "1A2B3C" becomes
                    // "#1A2B3C". Any other length, such as "#FFF" or an eight-digit value, falls
                    // back to white. So does a null colour, and so does a parse exception from a
                    // string like "ZZZZZZ".
                    val colorStatus =
                        try {
                            when {
                                (colorString == null) -> {
                                    null
                                }
                                colorString.startsWith("#") && colorString.substringAfter("#").length == 6 -> {
                                    Color.parseColor(colorString)
                                }
                                !colorString.startsWith("#") && colorString.length == 6 -> {
                                    Color.parseColor("#$colorString")
                                }
                                else -> {
                                    Color.parseColor("#FFFFFF")
                                }
                            }
                                ?: Color.parseColor("#FFFFFF")
                        } catch (e: Exception) {
                            Color.parseColor("#FFFFFF")
                        }
                    vBackground.setBackgroundColor(colorStatus)

                    // All rows share one action type, because it comes from the single
                    // BookingAction. A recycled holder therefore never carries an icon from the
                    // other action type.
                    if (actionType == BookingActionType.CANCEL_APPOINTMENT) {
                        itemView.findViewById<ImageView>(R.id.iv_booking_detail_status).apply {
                            this.setImageResource(R.drawable.ic_check_circle)
                            this.drawable.setTint(ContextCompat.getColor(itemView.context, R.color.status_green))
                        }
                        itemView.findViewById<TextView>(R.id.tv_booking_detail_action).text = itemView.context.getString(R.string.txt_reserved)

                    } else {
                        itemView.findViewById<TextView>(R.id.tv_booking_detail_action).text =
                            itemView.context.getString(R.string.txt_book_appointment)
                    }


                    val layoutContent = itemView.findViewById<LinearLayout>(R.id.ly_booking_detail_content)
                    // Holders are recycled, so the views added by the previous binding are removed
                    // here; without this the detail lines would pile up on every rebind.
                    layoutContent.removeAllViews()

                    // Separator height comes from a dimension resource and is truncated to whole
                    // pixels by toInt().
                    val lpSeparator = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemView.context.resources.getDimension(R.dimen.distance_item_booking_separator).toInt()
                    )

                    // Each detail entry adds a separator and then a data line. After the loop one
                    // more separator and the button are added, so n entries give 2n + 2 children:
                    // three entries give 8.
                    infoBooking.data.forEach { bookingData ->
                        val viewSeparator = inflater.inflate(R.layout.item_separator, null, false)
                        layoutContent.addView(viewSeparator, lpSeparator)

                        val viewItem = inflater.inflate(R.layout.item_booking_detail_data, null, false)
                        viewItem.findViewById<TextView>(R.id.tv_booking_detail_data_title).text =
                            viewItem.context.getString(bookingData.type.resourceString)

                        viewItem.findViewById<TextView>(R.id.tv_booking_detail_data_info).text = bookingData.info

                        viewItem.findViewById<ImageView>(R.id.iv_booking_detail_data_icon).setImageResource(bookingData.type.resourceImage)

                        layoutContent.addView(viewItem)
                    }
                    val viewButton = inflater.inflate(R.layout.item_booking_detail_button, null, false)
                    // The place selector in the button layout is hidden on every booking row.
                    viewButton.findViewById<View>(R.id.ly_booking_detail_place_selector).visibility = View.GONE
                    val btnAction = viewButton.findViewById<Button>(R.id.btn_booking_detail_action)
                    // Only BOOK_APPOINTMENT gets the book label and the corporate colour. Every
                    // other action type gets the cancel label and the cancel colour.
                    btnAction.text = if (actionType == BookingActionType.BOOK_APPOINTMENT) {
                        itemView.context.getString(R.string.txt_book_appointment)
                    } else {
                        itemView.context.getString(R.string.txt_cancel_appointment)
                    }
                    val colorBg = if (actionType == BookingActionType.BOOK_APPOINTMENT) {
                        R.color.corporate_color
                    } else {
                        R.color.background_booking_button_cancel
                    }
                    btnAction.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, colorBg))

                    btnAction.isVisible = true
                    // The click handler captures this row's BookingData together with the slot
                    // listener.
                    btnAction.setOnClickListener(ClickHandler(listener, infoBooking))

                    layoutContent.addView(inflater.inflate(R.layout.item_separator, null, false), lpSeparator)
                    layoutContent.addView(viewButton)

                    // The content container is forced visible only for CANCEL_APPOINTMENT. For
                    // other types its visibility is not changed here.
                    if (actionType == BookingActionType.CANCEL_APPOINTMENT) {
                        layoutContent.isVisible = true
                    }
                    itemView.setOnClickListener(ClickDispatcher(this))
                }
            }
            3 -> {

                with(holder as CurrencyViewHolder) {
                    // Product rows have no header, so the position indexes the highlights list
                    // directly.
                    val product = (data as ShopHighlightsProducts).productsHighlights[position]
                    (binding.tvTitle as TextView).text = product.name

                    val etv = binding.tvDescription as TextView
                    etv.text = product.descriptionShort

                    val ivProduct = binding.ivProduct as ShapeableImageView
                    Glide.with(ivProduct).load(product.urlDefaultImage?.url).thumbnail(Glide.with(ivProduct).load(null as String?)).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).into(ivProduct)
                    // When the product has no price, the price text is cleared and the
                    // before-discount text hidden.
                    product.priceProduct?.let {
                        // The struck-through old price appears only when priceBeforeDiscount is
                        // above zero. Both prices are built as DecimalFormatter output with 2 as
                        // its second argument, followed directly by the currency symbol with no
                        // space.
                        if (it.priceBeforeDiscount > 0.0) {
                            val stitd = binding.tvBeforeDiscount as TextView
                            stitd.paint.apply {
                                // Assigning flags replaces every other paint flag with the
                                // strike-through flag alone, rather than adding to the existing
                                // ones.
                                flags = Paint.STRIKE_THRU_TEXT_FLAG
                            }
                            stitd.text = java.lang.String.format(
                                "%s%s",
                                DecimalFormatter.format(it.priceBeforeDiscount, 2),
                                currency.symbol
                            )

                            // Made visible again explicitly because a recycled holder may have
                            // hidden it while showing an undiscounted product.
                            stitd.isVisible = true

                            (binding.tvPrice as TextView).text = java.lang.String.format(
                                "%s%s",
                                DecimalFormatter.format(it.price, 2),
                                currency.symbol
                            )
                        } else {
                            (binding.tvPrice as TextView).text = java.lang.String.format(
                                "%s%s",
                                DecimalFormatter.format(it.price, 2),
                                currency.symbol
                            )
                            (binding.tvBeforeDiscount as TextView).isVisible = false
                        }
                    } ?: run {
                        (binding.tvPrice as TextView).text = ""
                        (binding.tvBeforeDiscount as TextView).isVisible = false
                    }
                    // The click handler receives the adapter and the product of this row.
                    itemView.setOnClickListener(ClickHandler(this@MultiTypeAdapter, product))


                }
            }
            0 -> {
                // The header is recognised by its holder type rather than by position.
                if (holder is ToolbarViewHolder) {
                    val title = (data as ProfessionalCategory?)?.name ?: ""
                    // Read from the current list, so it reflects the latest setProfessionals call.
                    val withoutResults = (payload as ArrayList<ProfessionalForNewChat>).isEmpty()
                    with(holder.binding) {
                        getTitle().text = title
                        // Shown only when a search text is typed and no professional matches it
                        getWithoutResults().visibility =
                            if (getSearch().getText().trim().isEmpty() || !withoutResults) View.GONE else View.VISIBLE
                    }
                } else {
                    with(holder as DelegateViewHolder) {
                        // Shifted by one for the header: position 1 shows payload index 0.
                        val item = (payload as ArrayList<ProfessionalForNewChat>)[position - 1]
                        val urlPhoto = item.urlPhoto

                        with(binding) {
                            val ivProfessional = ivProfessionalToConversationAvatar as ShapeableImageView
                            // The avatar is loaded from the professional's photo URL and cached on
                            // disk in both original and transformed form.
                            Glide.with(ivProfessional)
                                .load(urlPhoto)
                                .thumbnail(Glide.with(ivProfessional).load(null as String?))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivProfessional)
                            (tvProfessionalToConversationName as TextView).text = item.name
                            (tvProfessionalToConversationCategory as TextView).text = item.category

                            (ivProfessionalToConversationIcon as ImageView).setOnClickListener(ClickHandler(holder, item))
                        }
                    }
                }
            }
            4 -> {
                with(holder as PlaceholderViewHolder) {
                    val context = (data as Context)
                    val (objective, templates) = (payload as Pair<Objective, List<Template>>)
                    // Template rows have no header, so the position indexes the template list
                    // directly.
                    val template = templates[position]
                    // Every template row shows the objective's photo, not an image of its own.
                    val urlPhoto = objective.urlPhoto

                    val ivObsaLinTemplate = itemView.findViewById<ImageView>(R.id.iv_self_training_template)
                    Glide.with(ivObsaLinTemplate).load(urlPhoto).thumbnail(Glide.with(ivObsaLinTemplate).load(null as String?)).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                        ivObsaLinTemplate
                    )

                    val description = template.description
                    // A null or empty description shows the no-title string, read through the
                    // Context stored in data.
                    if (description.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.tv_self_training_template).text = context.getString(R.string.txt_no_title)
                    } else {
                        itemView.findViewById<TextView>(R.id.tv_self_training_template).text = template.description
                    }

                    // The position is captured when the row is bound and is passed to the listener
                    // together with the adapter.
                    itemView.setOnClickListener(ItemClickListener(this@MultiTypeAdapter, position))
                }
            }
            1 -> {
                if (holder is PlaceholderViewHolderM) {
                    with(holder) {
                        // The header is built entirely from the HeaderTestData in data; the
                        // download list is not used for it.
                        val healthExamRow = data as HeaderTestData
                        val title = healthExamRow.title
                        itemView.findViewById<TextView>(R.id.tv_title_health_test).text = title

                        val healthExamActionWidget = itemView.findViewById<HeaderAssistant>(R.id.header_assistant)
                        // The left and right actions get the same header data and differ only in
                        // the number passed with it, 4 for the left action and 5 for the right.
                        healthExamActionWidget.setOnClickLeftListener(DataActionClickListener(healthExamRow, 4))
                        healthExamActionWidget.setOnClickRightListener(DataActionClickListener(healthExamRow, 5))
                        // The no-data label is only ever set to visible here, and only when the
                        // header data reports isEmpty.
                        if (healthExamRow.isEmpty) {
                            itemView.findViewById<View>(R.id.tv_not_data_test).visibility = View.VISIBLE
                        }
                    }
                } else {
                    (payload as ArrayList<DownloadTestDataItem>?)?.let { items ->
                        val item = items[position - 1]
                        val listener = (listener as TextCallback)
                        with(holder as WeightPlaceholderViewHolderF) {
                            // The item date is rendered by DateUtils using the format held in the
                            // string resource.
                            itemView.findViewById<TextView>(R.id.tv_date_resource_download).text =
                                DateUtils.formatDate(item.date, itemView.context, R.string.txt_format_date)

                            // The download icon gets the TextCallback listener together with this
                            // row's item.
                            itemView.findViewById<ImageView>(R.id.iv_download_resource).setOnClickListener(ClickHandler(listener, item))
                            itemView.findViewById<TextView>(R.id.tv_name_resource_download).text = item.observation
                        }

                    }
                }
            }
        }
    }

    /**
     * The mode picks the layout. In modes 0 and 1 the row type from getItemViewType decides
     * between the header and an item row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {


        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_detail, parent, false)
                InflatingViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_highlight_product, parent, false)
                // missingId always holds the id being looked up. When a lookup returns null, the
                // nested checks stop and the exception names that view.
                var missingId = R.id.card_highlight_product
                val card = ViewBindings.findChildViewById<CardView>(view, missingId)
                if (card != null) {
                    missingId = R.id.guideline
                    val guideline = ViewBindings.findChildViewById<Guideline>(view, missingId)
                    if (guideline != null) {
                        missingId = R.id.iv_shop_highlight_product
                        val ivProduct = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                        if (ivProduct != null) {
                            missingId = R.id.tv_shop_highlight_product_before_discount
                            val tvBeforeDiscount = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvBeforeDiscount != null) {
                                missingId = R.id.tv_shop_highlight_product_description
                                val tvDescription = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (tvDescription != null) {
                                    missingId = R.id.tv_shop_highlight_product_price
                                    val tvPrice = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (tvPrice != null) {
                                        missingId = R.id.tv_shop_highlight_product_title
                                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (tvTitle != null) {
                                            // The order of the constructor arguments must match
                                            // ItemHighlightProductBinding. Its views are read by name
                                            // when binding.
                                            val binding = ItemHighlightProductBinding(
                                                view as FrameLayout, card, guideline, ivProduct,
                                                tvBeforeDiscount, tvDescription, tvPrice, tvTitle
                                            )
                                            // The bind step reads currency.symbol from this
                                            // holder, so this is the only place the Currency
                                            // reaches the product rows.
                                            return CurrencyViewHolder(binding, payload as Currency)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returned null. getResourceName turns
                // the numeric id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            0 -> {
                when (itemType) {
                    1 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.header_professional_for_new_chat, parent, false)
                        var missingId = R.id.search_component
                        val searchComponent = ViewBindings.findChildViewById<SearchComponent>(view, missingId)
                        if (searchComponent != null) {
                            missingId = R.id.separator
                            val separator = ViewBindings.findChildViewById<View>(view, missingId)
                            if (separator != null) {
                                missingId = R.id.toolbar_component
                                val toolbarComponent = ViewBindings.findChildViewById<ToolbarComponent>(view, missingId)
                                if (toolbarComponent != null) {
                                    missingId = R.id.tv_professional_category_for_new_chat_title
                                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (tvTitle != null) {
                                        missingId = R.id.tv_professional_filter_without_results
                                        val tvWithoutResults = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (tvWithoutResults != null) {
                                            val binding = app.binding.ProfessionalHeaderBinding(
                                                view as ConstraintLayout, searchComponent, separator,
                                                toolbarComponent, tvTitle, tvWithoutResults
                                            )
                                            // The mode 0 listener must also implement
                                            // SearchListener, otherwise creating the header throws
                                            // a ClassCastException. The list size is passed as an
                                            // Int copy taken at creation time, so later
                                            // setProfessionals calls do not change the value the
                                            // holder received.
                                            return ToolbarViewHolder(binding, listener as app.search.SearchListener, (payload as ArrayList<ProfessionalForNewChat>).size)
                                        }
                                    }
                                }
                            }
                        }
                        // Names the first header view that could not be found.
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                    else -> {
                        val itemProfessional = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_professionals_for_new_chat, parent, false)
                        var missingId = R.id.guideline
                        val guideline = ViewBindings.findChildViewById<Guideline>(itemProfessional, missingId)
                        if (guideline != null) {
                            missingId = R.id.iv_professional_to_conversation_avatar
                            val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(itemProfessional, missingId)
                            if (ivAvatar != null) {
                                missingId = R.id.iv_professional_to_conversation_icon
                                val ivIcon = ViewBindings.findChildViewById<ImageView>(itemProfessional, missingId)
                                if (ivIcon != null) {
                                    missingId = R.id.separator
                                    val separator = ViewBindings.findChildViewById<View>(itemProfessional, missingId)
                                    if (separator != null) {
                                        missingId = R.id.tv_professional_to_conversation_category
                                        val tvCategory = ViewBindings.findChildViewById<TextView>(itemProfessional, missingId)
                                        if (tvCategory != null) {
                                            missingId = R.id.tv_professional_to_conversation_name
                                            val tvName = ViewBindings.findChildViewById<TextView>(itemProfessional, missingId)
                                            if (tvName != null) {
                                                val itemBinding = DelegateBinding(
                                                    itemProfessional as ConstraintLayout, guideline, ivAvatar,
                                                    ivIcon, separator, tvCategory, tvName
                                                )
                                                // Professional rows receive the same listener object
                                                // as the header, cast to
                                                // ProfessionalForNewChatListener.
                                                return DelegateViewHolder(itemBinding, listener as ProfessionalForNewChatListener)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Names the first view missing from the professional row layout.
                        throw NullPointerException("Missing required view with ID: " + itemProfessional.resources.getResourceName(missingId))
                    }
                }
            }
            1 -> {
                // Row type 0 is the mode 1 header; every other type builds a download row.
                if (itemType == 0)
                    PlaceholderViewHolderM(LayoutInflater.from(parent.context).inflate(R.layout.content_basic_health_test, parent, false))
                else
                    WeightPlaceholderViewHolderF(LayoutInflater.from(parent.context).inflate(R.layout.item_resource_download, parent, false))
            }
            else -> {
                // Covers mode 4 and any other mode code, which always gets the template row
                // layout.
                PlaceholderViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_self_training_template_by_objective, parent, false)
                )
            }
        }
    }

}
