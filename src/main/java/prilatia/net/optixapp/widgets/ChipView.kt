/*
 * A rounded Android chip drawn in code, with a title, an optional count and, for some types, an
 * icon. The constructor's type decides two things: which icon is added, and which
 * ChipActionListener method a click calls. Delete chips call onChipDeleteClicked, add chips call
 * onChipAddClicked, and all other types call onChipClicked with the type. The chip starts
 * OUTLINED, and setChipStyle recolours the background, stroke and both texts together. The count
 * label is added but hidden until setMoreFilterNumber gets a positive number.
 */
package prilatia.net.optixapp.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * A rounded chip with a title. Delete chips carry a close icon and add chips a plus icon; a click
 * anywhere on the chip reports the action that matches its type.
 */
@SuppressLint("ViewConstructor")
class ChipView(context: Context, private val title: String, private val type: ChipType) : LinearLayout(context) {

    /**
     * Only DELETE and ADD change the chip's icon and click routing. The remaining types differ
     * only in the value passed to onChipClicked.
     */
    enum class ChipType {
        CHIP_TYPE_NORMAL,
        CHIP_TYPE_DELETE,
        CHIP_TYPE_ADD,
        CHIP_TYPE_USER_SKILLS,
        CHIP_TYPE_USER_PRESENCE,
        CHIP_TYPE_BOOKING_TIME,
        CHIP_TYPE_BOOKING_MORE_FILTER,
        CHIP_TYPE_BOOKING_CLEAR_FILTER
    }

    interface ChipActionListener {
        fun onChipClicked(title: String, type: ChipType)
        fun onChipAddClicked(title: String)
        fun onChipDeleteClicked(title: String)
    }

    companion object {
        /**
         * Nested in the companion, so callers refer to it as ChipView.Companion.ChipStyle from
         * Java.
         */
        enum class ChipStyle {
            SELECTED,
            OUTLINED,
            CLEAR
        }
    }

    private val titleTextView = TextView(context)
    private val numberTextView = TextView(context)
    private val chipBackground = GradientDrawable()
    /**
     * Clicks are dropped while this is null. It can be replaced or cleared at any time.
     */
    private var listener: ChipActionListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val horizontalPadding = AppUtil.dpToPixel(12f)
        val verticalPadding = AppUtil.dpToPixel(6f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // These are the chip's default size and 4dp outer margin. A parent that adds the chip with
        // its own layout params replaces them.
        layoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            val margin = AppUtil.dpToPixel(4f)
            setMargins(margin, margin, margin, margin)
        }
        // A 16dp radius on a chip whose height is a 14sp line plus 6dp padding on each side makes
        // the ends look fully rounded.
        chipBackground.cornerRadius = AppUtil.dpToPixel(16f).toFloat()
        setBackground(chipBackground)

        titleTextView.text = title
        titleTextView.textSize = 14f
        addView(titleTextView)

        numberTextView.textSize = 12f
        // The count label takes no space until setMoreFilterNumber shows it. Its 6dp start padding
        // separates it from the title.
        numberTextView.visibility = View.GONE
        numberTextView.setPadding(AppUtil.dpToPixel(6f), 0, 0, 0)
        addView(numberTextView)

        // Resource id 0 is never a valid Android resource, so it stands for no icon here, and the
        // icon view is skipped entirely.
        val iconRes = when (type) {
            ChipType.CHIP_TYPE_DELETE -> R.drawable.ic_close_dark
            ChipType.CHIP_TYPE_ADD -> R.drawable.asset_icon_add_new
            else -> 0
        }
        if (iconRes != 0) {
            val icon = ImageView(context)
            icon.setImageResource(iconRes)
            val size = AppUtil.dpToPixel(16f)
            val params = LayoutParams(size, size)
            params.marginStart = AppUtil.dpToPixel(6f)
            addView(icon, params)
        }

        // Applied after all child views exist, because the style sets their text colours too.
        setChipStyle(ChipStyle.OUTLINED)

        // The type is captured at construction, so a chip's click routing cannot change later.
        setOnClickListener {
            when (type) {
                ChipType.CHIP_TYPE_DELETE -> listener?.onChipDeleteClicked(title)
                ChipType.CHIP_TYPE_ADD -> listener?.onChipAddClicked(title)
                else -> listener?.onChipClicked(title, type)
            }
        }
    }

    fun setOnChipListener(listener: ChipActionListener?) {
        this.listener = listener
    }

    fun setChipStyle(style: ChipStyle) {
        val primary = ContextCompat.getColor(context, R.color.colorPrimary)
        val white = ContextCompat.getColor(context, R.color.white)
        // Each branch sets the fill, the stroke and both text colours, so switching styles leaves
        // no colour behind from the previous one.
        when (style) {
            ChipStyle.SELECTED -> {
                chipBackground.setColor(primary)
                chipBackground.setStroke(AppUtil.dpToPixel(1f), primary)
                titleTextView.setTextColor(white)
                numberTextView.setTextColor(white)
            }
            ChipStyle.OUTLINED -> {
                chipBackground.setColor(white)
                chipBackground.setStroke(AppUtil.dpToPixel(1f), ContextCompat.getColor(context, R.color.black_tertiary))
                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black_primary))
                numberTextView.setTextColor(primary)
            }
            ChipStyle.CLEAR -> {
                chipBackground.setColor(ContextCompat.getColor(context, R.color.clear))
                // A zero-width clear stroke removes the outline while keeping the same padding and
                // corner radius.
                chipBackground.setStroke(0, ContextCompat.getColor(context, R.color.clear))
                titleTextView.setTextColor(primary)
                numberTextView.setTextColor(primary)
            }
        }
    }

    /**
     * Shows the number of filters the chip stands for next to its title; 0 or less hides it.
     */
    fun setMoreFilterNumber(number: Int) {
        // Setting the text only when the number is positive leaves stale text in the hidden view.
        // That text is overwritten before it can be shown again.
        if (number > 0) {
            numberTextView.text = number.toString()
            numberTextView.visibility = View.VISIBLE
        } else {
            numberTextView.visibility = View.GONE
        }
    }
}
