/*
 * Drives a RecyclerView list that mixes header text, one shared chips view, section titles, plan
 * cards and allowance cards, and lets the user narrow it to plans or to allowances. The full list
 * passed in as tempItems is kept as is, while items holds the rows on screen; filter rebuilds
 * items from tempItems and then calls notifyDataSetChanged. Each CellItem carries a
 * ProductsCollectionAdapterItemType whose int is the RecyclerView view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder all branch on the same enum and cast to the matching
 * subclass and holder. Taps on plan and allowance cards go to the
 * AllowancePlanAdapterActionListener.
 */
package prilatia.net.optixapp.features.onboarding.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.floor

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.image.loadImage

/**
 * tempItems is the unfiltered source list and stays the same for the adapter's life.
 * chipsContainer is a single external view that is moved into the chips cell on bind. A null
 * chipsContainer leaves the chips cell empty.
 */
class OnboardingAllowancePlanAdapter(val context: Context, private val tempItems: ArrayList<CellItem>, private val chipsContainer: RelativeLayout?, val listener : AllowancePlanAdapterActionListener) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(){
    /**
     * Receives taps from bound cards. onPlanClicked is fired from a plan card's action button
     * area, and onAllowanceClicked from anywhere on an allowance card.
     */
    interface AllowancePlanAdapterActionListener
    {
        fun onPlanClicked(plan: MemberPlan)
        fun onAllowanceClicked(allowance: ProductItem)
    }

    private val inflater: LayoutInflater = context.let { LayoutInflater.from(it) }
    /**
     * Base row model whose type chooses both the layout and the bind branch. onBindViewHolder
     * casts a row to a subclass based only on type, so a bare CellItem built with a data-carrying
     * type, such as CELL_PLAN_ITEM, would fail that cast with ClassCastException.
     */
    open class CellItem( val type: ProductsCollectionAdapterItemType)

    class CellChipsItem() : CellItem(ProductsCollectionAdapterItemType.CELL_CHIPS)
    class CellCollectionTitleItem(val title: String): CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE)
    class CellCollectionDescriptionItem(val description: String): CellItem(ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION)
    class CellSectionPlanTitleItem(val title: String): CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE)
    class CellSectionAllowanceTitleItem(val title: String): CellItem(ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE)
    class CellPlanItem(val plan: MemberPlan): CellItem(ProductsCollectionAdapterItemType.CELL_PLAN_ITEM)
    class CellAllowanceItem(val allowance: ProductItem): CellItem(ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM)

    /**
     * Bitmap for the DETAILS button, drawn on the first plan bind and then reused by every later
     * plan card from this adapter instance.
     */
    private var detailButtonBitmapCache: Bitmap? = null

    /**
     * The int values are the RecyclerView view types and must stay unique, because fromInt maps a
     * view type back to the first entry with that value. They are not ordered: the allowance
     * section title uses 11 while the following entries use 6 to 10.
     */
    enum class ProductsCollectionAdapterItemType(val type: Int) {
        CELL_COLLECTION_TITLE(2),
        CELL_COLLECTION_DESCRIPTION(3),
        CELL_CHIPS(4),
        CELL_SECTION_PLAN_TITLE(5),
        CELL_SECTION_ALLOWANCE_TITLE(11),
        CELL_SECTION_NO_TITLE(6),
        CELL_PLAN_ITEM(7),
        CELL_ALLOWANCE_ITEM(8),
        CELL_FOOTER_SPACER(9),
        CELL_EMPTY_STATE(10);

        companion object {
            /**
             * first throws NoSuchElementException when no entry has the given value, so
             * onCreateViewHolder only works for view types produced by getItemViewType.
             */
            fun fromInt(value: Int) = values().first { it.type == value }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the enum's int, not its ordinal, so changing an entry's number changes its view
        // type and its recycling pool.
        return items[position].type.type
    }

    /**
     * Starts as the same list object as tempItems. It is swapped for a new list by filter, except
     * for TYPE_ALL, which points it back at tempItems itself.
     */
    var items: ArrayList<CellItem> = tempItems

    /**
     * Height used for the footer spacer row and as the lower bound for the empty-state row's
     * height.
     */
    private var footerHeight = 0

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Filter ids accepted by filter. TYPE_ALLOWANCE uses the label "Passes", so callers must
         * pass these exact strings.
         */
        const val TYPE_PLANS = "Plans"
        const val TYPE_ALLOWANCE = "Passes"
        const val TYPE_ALL = "All"
    }

    // Rebuilds the visible items from the full list for the chosen filter
    fun filter(id: String) {
        // A fresh list is built so that tempItems is never changed by filtering. Any id other than
        // the three constants leaves this list empty, so the adapter then shows no rows.
        items = ArrayList<CellItem>()
        when (id) {
            TYPE_PLANS -> {
                for (cellItem in tempItems) {
                    // Plans view keeps every row except allowance items and both section titles,
                    // so the plan cards appear with no section header. Header, chips, footer and
                    // empty-state rows stay. For example, [title, chips, planTitle, plan,
                    // allowanceTitle, allowance] becomes [title, chips, plan].
                    if (cellItem.type !== ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE &&
                        cellItem.type !== ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM &&
                        cellItem.type !== ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE) {
                        items.add(cellItem)
                    }
                }
            }
            TYPE_ALL -> {
                // Shares the source list rather than copying it, so later changes made through
                // items also change tempItems.
                items = tempItems
            }
            TYPE_ALLOWANCE -> {
                for (cellItem in tempItems) {
                    // Mirror of the plans branch: plan items and both section titles are dropped,
                    // leaving allowance cards with no section header, together with the shared
                    // header and chips rows.
                    if (cellItem.type !== ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE &&
                        cellItem.type !== ProductsCollectionAdapterItemType.CELL_PLAN_ITEM &&
                        cellItem.type !== ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE) {
                        items.add(cellItem)
                    }
                }
            }
        }
        // A full refresh is needed because the old and new lists can differ in length and order,
        // with no per-item change events.
        notifyDataSetChanged()
    }

    /**
     * Holds no view references. It is reused for the zero-size CELL_SECTION_NO_TITLE row as well
     * as for the chips row.
     */
    private class ViewHolderChips(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
    private class ViewHolderCollectionTitle(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }
    private class ViewHolderCollectionDescription(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }
    private class ViewHolderSectionTitle(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }
    private class ViewHolderPlanItem(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val backgroundView: ImageView = itemView.findViewById(R.id.backgroundView)
        val planNameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        val usageLayout: LinearLayout = itemView.findViewById(R.id.usageLayout)
        val actionButtonLayout: RelativeLayout = itemView.findViewById(R.id.actionButtonLayout)
        val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
        val priceDurationTextView: TextView = itemView.findViewById(R.id.priceDurationTextView)
        val trialTextView : TextView = itemView.findViewById(R.id.trialTextView)
    }

    private class ViewHolderFooterSpacerItem(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    }

    private class ViewHolderEmptyState(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    }

    private class ViewHolderAllowanceItem(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val detailTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val priceTextView: TextView = itemView.findViewById(R.id.priceTextView)
        val priceDecimalTextView : TextView = itemView.findViewById(R.id.priceDecimalTextField)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    /**
     * viewType always comes from getItemViewType, so fromInt finds an entry. Per-type padding and
     * size tweaks are applied once here, at creation, rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (ProductsCollectionAdapterItemType.fromInt(viewType)) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                val view: View = inflater.inflate(R.layout.list_item_w_title24, parent, false)
                val viewHolder = ViewHolderCollectionTitle(view)
                // Removing the minimum height and bottom padding lets the collection title sit
                // directly above the description row. The description row then adds its own 8dp
                // top gap.
                view.minimumHeight = 0
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                val view: View = inflater.inflate(R.layout.list_item_w_subtitle, parent, false)
                val viewHolder = ViewHolderCollectionDescription(view)
                view.minimumHeight = 0
                view.setPadding(view.paddingLeft, AppUtil.dpToPixel(8f), view.paddingRight, view.paddingBottom)
                viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE, ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE -> {
                val view: View = inflater.inflate(R.layout.list_section_w_bold_title, parent, false)
                val viewHolder = ViewHolderSectionTitle(view)
                viewHolder.itemView.isClickable = false
                viewHolder
            }

            ProductsCollectionAdapterItemType.CELL_SECTION_NO_TITLE -> {
                val view: View = inflater.inflate(R.layout.list_item_blank, parent, false)
                // Shrinks the blank layout to 0 by 0, so this row type takes no space in the list.
                var params = view.layoutParams
                params.height = 0
                params.width = 0
                view.layoutParams = params
                ViewHolderChips(view)
            }

            ProductsCollectionAdapterItemType.CELL_CHIPS -> {
                val view: View = inflater.inflate(R.layout.list_item_w_viewgroup, parent, false)
                ViewHolderChips(view)
            }

            ProductsCollectionAdapterItemType.CELL_PLAN_ITEM -> {
                val view: View = inflater.inflate(R.layout.plan_sale_list_item, parent, false)
                ViewHolderPlanItem(view)
            }
            ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM -> {
                val view: View = inflater.inflate(R.layout.list_item_allowance_card, parent, false)
                var viewHolder =  ViewHolderAllowanceItem(view)
                viewHolder.itemView.setPadding(viewHolder.itemView.paddingLeft, 0, viewHolder.itemView.paddingRight, viewHolder.itemView.paddingBottom)
                viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> {
                val view: View = inflater.inflate(R.layout.list_item_blank, parent, false)
                var viewHolder = ViewHolderFooterSpacerItem(view)
                viewHolder.itemView.isClickable = false
                viewHolder
            }
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                val view: View = inflater.inflate(R.layout.list_item_product_collection_empty_state, parent, false)
                var viewHolder = ViewHolderEmptyState(view)
                viewHolder.itemView.isClickable = false
                viewHolder
            }
        }
    }

    /**
     * Clears rows left by an earlier bind, because holders are recycled. It then adds one text row
     * for each access of the plan, in list order.
     */
    private fun setUsageLayout(planUsageLayout: LinearLayout, memberPlan: MemberPlan) {
        planUsageLayout.removeAllViews()
        planUsageLayout.visibility = View.VISIBLE
        for (plan in memberPlan.accesses) {
            var planItemView = createPlanItemView(plan.description)
            planUsageLayout.addView(planItemView)
        }
    }

    private fun createPlanItemView(text: String): View {
        // Inflated with no parent, so the layout_ attributes on the root of the usage row layout
        // are not applied; addView then gives the row the LinearLayout's default params.
        val view = inflater.inflate(R.layout.plan_sale_list_item_usage, null)
        findTextView(view, R.id.textView).text = text
        return view
    }

    /**
     * Every branch casts both the row and the holder to the types that match items[position].type.
     * This relies on onCreateViewHolder having built the holder for the same view type.
     */
    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            ProductsCollectionAdapterItemType.CELL_COLLECTION_TITLE -> {
                // Only the text is set here; padding and height were adjusted when the holder was
                // created.
                val collectionTitleItem = items[position] as CellCollectionTitleItem
                (viewHolder as ViewHolderCollectionTitle).titleTextView.text = collectionTitleItem.title
            }
            ProductsCollectionAdapterItemType.CELL_COLLECTION_DESCRIPTION -> {
                val collectionDescriptionItem = items[position] as CellCollectionDescriptionItem
                (viewHolder as ViewHolderCollectionDescription).subtitleTextView.text = collectionDescriptionItem.description
                viewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(context, R.color.black_quaternary))
            }
            ProductsCollectionAdapterItemType.CELL_CHIPS -> {
                // The view group inside the chips cell that receives the shared chipsContainer.
                val vg = (viewHolder as ViewHolderChips).itemView.findViewById<RelativeLayout>(R.id.viewGroup)
                // A view can have only one parent, and addView throws if it already has one. So
                // the container is first detached from wherever it was, for example from a chips
                // cell bound earlier, and then attached here.
                if (chipsContainer !== null) {
                    (chipsContainer.parent as? ViewGroup)?.removeView(chipsContainer)
                    vg.addView(chipsContainer)
                }
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_PLAN_TITLE -> {
                val cellSectionTitleItem = items[position] as CellSectionPlanTitleItem
                (viewHolder as ViewHolderSectionTitle).titleTextView.text = cellSectionTitleItem.title
            }
            ProductsCollectionAdapterItemType.CELL_SECTION_ALLOWANCE_TITLE -> {
                val cellSectionTitleItem = items[position] as CellSectionAllowanceTitleItem
                (viewHolder as ViewHolderSectionTitle).titleTextView.text = cellSectionTitleItem.title
            }
            ProductsCollectionAdapterItemType.CELL_PLAN_ITEM -> {
                val cellItem = items[position] as CellPlanItem
                val holder = viewHolder as ViewHolderPlanItem
                val plan = cellItem.plan

                // Picks the card background in priority order: a valid colour, then a remote
                // image, then a dark fallback.
                var backgroundColor = plan.backgroundColor
                var backgroundImageUrl = plan.backgroundImage
                // Only a seven-character string starting with "#", such as "#1A2B3C", counts as a
                // colour. Other forms, for example "#80FFFFFF" or "red", fall through to the image
                // or fallback branches. setImageResource(0) clears any image left from a recycled
                // card so the colour is visible.
                if (backgroundColor != null && backgroundColor.length == 7 && backgroundColor.startsWith("#")) {
                    // Background color is good. Set it.
                    holder.backgroundView.setBackgroundColor(Color.parseColor(backgroundColor))
                    holder.backgroundView.setImageResource(0)
                } else if (backgroundImageUrl != null && !backgroundImageUrl.isBlank()) {
                    // A background image is given instead of background color. Show a dark rectangle in case we can't load the image.
                    holder.backgroundView.setImageResource(R.color.black_secondary_solid)

                    // A URL that is not http or https, or the literal text "null", leaves the dark
                    // placeholder set just above.
                    if (backgroundImageUrl.isNotEmpty() && backgroundImageUrl != "null" && (backgroundImageUrl.startsWith("http://") || backgroundImageUrl.startsWith("https://"))) {
                        // Seems legit. Load the image.
                        val width = holder.backgroundView.measuredWidth
                        val height = holder.backgroundView.measuredHeight

                        holder.backgroundView.loadImage(backgroundImageUrl, width, height, rounded = false, crop = true)
                    }
                } else {
                    // Nothing given. Let's use a dark rectangle.
                    holder.backgroundView.setImageResource(R.color.black_secondary_solid)
                }

                // Falls back to "$" when there is no organization or it has no currency symbol.
                val currencySymbol = APIVenueService.organization?.currency_symbol ?: "$"

                holder.planNameTextView.text = plan.name
                val formattedPrice = AppUtil.formatCurrency(currencySymbol, plan.price.toFloat())

                // A price above zero shows the formatted amount and the billing terms. Zero or
                // less shows either "Free", when the payment feature is on, or only the billing
                // terms in the price slot, and hides the duration line.
                if (plan.price > 0) {
                    holder.priceTextView.text = formattedPrice
                    holder.priceDurationTextView.text = plan.frequencyTermsLong()
                } else {
                    if (Features.with(context).hasFeature("feature.payment")) {
                        holder.priceTextView.text = "Free"
                    }
                    else {
                        holder.priceTextView.text = plan.frequencyTermsLong()
                    }
                    holder.priceDurationTextView.visibility = View.GONE
                }

                setUsageLayout(holder.usageLayout, plan)

                // A null free_trial_days counts as zero. With 7 days, the text reads "7 days free,
                // then " followed by the formatted price and the billing terms.
                if ((plan.free_trial_days ?: 0) > 0) {
                    holder.trialTextView.text = "${plan.free_trial_days} days free, then $formattedPrice ${plan.frequencyTermsLong()}"
                } else {
                    holder.trialTextView.visibility = View.GONE
                }

                // The click is attached to the action button layout, not to the whole card, so
                // only taps in that area report the plan.
                holder.actionButtonLayout.setOnClickListener {
                    listener.onPlanClicked(plan)
                }

                // The bitmap is sized from the screen width minus 50dp, by 56dp tall. It is built
                // once on the first plan bind, and then every plan card shares it as its button
                // background.
                if (detailButtonBitmapCache == null) {
                    val width = (AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(50f))
                    val height = (AppUtil.dpToPixel(56f))
                    detailButtonBitmapCache = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(detailButtonBitmapCache!!)
                    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    // Fills the whole bitmap with a translucent rounded rectangle with 6dp
                    // corners; the label is cut out of this fill next.
                    fillPaint.color = ContextCompat.getColor(context, R.color.white_smoke_translucent)
                    fillPaint.style = Paint.Style.FILL
                    val corners = (AppUtil.dpToPixel(6f)).toFloat()
                    canvas.drawRoundRect(
                        RectF(
                            0f,
                            0f,
                            width.toFloat(),
                            height.toFloat()
                        ),
                        corners,
                        corners,
                        fillPaint
                    )

                    // Create text
                    val textTypeFace = Typeface.create("sans-serif", Typeface.BOLD)
                    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    textPaint.typeface = textTypeFace
                    textPaint.textAlign = Paint.Align.CENTER
                    textPaint.letterSpacing = 0.03f
                    // Transparent colour combined with PorterDuff SRC mode makes the text replace
                    // the fill pixels with transparent ones. The word is therefore punched out of
                    // the rectangle, and the card background shows through the letters.
                    textPaint.color = Color.TRANSPARENT
                    textPaint.textSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        14f,
                        context.resources.displayMetrics
                    )
                    textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)

                    // ascent is negative and descent positive, so for ascent -13 and descent 3 the
                    // sum is -10 and the offset -5. The baseline then goes to height/2 + 5, which
                    // centres the glyphs vertically.
                    val textHeight = textPaint.descent() + textPaint.ascent()
                    val textOffset = textHeight / 2
                    canvas.drawText(
                        "DETAILS",
                        (canvas.width / 2).toFloat(),
                        (canvas.height / 2 - textOffset),
                        textPaint
                    )
                }
                // The button is not clickable, so it does not consume touches; taps reach
                // actionButtonLayout and its listener.
                val button = Button(context)
                button.isClickable = false
                button.background = BitmapDrawable(context.resources, detailButtonBitmapCache!!)
                holder.actionButtonLayout.addView(button)
            }
            ProductsCollectionAdapterItemType.CELL_ALLOWANCE_ITEM -> {
                val cellItem = items[position] as CellAllowanceItem
                val holder = viewHolder as ViewHolderAllowanceItem

                holder.titleTextView.text = cellItem.allowance.name
                holder.detailTextView.text = cellItem.allowance.description

                // Three cases. With no payment feature and zero cost, both price fields are
                // hidden. With the payment feature and zero cost, the card shows "Free". Any other
                // cost shows the whole part and the fraction in separate fields.
                if (!Features.with(context).hasFeature("feature.payment") && cellItem.allowance.cost == 0f) {
                    holder.priceTextView.visibility = View.GONE
                    holder.priceDecimalTextView.visibility = View.GONE
                } else if (cellItem.allowance.cost == 0f) {
                    holder.priceTextView.text = "Free"
                    holder.priceTextView.visibility = View.VISIBLE
                    holder.priceDecimalTextView.visibility = View.GONE
                }
                else {
                    val currencySymbol = APIVenueService.organization?.currency_symbol ?: "$"
                    // Only the whole part is formatted, by flooring the cost first; the fraction
                    // is shown separately in priceDecimalTextView.
                    val priceText = AppUtil.removeAllTrailingZeros(AppUtil.formatCurrency(currencySymbol, floor(cellItem.allowance.cost.toDouble()).toFloat()).toString())
                    holder.priceTextView.text = priceText
                    holder.priceTextView.visibility = View.VISIBLE

                    // Float remainder gives the fraction, for example 12.5 % 1 = 0.5. The ".##"
                    // pattern with US symbols formats it with no leading zero and up to two
                    // digits, so the field shows ".5".
                    val decimal = cellItem.allowance.cost % 1
                    if (decimal == 0.0f) {
                        holder.priceDecimalTextView.visibility = View.GONE
                    } else {
                        val df = DecimalFormat(".##", DecimalFormatSymbols(Locale.US))
                        holder.priceDecimalTextView.text = df.format(decimal)
                        holder.priceDecimalTextView.visibility = View.VISIBLE
                    }
                }

                // Sets background color, or the background image if no color is given
                holder.imageView.setImageResource(R.color.clear)
                val backgroundColor = cellItem.allowance.backgroundColor
                val backgroundImage = cellItem.allowance.imageUrl
                // Any non-null colour goes straight to Color.parseColor, which throws
                // IllegalArgumentException on strings it cannot parse. The image was cleared to
                // R.color.clear just above so that the colour shows rather than an image from a
                // recycled card.
                if (backgroundColor != null){
                    holder.imageView.visibility = View.VISIBLE
                    holder.imageView.setBackgroundColor(Color.parseColor(backgroundColor))
                }
                else if (backgroundImage != null){
                    holder.imageView.visibility = View.VISIBLE
                    // Only http or https URLs that are not the literal text "null" are loaded.
                    // Other non-null values leave the view visible but showing only the clear
                    // image.
                    if (backgroundImage.isNotEmpty() && backgroundImage != "null" && (backgroundImage.startsWith("http://") || backgroundImage.startsWith("https://"))) {
                        // Seems legit. Load the image.
                        val width = holder.imageView.measuredWidth
                        val height = holder.imageView.measuredHeight

                        holder.imageView.loadImage(backgroundImage, width, height, rounded = false, crop = true)
                    }
                }
                else{
                    // With neither a colour nor an image, the picture area is removed from the
                    // layout.
                    holder.imageView.visibility = View.GONE
                }

                // Handles the tap gesture on the allowance
                holder.itemView.setOnClickListener {
                    listener.onAllowanceClicked(cellItem.allowance)
                }
            }
            ProductsCollectionAdapterItemType.CELL_FOOTER_SPACER -> {
                val spacerItem = (viewHolder as ViewHolderFooterSpacerItem)
                // Replaces the params outright, keeping the current width and taking footerHeight
                // as the height.
                spacerItem.itemView.layoutParams = ViewGroup.LayoutParams(spacerItem.itemView.width, footerHeight)
            }
            ProductsCollectionAdapterItemType.CELL_EMPTY_STATE -> {
                val emptyItem = (viewHolder as ViewHolderEmptyState)
                // Uses the larger of the view's minimum height and footerHeight, at full width.
                // For example, a minimum of 200px with footerHeight 300px gives 300px.
                var newemptyProductTileHeight = viewHolder.itemView.minimumHeight
                if (newemptyProductTileHeight < footerHeight)
                    newemptyProductTileHeight = footerHeight

                emptyItem.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newemptyProductTileHeight)
            }
            else -> {
            }
        }
    }
}
