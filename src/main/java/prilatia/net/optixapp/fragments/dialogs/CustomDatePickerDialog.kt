package prilatia.net.optixapp.fragments.dialogs

import android.app.DatePickerDialog
import android.content.Context

/**
 * A date picker that carries the label and id of the field it edits, so the date-set listener can
 * tell which field the picked date belongs to. The label is shown as the title.
 */
class CustomDatePickerDialog(
    context: Context,
    listener: OnDateSetListener,
    themeResId: Int,
    year: Int,
    month: Int,
    dayOfMonth: Int,
    val label: String,
    val dialogId: Int
) : DatePickerDialog(context, themeResId, listener, year, month, dayOfMonth) {

    /**
     * The field's label replaces the dialog's default title, so the user sees which field is being
     * edited.
     */
    init {
        setTitle(label)
    }
}
