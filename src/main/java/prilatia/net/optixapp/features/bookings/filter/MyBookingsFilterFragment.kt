/*
 * Builds a bottom sheet with one checkbox per resource type id from the arguments, pre-checking
 * the ids in the selected list. On Done it hands the checked ids and their labels back to the
 * hosting MyBookingsActivity. Clear unchecks every box and Close only dismisses. The sheet has to
 * be made through newInstance, because onCreateView calls requireArguments and reads all three
 * lists from that bundle. The checkBoxes list is the state shared between building the rows and
 * the Clear and Done handlers.
 */
package prilatia.net.optixapp.features.bookings.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.activity.MyBookingsActivity

/**
 * A sheet to pick which resource types My bookings lists; none picked lists them all.
 */
class MyBookingsFilterFragment : BottomSheetDialogFragment() {

    /**
     * Kept in the order of the ids list, so the ids and labels that Done reports follow that same
     * order.
     */
    private val checkBoxes = ArrayList<CheckBox>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_bookings_filter, container, false)
        val args = requireArguments()
        val selected = args.getStringArrayList(ARG_SELECTED_IDS).orEmpty()
        val ids = args.getStringArrayList(ARG_IDS).orEmpty()
        val names = args.getStringArrayList(ARG_NAMES).orEmpty()
        val listLayout = view.findViewById<LinearLayout>(R.id.resourceTypeListLayout)
        ids.forEachIndexed { index, id ->
            val checkBox = CheckBox(view.context)
            // A missing name at the same index falls back to the id itself; e.g. ids [a, b] with
            // names [X] give the labels X and b.
            checkBox.text = names.getOrNull(index) ?: id
            // The id rides on the tag, so Done can read it back from the checkbox without keeping
            // indexes.
            checkBox.tag = id
            checkBox.isChecked = selected.contains(id)
            listLayout.addView(checkBox)
            checkBoxes.add(checkBox)
        }
        view.findViewById<Button>(R.id.clearButton).setOnClickListener {
            checkBoxes.forEach { it.isChecked = false }
        }
        view.findViewById<Button>(R.id.closeButton).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.doneButton).setOnClickListener {
            val checked = checkBoxes.filter { it.isChecked }
            // Closes the sheet before reporting. If the host is not a MyBookingsActivity, the cast
            // gives null and the choice is dropped.
            dismiss()
            (activity as? MyBookingsActivity)?.filterBookings(checked.map { it.tag as String }, checked.map { it.text.toString() })
        }
        return view
    }

    companion object {
        private const val ARG_SELECTED_IDS = "selected_resource_type_ids"
        private const val ARG_IDS = "resource_type_ids"
        private const val ARG_NAMES = "resource_type_names"

        @JvmStatic
        fun newInstance(selectedIds: List<String>, ids: List<String>, names: List<String>): MyBookingsFilterFragment {
            val fragment = MyBookingsFilterFragment()
            fragment.arguments = Bundle().apply {
                // Each list is wrapped in an ArrayList because Bundle.putStringArrayList takes
                // that type.
                putStringArrayList(ARG_SELECTED_IDS, ArrayList(selectedIds))
                putStringArrayList(ARG_IDS, ArrayList(ids))
                putStringArrayList(ARG_NAMES, ArrayList(names))
            }
            return fragment
        }
    }
}
