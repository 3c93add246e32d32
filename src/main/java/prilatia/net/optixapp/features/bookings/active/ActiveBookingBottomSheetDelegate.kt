/*
 * Puts a screen's layout inside a wrapper and, on demand, adds a hideable bottom sheet to a
 * CoordinatorLayout on that screen. sheetContainer builds the sheet and its BottomSheetBehavior on
 * the first call. After that, show, hide, collapse and toggle drive the behaviour; each does
 * nothing to the sheet while the behaviour is still null. The peek height given to show is also
 * written as bottom padding on every registered scrolling view, and hide sets that padding back to
 * zero. Callbacks registered before the sheet exists are kept and attached once it is built.
 */
package prilatia.net.optixapp.features.bookings.active

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

import prilatia.net.optixapp.R

/**
 * The active-booking sheet at the bottom of a screen's CoordinatorLayout: where it goes, its
 * behaviour, and room kept free for it under scrolling content.
 */
class ActiveBookingBottomSheetDelegate(private val activity: AppCompatActivity) {

    /**
     * Must name a CoordinatorLayout on the screen before sheetContainer is first called. Left as
     * View.NO_ID, the lookup finds nothing and sheetContainer returns null.
     */
    var coordinatorLayoutResId: Int = View.NO_ID

    var behaviour: BottomSheetBehavior<View>? = null
        private set

    /**
     * Holds every registered callback, so callbacks added before the sheet exists are still
     * attached when sheetContainer creates the behaviour.
     */
    private val callbacks = ArrayList<BottomSheetBehavior.BottomSheetCallback>()
    private val scrollables = ArrayList<ViewGroup>()
    /**
     * Bottom padding given to each scrollable: the last peek height passed to show, or 0 after
     * hide.
     */
    private var peekHeight = 0

    /**
     * Puts [layoutResId] in the default container, a CoordinatorLayout the sheet can join.
     */
    fun setContentView(activity: Activity, layoutResId: Int) {
        val wrapper = LayoutInflater.from(activity).inflate(R.layout.activity_active_booking_container, null)
        val content = wrapper.findViewById<ViewGroup>(R.id.active_booking_content)
        // attachToRoot is true, so the screen's own layout becomes a child of the wrapper's
        // content group instead of the window's root.
        LayoutInflater.from(activity).inflate(layoutResId, content, true)
        this.activity.delegate.setContentView(wrapper)
    }

    /**
     * The sheet's container, added to the coordinator the first time; null when the screen has
     * no such coordinator.
     */
    fun sheetContainer(): FrameLayout? {
        // A container already in the hierarchy is returned as it is, so the sheet and its
        // behaviour are created once per screen.
        activity.findViewById<FrameLayout>(R.id.active_booking_sheet_container)?.let { return it }
        val coordinator = activity.findViewById<View>(coordinatorLayoutResId) as? CoordinatorLayout ?: return null
        // Inflating against the coordinator without attaching gives the sheet
        // CoordinatorLayout.LayoutParams, which the cast below needs in order to carry the
        // behaviour.
        val sheet = LayoutInflater.from(activity).inflate(R.layout.layout_active_booking_sheet, coordinator, false) as FrameLayout
        val params = sheet.layoutParams as CoordinatorLayout.LayoutParams
        val sheetBehaviour = BottomSheetBehavior<View>()
        sheetBehaviour.isHideable = true
        // The sheet starts hidden and hideable, so nothing appears until show is called.
        sheetBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
        params.behavior = sheetBehaviour
        sheet.layoutParams = params
        coordinator.addView(sheet)
        callbacks.forEach { sheetBehaviour.addBottomSheetCallback(it) }
        behaviour = sheetBehaviour
        return sheet
    }

    fun show(peekHeight: Int) {
        this.peekHeight = peekHeight
        behaviour?.let {
            it.peekHeight = peekHeight
            // Once shown, the sheet cannot be swiped away; only hide makes it hideable again. A
            // hidden sheet moves to collapsed, and an expanded one stays expanded.
            it.isHideable = false
            if (it.state == BottomSheetBehavior.STATE_HIDDEN) it.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Example: show(240) gives each registered scrollable 240 px of bottom padding.
        scrollables.forEach { applyOffset(it) }
    }

    fun hide() {
        peekHeight = 0
        behaviour?.let {
            it.isHideable = true
            it.state = BottomSheetBehavior.STATE_HIDDEN
        }
        scrollables.forEach { applyOffset(it) }
    }

    fun collapse() {
        // Does nothing after hide, because peekHeight is then 0.
        behaviour?.let { if (peekHeight > 0) it.state = BottomSheetBehavior.STATE_COLLAPSED }
    }

    fun toggle() {
        val sheetBehaviour = behaviour ?: return
        // Any state other than expanded, hidden included, goes to expanded.
        sheetBehaviour.state = if (sheetBehaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
            BottomSheetBehavior.STATE_COLLAPSED
        } else {
            BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Keeps the end of a scrolling list ([scrollable], e.g. a RecyclerView or ListView) above the
     * collapsed sheet.
     */
    fun setSheetOffsetForScrollableElement(scrollable: ViewGroup) {
        if (!scrollables.contains(scrollable)) scrollables.add(scrollable)
        // With clipToPadding off, the list still draws into the padded band while scrolling, and
        // its last item can scroll up above the sheet.
        scrollable.clipToPadding = false
        applyOffset(scrollable)
    }

    private fun applyOffset(scrollable: ViewGroup) {
        scrollable.setPadding(scrollable.paddingLeft, scrollable.paddingTop, scrollable.paddingRight, peekHeight)
    }

    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        callbacks.add(callback)
        behaviour?.addBottomSheetCallback(callback)
    }

    fun removeBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        callbacks.remove(callback)
        behaviour?.removeBottomSheetCallback(callback)
    }
}
