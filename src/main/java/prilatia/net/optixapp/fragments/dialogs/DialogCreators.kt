package prilatia.net.optixapp.fragments.dialogs

import android.text.InputType
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import prilatia.net.optixapp.dataModels.Rule

/**
 * One tag is shared by every dialog here, so showing any of them replaces whichever one is
 * showing.
 */
private const val DIALOG_TAG = "dialog"

/**
 * Shows the dialog in place of any earlier one with the same tag; Back closes it first.
 */
private fun FragmentManager.showReplacingDialog(dialog: DialogFragment) {
    val transaction = beginTransaction()
    // The removal and the show are in the same transaction, so two dialogs never stack.
    findFragmentByTag(DIALOG_TAG)?.let { transaction.remove(it) }
    // Popping this entry undoes the whole transaction, which also puts back a dialog it removed.
    transaction.addToBackStack(null)
    dialog.show(transaction, DIALOG_TAG)
}

/**
 * Text input for a profile field; text prefills the field (or is its hint with usingPlaceHolder).
 * The entered text returns through TextInputDialogInterface.onReturnText with id as its type.
 */
fun createTextInputDialog(
    fragmentManager: FragmentManager,
    title: String?,
    subtitle: String?,
    text: String?,
    id: Int,
    allowEmptyField: Boolean,
    usingPlaceHolder: Boolean = false,
    inputType: Int = InputType.TYPE_CLASS_TEXT
) {
    val dialog = TextInputDialogFragment.newInstance(title, subtitle, text, id, inputType, allowEmptyField, usingPlaceHolder)
    fragmentManager.showReplacingDialog(dialog)
}

/**
 * Without a different JVM name, this extension and the top-level function would compile to the
 * same static signature and clash.
 */
@JvmName("createTextInputDialogIn")
fun FragmentManager.createTextInputDialog(
    title: String?,
    subtitle: String?,
    text: String?,
    id: Int,
    allowEmptyField: Boolean,
    usingPlaceHolder: Boolean = false,
    inputType: Int = InputType.TYPE_CLASS_TEXT
) {
    createTextInputDialog(this, title, subtitle, text, id, allowEmptyField, usingPlaceHolder, inputType)
}

/**
 * Text input for a custom property: canCancel lets the field be left empty, isHintValue shows
 * text as a hint instead of a value.
 */
fun createCustomPropertyTextInputDialog(
    fragmentManager: FragmentManager,
    label: String?,
    description: String?,
    text: String?,
    id: Int,
    canCancel: Boolean,
    isHintValue: Boolean,
    textInputType: Int,
    singleLine: Boolean,
    rules: List<Rule>
) {
    // Passed positionally: canCancel takes the allowEmptyField slot and isHintValue takes the
    // usingPlaceHolder slot.
    val dialog = TextInputDialogFragment.newInstance(label, description, text, id, textInputType, canCancel, isHintValue, singleLine)
    fragmentManager.showReplacingDialog(dialog)
}

/**
 * Single choice; the choice returns through RadioListDialogInterface.onReturnSingleSelection.
 */
fun createRadioListDialog(
    fragmentManager: FragmentManager,
    title: String?,
    description: String?,
    options: List<String>?,
    selectedIndex: Int,
    id: Int
) {
    // A selectedIndex of -1, or one outside options, opens with nothing checked and OK disabled.
    fragmentManager.showReplacingDialog(RadioListDialogFragment.newInstance(title, description, options, selectedIndex, id))
}

/**
 * Multiple choice; the choices return through SelectionListDialogInterface.onReturnSelection.
 * canCancel allows returning no choice at all.
 */
fun createSelectionListDialog(
    fragmentManager: FragmentManager,
    title: String?,
    description: String?,
    options: List<String>?,
    selectedIndexes: List<Number>,
    id: Int,
    canCancel: Boolean
) {
    // The indexes may be any Number; newInstance converts each one to Int.
    fragmentManager.showReplacingDialog(SelectionListDialogFragment.newInstance(title, description, options, selectedIndexes, id, canCancel))
}
