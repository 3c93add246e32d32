/*
 * Binds a mixed list of profile rows to three layouts: headers and footers each get their own, and
 * every field type shares a title-and-subtitle row. Field rows differ only in what they pass to
 * bindField: the title, the subtitle text, whether it is drawn in red, and whether a tap is
 * reported. A tap sends the field's title and current adapter position to the context when the
 * context implements ProfileOptionEvents; otherwise the tap is dropped.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.PropertyDisplay

/**
 * The rows of a profile: [HeaderItem], [FooterItem], [PropertyItem], [MultiOptionItem],
 * [CustomPropertyItem] and [PropertyDisplay]. Taps on editable field rows (every field row when
 * editable is set) go to the context, which must implement [ProfileOptionEvents].
 */
class ProfileOptionsAdapter(
    private val context: Context,
    private val items: List<Any>,
    private val editable: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ProfileOptionEvents {
        fun onOptionItemClicked(title: String, position: Int)
    }

    /**
     * Set when the skills were changed and not saved yet; the skills row is then highlighted.
     */
    var skillsEditted = false

    private val inflater = LayoutInflater.from(context)

    /**
     * Lets the receiver of onOptionItemClicked look up the tapped item from the reported position.
     */
    fun getItemAt(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Every item that is not a header or a footer maps to the field layout.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderItem -> TYPE_HEADER
        is FooterItem -> TYPE_FOOTER
        else -> TYPE_FIELD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            TYPE_HEADER -> R.layout.list_section_w_title
            TYPE_FOOTER -> R.layout.list_item_w_subtitle
            else -> R.layout.list_item_w_title_subtitle
        }
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // A PropertyItem shows its subtitle while it uses a placeholder or has nothing chosen, and
        // otherwise its chosen values. A CustomPropertyItem shows its first non-blank value, or
        // else its placeholder. The skills row is red while skillsEditted is set and is always
        // clickable.
        when (val item = items[position]) {
            is HeaderItem -> view.findViewById<TextView>(R.id.titleTextView).text = item.title
            is FooterItem -> view.findViewById<TextView>(R.id.subtitleTextView).text = item.text
            is PropertyItem -> bindField(holder, item.title,
                if (item.usingPlaceHolder || item.selectedOptions.isEmpty()) item.subtitle else item.selectedValuesAsString,
                item.highlight, item.isEditable)
            is MultiOptionItem -> bindField(holder, item.title, item.subOptionsArray.joinToString(", "), skillsEditted, true)
            is CustomPropertyItem -> bindField(holder, item.label,
                item.property.values.firstOrNull()?.value?.takeIf { it.isNotBlank() } ?: item.placeholder,
                item.highlight, true)
            is PropertyDisplay -> bindField(holder, item.label, item.value, false, false)
        }
    }

    private fun bindField(holder: RecyclerView.ViewHolder, title: String, subtitle: String, highlight: Boolean, clickable: Boolean) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.titleTextView).text = title
        val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)
        subtitleTextView.text = subtitle
        subtitleTextView.setTextColor(ContextCompat.getColor(context, if (highlight) R.color.alert_red else R.color.black_secondary))
        // The listener is cleared in the other case so that a recycled row from a clickable field
        // does not stay tappable.
        if (editable || clickable) {
            // adapterPosition is read at tap time, so the reported position stays correct after
            // rows move.
            view.setOnClickListener { (context as? ProfileOptionEvents)?.onOptionItemClicked(title, holder.adapterPosition) }
        } else {
            view.setOnClickListener(null)
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_FOOTER = 1
        private const val TYPE_FIELD = 2
    }
}
