/*
 * Shows a multiple-choice list in a dialog and returns every checked option to the host activity.
 * onCreate reads the arguments that newInstance writes. onCreateView checks the preselected rows
 * and keeps OK enabled or disabled after each tap. The ListView's checked positions are the only
 * record of the user's choice; this class keeps no index of its own. OK reads those positions,
 * builds the result lists and hands them to the host before dismissing.
 */
package prilatia.net.optixapp.fragments.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import prilatia.net.optixapp.R

/**
 * Dialog to pick any number of options from a list. OK returns the checked options, in list
 * order, to the host activity, which must implement SelectionListDialogInterface. Unless
 * canCancel is set, OK needs at least one checked option.
 */
class SelectionListDialogFragment : DialogFragment() {

    /**
     * fragmentId is passed back unchanged so one host can tell several of these dialogs apart.
     */
    interface SelectionListDialogInterface {
        fun onReturnSelection(dialog: SelectionListDialogFragment, selectedString: ArrayList<String>, selectedIndexes: ArrayList<Int>, fragmentId: Int)
        fun dismissDialog(dialog: DialogFragment?)
    }

    private var dialogInterface: SelectionListDialogInterface? = null
    private var titleText = ""
    private var descriptionText = ""
    private var options: ArrayList<String> = arrayListOf()
    private var selectedIndexes: ArrayList<Int> = arrayListOf()
    private var fragmentId = 0
    private var canCancel = true

    override fun onAttach(context: Context) {
        // The host is the attaching context; if it does not implement the interface, this cast
        // throws ClassCastException when the dialog attaches.
        dialogInterface = context as SelectionListDialogInterface
        super.onAttach(context)
    }

    override fun onDetach() {
        dialogInterface = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleText = arguments?.getString(ARG_TITLE).orEmpty()
        descriptionText = arguments?.getString(ARG_DESCRIPTION).orEmpty()
        options = arguments?.getStringArrayList(ARG_OPTIONS) ?: arrayListOf()
        // Comes only from the arguments; no index is written to saved state. After the dialog
        // opens, the list view's checks, not this list, hold the choice.
        selectedIndexes = arguments?.getIntegerArrayList(ARG_SELECTED_INDEXES) ?: arrayListOf()
        fragmentId = arguments?.getInt(ARG_FRAGMENT_ID) ?: 0
        // A missing flag counts as true, which lets OK return an empty selection.
        canCancel = arguments?.getBoolean(ARG_CAN_CANCEL, true) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_selection_dialog, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        view.findViewById<TextView>(R.id.dialogTitleTextView).text = titleText
        val descriptionTextView = view.findViewById<TextView>(R.id.dialogSubtitleTextView)
        if (descriptionText.isNotEmpty()) {
            descriptionTextView.text = descriptionText
        } else {
            descriptionTextView.visibility = View.GONE
        }

        val okButton = view.findViewById<Button>(R.id.dialogOKButton)
        val listView = view.findViewById<ListView>(R.id.dialogListView)
        // Multiple-choice mode lets each row toggle independently, and checkedItemPositions tracks
        // every checked row.
        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, options)
        // The preselection is applied only on first creation. On recreation the arguments are not
        // applied again, and the list view's own restored checks stay in place.
        if (savedInstanceState == null) {
            // Out-of-range indexes are dropped. Example: [0, 7] with three options checks only row
            // 0; a duplicate just checks the same row again.
            selectedIndexes.filter { it in options.indices }.forEach { listView.setItemChecked(it, true) }
        }
        // Recomputed after every tap. With canCancel true, OK stays enabled even when nothing is
        // checked.
        listView.setOnItemClickListener { _, _, _, _ ->
            okButton.isEnabled = canCancel || listView.checkedItemCount > 0
        }

        okButton.isEnabled = canCancel || listView.checkedItemCount > 0
        okButton.setOnClickListener {
            // A sparse array of row positions; get returns false for any row that was never
            // touched.
            val checked = listView.checkedItemPositions
            val indexes = ArrayList<Int>()
            val strings = ArrayList<String>()
            // Walks the options in order, so the result follows list order rather than tap order.
            // Example: tapping rows 2 then 0 returns indexes [0, 2] and the matching strings.
            for (index in options.indices) {
                if (checked.get(index)) {
                    indexes.add(index)
                    strings.add(options[index])
                }
            }
            // The host is called before the dismiss; with canCancel true, both lists can be empty.
            dialogInterface?.onReturnSelection(this, strings, indexes, fragmentId)
            dismiss()
        }
        // Cancel only dismisses the dialog; the host is not called.
        view.findViewById<Button>(R.id.dialogCancelButton).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_OPTIONS = "options"
        private const val ARG_SELECTED_INDEXES = "selected_indexes"
        private const val ARG_FRAGMENT_ID = "fragment_id"
        private const val ARG_CAN_CANCEL = "can_cancel"

        @JvmStatic
        fun newInstance(title: String?, description: String?, options: List<String>?, selectedIndexes: List<Number>, fragmentId: Int, canCancel: Boolean): SelectionListDialogFragment {
            val fragment = SelectionListDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title ?: "")
            args.putString(ARG_DESCRIPTION, description ?: "")
            args.putStringArrayList(ARG_OPTIONS, ArrayList(options.orEmpty()))
            args.putIntegerArrayList(ARG_SELECTED_INDEXES, ArrayList(selectedIndexes.map { it.toInt() }))
            args.putInt(ARG_FRAGMENT_ID, fragmentId)
            args.putBoolean(ARG_CAN_CANCEL, canCancel)
            fragment.arguments = args
            return fragment
        }
    }
}
