/*
 * Shows a single-choice list in a dialog and sends the checked option to the host activity.
 * onCreate reads the title, the description, the options and the start index from the arguments
 * that newInstance writes. onCreateView builds the list and wires the OK and Cancel buttons. The
 * click listener keeps the current choice in selectedIndex. onSaveInstanceState stores that index,
 * and onCreate prefers the saved value over the argument, so a tapped choice survives recreation.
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
 * Dialog to pick one option from a list. OK returns the checked option to the host activity,
 * which must implement RadioListDialogInterface.
 */
class RadioListDialogFragment : DialogFragment() {

    /**
     * Callbacks the host activity provides; fragmentId is passed back unchanged so one host can
     * tell several of these dialogs apart.
     */
    interface RadioListDialogInterface {
        fun onReturnSingleSelection(dialog: RadioListDialogFragment, selectedString: String, index: Int, fragmentId: Int)
        fun dismissDialog(dialog: DialogFragment?)
    }

    private var dialogInterface: RadioListDialogInterface? = null
    private var titleText = ""
    private var descriptionText = ""
    private var options: ArrayList<String> = arrayListOf()
    private var selectedIndex = -1
    private var fragmentId = 0

    override fun onAttach(context: Context) {
        // The host is the attaching context; if it does not implement the interface, this cast
        // throws ClassCastException when the dialog attaches.
        dialogInterface = context as RadioListDialogInterface
        super.onAttach(context)
    }

    override fun onDetach() {
        // Cleared so OK after detach reaches no stale host; the call on OK uses ?. and is skipped
        // while this is null.
        dialogInterface = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleText = arguments?.getString(ARG_TITLE).orEmpty()
        descriptionText = arguments?.getString(ARG_DESCRIPTION).orEmpty()
        options = arguments?.getStringArrayList(ARG_OPTIONS) ?: arrayListOf()
        // A saved index takes priority over the argument. Example: opened with index 2, the user
        // taps row 4 and rotates the device; onCreate then reads 4 from savedInstanceState. On
        // first creation there is no saved bundle, so the argument (default -1) is used.
        selectedIndex = savedInstanceState?.getInt(ARG_SELECTED_INDEX) ?: arguments?.getInt(ARG_SELECTED_INDEX, -1) ?: -1
        fragmentId = arguments?.getInt(ARG_FRAGMENT_ID) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_selection_dialog, container, false)
        // Drops the window's own title bar, so the title shows only in the layout's title
        // TextView.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        view.findViewById<TextView>(R.id.dialogTitleTextView).text = titleText
        val descriptionTextView = view.findViewById<TextView>(R.id.dialogSubtitleTextView)
        // An empty description hides the subtitle row; newInstance turns a null description into
        // "", so null hides it as well.
        if (descriptionText.isNotEmpty()) {
            descriptionTextView.text = descriptionText
        } else {
            descriptionTextView.visibility = View.GONE
        }

        val okButton = view.findViewById<Button>(R.id.dialogOKButton)
        val listView = view.findViewById<ListView>(R.id.dialogListView)
        // Single-choice mode makes checking one row uncheck the previously checked row.
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, options)
        // An index outside the options, such as -1 or 5 with three options, leaves no row checked.
        if (selectedIndex in options.indices) {
            listView.setItemChecked(selectedIndex, true)
        }
        // The tapped position becomes the value that OK returns and that onSaveInstanceState
        // stores.
        listView.setOnItemClickListener { _, _, position, _ ->
            selectedIndex = position
            okButton.isEnabled = true
        }

        // OK starts disabled unless a valid index was given or restored; the first tap enables it.
        okButton.isEnabled = selectedIndex in options.indices
        okButton.setOnClickListener {
            // Checks the range again, so OK with no valid choice does nothing and the dialog stays
            // open.
            if (selectedIndex in options.indices) {
                // The host is called before the dismiss and gets the option text, its index and
                // the caller's fragmentId.
                dialogInterface?.onReturnSingleSelection(this, options[selectedIndex], selectedIndex, fragmentId)
                dismiss()
            }
        }
        // Cancel only dismisses the dialog; neither interface method is called from here.
        view.findViewById<Button>(R.id.dialogCancelButton).setOnClickListener { dismiss() }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The index is read back by onCreate when the fragment is recreated.
        outState.putInt(ARG_SELECTED_INDEX, selectedIndex)
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_OPTIONS = "options"
        private const val ARG_SELECTED_INDEX = "selected_index"
        private const val ARG_FRAGMENT_ID = "fragment_id"

        @JvmStatic
        fun newInstance(title: String?, description: String?, options: List<String>?, selectedIndex: Int, fragmentId: Int): RadioListDialogFragment {
            val fragment = RadioListDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title ?: "")
            args.putString(ARG_DESCRIPTION, description ?: "")
            args.putStringArrayList(ARG_OPTIONS, ArrayList(options.orEmpty()))
            args.putInt(ARG_SELECTED_INDEX, selectedIndex)
            args.putInt(ARG_FRAGMENT_ID, fragmentId)
            fragment.arguments = args
            return fragment
        }
    }
}
