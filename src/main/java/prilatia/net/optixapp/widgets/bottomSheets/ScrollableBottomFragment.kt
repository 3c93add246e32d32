/*
 * Shows a bottom-sheet dialog with a rounded background that opens at its full measured height
 * instead of a collapsed peek. The dialog is made non-cancelable, but touches outside the sheet
 * and the back key are wired to dismiss it explicitly.
 */
package prilatia.net.optixapp.widgets.bottomSheets

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

import prilatia.net.optixapp.R

open class ScrollableBottomFragment : GenericBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_scrollable_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val bottomSheet = dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        bottomSheet?.setBackgroundResource(R.drawable.rounded_dialog)

        // This stops the dialog's built-in cancelling, so the outside-touch and back-key handlers
        // below are the only ways it closes.
        isCancelable = false

        dialog?.window!!.decorView.findViewById<View>(R.id.touch_outside)
            ?.setOnClickListener { dialog?.dismiss() }

        // The sheet's height is known only once it has been laid out and shown. Setting peekHeight
        // to that height opens the sheet fully, and the parent relayout applies the change.
        dialog?.setOnShowListener {
            val bottomSheetInternal =
                bottomSheet!!.parent as CoordinatorLayout

            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.peekHeight = bottomSheet.height

            bottomSheetInternal.parent.requestLayout()
        }
    }

    /**
     * This does not call super. Every key is consumed because the listener returns true, but only
     * back dismisses the dialog.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        dialog.setOnKeyListener { di, keyCode, _ ->
            //catch the back button
            if (keyCode == KeyEvent.KEYCODE_BACK)
                di.dismiss()
            true
        }
    }
}
