/*
 * Shows a dialog with a title, an optional subtitle and a text field, and hands the entered text
 * to the hosting context when the user confirms. A caller builds it with newInstance, which packs
 * every setting into the arguments bundle. onCreate reads those arguments back into fields, and
 * onCreateView uses the fields to set up the views. Typing keeps the OK button's enabled state in
 * step with the field's length. pressedOkButton validates the text, reports it through
 * dialogInterface together with the numeric type, and dismisses the dialog.
 */
package prilatia.net.optixapp.fragments.dialogs

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView

open class TextInputDialogFragment : DialogFragment() {

    /**
     * The host implements this to receive confirmed text; dialogType echoes the type argument so
     * one host can tell several dialogs apart.
     */
    interface TextInputDialogInterface {
        fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String)
    }
    private lateinit var placeHolder: String

    private lateinit var titleText: String
    private lateinit var subtitleText: String

    var dialogInterface: TextInputDialogInterface? = null
    var inputType: Int = 0
    /**
     * Caller-chosen id passed back unchanged in onReturnText; it defaults to -1 when no argument
     * was given.
     */
    var type: Int = 0

    /**
     * When true, OK stays enabled and no empty-text error is shown, so an empty or blank string
     * can be returned.
     */
    var allowEmptyField = false
    /**
     * When true, the placeholder is always a hint; when false, it becomes editable text unless
     * checkIfPlaceholder recognises it.
     */
    var usingPlaceHolder = false

    private var isSingleLine: Boolean = true

    //Views
    lateinit var editText: EditText
    lateinit var textInputLayout: TextInputLayout

    private lateinit var okButton: Button

    /**
     * Posted to the EditText in onCreateView and removed in onDestroy so it cannot run after the
     * fragment is gone.
     */
    lateinit var runnable: Runnable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        placeHolder = arguments?.getString("placeholder", "") ?: ""
        titleText = arguments?.getString("title", "") ?: ""
        subtitleText = arguments?.getString("subtitle", "") ?: ""
        type = arguments?.getInt("type", -1) ?: -1

        inputType = arguments?.getInt("input", -1) ?: -1
        allowEmptyField = arguments?.getBoolean("allow_empty_field", false) ?: false
        usingPlaceHolder = arguments?.getBoolean("using_place_holder", false) ?: false

        isSingleLine = arguments?.getBoolean("single_line_mode", true) ?: false
    }

    override fun onDetach() {
        dialogInterface = null
        super.onDetach()
    }

    /**
     * The hosting context must implement TextInputDialogInterface, otherwise this cast throws
     * ClassCastException; onDetach clears the reference again.
     */
    override fun onAttach(context: Context) {
        dialogInterface = context as TextInputDialogInterface
        super.onAttach(context)
    }

    fun getTitle(): String {
        return titleText
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_text_input_dialog, container, false)

        //Initialise the dialog
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val titleTextView = view.findTextView(R.id.dialogTitleTextView)
        val subtitleTextView = view.findTextView(R.id.dialogSubtitleTextView)
        editText = view.findViewById(R.id.dialogEditTextView)
        textInputLayout = view.findViewById(R.id.textInputLayout)

        // Turned on up front so the layout leaves room for the messages pressedOkButton sets
        // later.
        textInputLayout.isErrorEnabled = true

        if (subtitleText.isNotEmpty()) {
            subtitleTextView.text = subtitleText
        } else {
            subtitleTextView.visibility = View.GONE
        }

        if (titleText.isNotEmpty()) {
            titleTextView.text = getTitle()
        }

        if (usingPlaceHolder) {
            editText.hint = placeHolder
        } else {
            if (placeHolder.isNotEmpty()) {
                // For example, a profile value that equals the "no city" resource string is shown
                // as a grey hint rather than as text the user would have to delete.
                if (!checkIfPlaceholder(placeHolder)) {
                    editText.setText(placeHolder)
                } else {
                    editText.hint = placeHolder
                }

            }
        }

        // Moves the cursor to the end of any prefilled text and asks the input method to show the
        // keyboard for the field.
        runnable = Runnable {
            if(editText.text != null) {
                editText.setSelection(editText.text.length)
            }
            val imm: InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 1)
        }

        editText.inputType = inputType
        // Posting delays the runnable until the view has been attached, so the keyboard request
        // targets a field that is actually on screen.
        editText.post(runnable)

        val cancelButton = view.findViewById<Button>(R.id.dialogCancelButton)
        cancelButton.setOnClickListener() {
            dismiss()
        }

        okButton = view.findViewById<Button>(R.id.dialogOKButton)
        okButton.setOnClickListener() {
            pressedOkButton()
        }

        editText.addTextChangedListener(object : TextWatcher {
            // Re-evaluated after every edit, so clearing the field disables OK immediately unless
            // empty input is allowed.
            override fun afterTextChanged(s: Editable) {
                enableOkButton(s.length)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        editText.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Perform action on key press
                if (isSingleLine) {
                    // Checking ACTION_DOWN alone keeps one Enter press from confirming twice, once
                    // on key down and once on key up.
                    if (event.action === KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (okButton.isEnabled) {
                            pressedOkButton()
                        }
                    }
                }
                // Returning false lets the EditText still process the key itself.
                return false
            }
        })

        //Initialize
        enableOkButton(editText.length())

        // Applied after inputType is set, so the line settings chosen here are the last ones
        // written to the field.
        setSingleLineMode(isSingleLine)

        return view
    }

    /**
     * With count 0 and allowEmptyField false, the button is disabled and dimmed to alpha 0.56; any
     * positive count restores alpha 1.0.
     */
    fun enableOkButton(count: Int) {
        if (count <= 0 && !allowEmptyField) {
            okButton.isEnabled = false
            okButton.alpha = .56f
        } else {
            okButton.isEnabled = true
            okButton.alpha = 1.0f
        }
    }


    /**
     * Returns true only when the text equals one of seven fixed string resources.
     */
    private fun checkIfPlaceholder(placeholder: String) : Boolean {
        if (placeholder == getString(R.string.profileOptionNoCity)) return true
        if (placeholder == getString(R.string.profileOptionNoCompany)) return true
        if (placeholder == getString(R.string.profileOptionNoPosition)) return true
        if (placeholder == getString(R.string.profileOptionNoDescription)) return true
        if (placeholder == getString(R.string.profileOptionNoConnectLinkedIn)) return true
        if (placeholder == getString(R.string.TeamOverviewDetail_profile_title_change_hint)) return true
        if (placeholder == getString(R.string.PrivateDetail_no_phone)) return true
        return false
    }

    /**
     * Open so subclasses can replace the confirm step; any failed check shows an error on
     * textInputLayout and keeps the dialog open.
     */
    open fun pressedOkButton() {
        val fullString = editText.text.toString()

        // Trimming catches whitespace-only input: "   " trims to "" and is rejected even though
        // its length of 3 keeps OK enabled.
        if (!allowEmptyField && (TextUtils.isEmpty(fullString) || fullString.trim { it <= ' ' } == "")) {
            textInputLayout.setError(getString(R.string.empty_warning))
            return
        }

        // Phone validation runs only for non-blank text, so an allowed empty field is not rejected
        // as a bad number.
        if (fullString.isNotBlank() && inputType == InputType.TYPE_CLASS_PHONE) {
            if (!AppUtil.validatePhoneStringPattern(fullString)) {
                textInputLayout.setError(getString(R.string.TextInputDialog_text_phone_validation_error))
                return
            }
        }

        // This runs only when inputType equals exactly this constant, and it also checks empty
        // text whenever empty input is allowed.
        if (inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
            if (!AppUtil.validateEmailStringPattern(fullString)) {
                textInputLayout.setError(getString(R.string.TextInputDialog_text_email_validation_error))
                return
            }
        }
        // The callback is skipped if the fragment has been detached, but the dialog is still
        // dismissed.
        if (dialogInterface != null) {
            dialogInterface!!.onReturnText(this, type, fullString)
        }
        dismiss()
    }

    /**
     * Multi-line mode lets the field grow to at most five lines, while single-line mode keeps it
     * to one.
     */
    private fun setSingleLineMode(isSingleLine: Boolean) {
        if (isSingleLine) {
            editText.isSingleLine = true
            editText.setLines(1)
        } else {
            editText.isSingleLine = false
            editText.setMaxLines(5)
        }
    }

    override fun onDestroy() {
        editText.removeCallbacks(runnable)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: String?,
            subtitle: String?,
            placeholder: String?,
            type: Int,
            inputType: Int = InputType.TYPE_CLASS_TEXT,
            allowEmptyField: Boolean = false,
            usingPlaceHolder: Boolean = false,
            isSingleLine: Boolean = true
        ): TextInputDialogFragment {
            // The settings go into the arguments bundle rather than into fields, and onCreate
            // reads them back from there; null strings are stored as empty ones.
            val fragment = TextInputDialogFragment()
            val args = Bundle()

            args.putString("title", title ?: "")
            args.putString("subtitle", subtitle ?: "")

            args.putString("placeholder", placeholder ?: "")
            args.putInt("type", type)
            args.putInt("input", inputType)
            args.putBoolean("allow_empty_field", allowEmptyField)
            args.putBoolean("using_place_holder", usingPlaceHolder)

            args.putBoolean("single_line_mode", isSingleLine)

            fragment.arguments = args
            return fragment
        }
    }
}
