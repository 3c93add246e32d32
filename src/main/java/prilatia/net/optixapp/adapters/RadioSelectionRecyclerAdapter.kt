/*
 * Shows a list of strings as radio rows and tracks one selected index. Binding checks the row
 * whose position equals that index. A tap stores the tapped row's current position and passes it
 * to the listener.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R

/**
 * One radio row per option; a tap marks the row and reports its position.
 */
class RadioSelectionRecyclerAdapter(
    private val context: Context,
    private val options: List<String>,
    private var selectedIndex: Int,
    private val listener: RadioSelectionRecyclerAdapterListener
) : RecyclerView.Adapter<RadioSelectionRecyclerAdapter.RadioViewHolder>() {

    interface RadioSelectionRecyclerAdapterListener {
        fun radioSelectionRecyclerAdapterOnItemClicked(position: Int)
    }

    class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val radioButton: RadioButton = itemView.findViewById(R.id.radioButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_radio_selection, parent, false)
        return RadioViewHolder(view)
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        holder.radioButton.text = options[position]
        // isChecked is set on every bind, which clears a check left on a recycled row.
        holder.radioButton.isChecked = position == selectedIndex
        holder.itemView.setOnClickListener {
            val clicked = holder.adapterPosition
            // NO_POSITION comes back for a row that is being removed or not yet laid out, and such
            // taps are ignored.
            if (clicked != RecyclerView.NO_POSITION) {
                selectedIndex = clicked
                listener.radioSelectionRecyclerAdapterOnItemClicked(clicked)
            }
        }
    }
}
