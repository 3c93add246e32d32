/*
 * Shows a horizontally scrolling row of chips built from a list of ChipItemData. setData copies
 * the list and rebuilds the chips. A chip tap only reports the chip's position and the opposite of
 * its current state. The host then calls setSelected, which changes the copied data, rebuilds
 * every chip and can scroll to one. The chips are rebuilt from data each time, so data is the only
 * state; the view fields are set only while the view exists.
 */
package prilatia.net.optixapp.fragments.horizontalChipsBar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragments.GenericFragment
import prilatia.net.optixapp.widgets.ChipView

/**
 * A horizontally scrolling row of chips. A tap on a chip is only reported to the listener, with
 * the state the chip would take; the host decides and calls setSelected.
 */
class HorizontalChipsBarFragment : GenericFragment() {

    /**
     * selected is mutable so setSelected can change the bar's own copies in place.
     */
    data class ChipItemData(val id: String, val title: String, var selected: Boolean)

    interface HorizontalChipsBarFragmentListener {
        fun horizontalChipsBarValueChanged(position: Int, selected: Boolean)
    }

    private var listener: HorizontalChipsBarFragmentListener? = null
    private var data: List<ChipItemData> = listOf()
    private var scrollView: HorizontalScrollView? = null
    private var chipsLayout: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_horizontal_chips_bar, container, false)
        scrollView = view.findViewById(R.id.chipsScrollView)
        chipsLayout = view.findViewById(R.id.chipsLinearLayout)
        // Data set before the view existed is drawn here, because buildChips returns early while
        // chipsLayout is null.
        buildChips()
        return view
    }

    override fun onDestroyView() {
        // With the layout reference cleared, later setData or setSelected calls only update data
        // until the view is created again.
        scrollView = null
        chipsLayout = null
        super.onDestroyView()
    }

    fun setListener(listener: HorizontalChipsBarFragmentListener?) {
        this.listener = listener
    }

    fun setData(data: List<ChipItemData>) {
        // Each item is copied, so setSelected changes these copies and not the objects the caller
        // passed in.
        this.data = data.map { it.copy() }
        buildChips()
    }

    /**
     * Marks the chip at position; with deselectOthers every other chip is unmarked. scrollToChip
     * brings the chip into view.
     */
    fun setSelected(selected: Boolean, position: Int, deselectOthers: Boolean, scrollToChip: Boolean) {
        // A position outside the data is ignored, with no rebuild and no scroll.
        if (position !in data.indices) {
            return
        }
        if (deselectOthers) {
            // Example: with three chips, setSelected(true, 1, true, false) leaves only chip 1
            // selected.
            data.forEach { it.selected = false }
        }
        data[position].selected = selected
        // Every chip is rebuilt so that its style matches the changed selected flags.
        buildChips()
        if (scrollToChip) {
            // The child index matches the data position because buildChips adds one chip per item,
            // in order.
            val chip = chipsLayout?.getChildAt(position) ?: return
            // Posted so the scroll runs after the rebuilt chips are laid out and chip.left holds
            // the chip's real offset.
            scrollView?.post { scrollView?.smoothScrollTo(chip.left, 0) }
        }
    }

    private fun buildChips() {
        val layout = chipsLayout ?: return
        // All chips are removed before rebuilding, so repeated calls do not add duplicates.
        layout.removeAllViews()
        data.forEachIndexed { position, item ->
            val chip = ChipView(layout.context, item.title, ChipView.ChipType.CHIP_TYPE_NORMAL)
            chip.setChipStyle(if (item.selected) ChipView.Companion.ChipStyle.SELECTED else ChipView.Companion.ChipStyle.OUTLINED)
            chip.setOnChipListener(object : ChipView.ChipActionListener {
                override fun onChipClicked(title: String, type: ChipView.ChipType) {
                    // Reports the opposite of the item's current state and changes nothing here;
                    // the chip changes only if the host calls setSelected.
                    listener?.horizontalChipsBarValueChanged(position, !item.selected)
                }

                override fun onChipAddClicked(title: String) {}

                override fun onChipDeleteClicked(title: String) {}
            })
            layout.addView(chip)
        }
    }
}
