/*
 * Shows a bottom sheet with a title and a NumberPicker that runs from 1 to a given maximum and
 * starts at a given value. Done reports the picked number to a NumberFilterFragmentListener and
 * closes the sheet; Close only dismisses it. The title, the maximum and the start value travel in
 * the arguments bundle, so the sheet has to be made through newInstance. The listener comes from
 * newInstance, or from the host context in onAttach when none was given and the host implements
 * the interface.
 */
package prilatia.net.optixapp.features.bookings.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import prilatia.net.optixapp.R

/**
 * A sheet to pick a number from 1 to a maximum, e.g. how many of a product to buy.
 */
class NumberFilterFragment : BottomSheetDialogFragment() {

    interface NumberFilterFragmentListener {
        fun numberFilterFragmentOnDoneButtonPressed(selectedValue: Int)
    }

    /**
     * Kept in a field rather than in the bundle; onAttach fills it from the context only while it
     * is still null.
     */
    private var listener: NumberFilterFragmentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_number_filter, container, false)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.titleTextView).text = args.getString(ARG_TITLE).orEmpty()
        val picker = view.findViewById<NumberPicker>(R.id.numberPicker)
        picker.minValue = 1
        // A maximum below 1 is raised to 1, so the range is never empty; e.g. a maximum of 0 gives
        // a picker holding only 1.
        picker.maxValue = maxOf(1, args.getInt(ARG_MAX, 1))
        // The start value is clamped into the range: a value of 7 with a maximum of 5 shows 5, and
        // a value of 0 shows 1.
        picker.value = args.getInt(ARG_VALUE, 1).coerceIn(picker.minValue, picker.maxValue)
        // Stops the wheel from wrapping from the maximum back to 1.
        picker.wrapSelectorWheel = false
        view.findViewById<Button>(R.id.doneButton).setOnClickListener {
            // Reports before dismissing; with no listener set, the picked number is not delivered
            // anywhere.
            listener?.numberFilterFragmentOnDoneButtonPressed(picker.value)
            dismiss()
        }
        view.findViewById<Button>(R.id.closeButton).setOnClickListener { dismiss() }
        return view
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // A listener given to newInstance takes precedence over the host context.
        if (listener == null && context is NumberFilterFragmentListener) listener = context
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MAX = "max"
        private const val ARG_VALUE = "value"

        @JvmStatic
        fun newInstance(title: String, max: Int, value: Int, listener: NumberFilterFragmentListener?): NumberFilterFragment {
            val fragment = NumberFilterFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putInt(ARG_MAX, max)
                putInt(ARG_VALUE, value)
            }
            fragment.listener = listener
            return fragment
        }
    }
}
