/*
 * Shows the user's currently active bookings inside a bottom-sheet panel and forwards every action
 * the user takes to the host activity through Callback. A new instance is built with instance(),
 * which stores the ActiveBookings in the fragment arguments. onCreateView binds the views, and
 * onActivityCreated then reads the arguments and picks one of two layouts. With a single booking,
 * action buttons are shown directly. With several bookings, one row per booking is inflated, and
 * each row's actions open in a popup menu. The host can also toggle a progress spinner through
 * showSpinner.
 */
package prilatia.net.optixapp.features.bookings.active

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.bookedUntilClosed
import prilatia.net.optixapp.dataModels.getEndTimeString
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.image.loadImage

class ActiveBookingBottomSheetFragment : Fragment() {

    /**
     * Implemented by the host activity, which must handle each action, because the fragment only
     * reports clicks and never changes a booking itself.
     */
    interface Callback {
        fun onBookingClicked(bookingInfo: BookingInfo)
        fun onEndBookingClicked(bookingInfo: BookingInfo)
        fun onExtendBookingClicked(bookingInfo: BookingInfo)
        fun onReportRoomClicked(bookingInfo: BookingInfo)
        fun onPeekLayoutClicked()
    }

    /**
     * Set in onAttach from the host context. Every click handler calls it null-safely.
     */
    private var callback: Callback? = null

    private lateinit var titleTextView: TextView
    private lateinit var viewTextView: TextView
    private lateinit var endTextView: TextView
    private lateinit var nameTextView: TextView
    private lateinit var bookingTimeTextView: TextView
    private lateinit var reportTextView: TextView
    private lateinit var extendTextView: TextView
    private lateinit var spinner: ProgressBar
    private lateinit var imageView: ImageView
    private lateinit var spaceListLayout: LinearLayout
    /**
     * Kept from onCreateView because setBookingToSpaceList inflates rows later, outside that
     * method.
     */
    private lateinit var inflater: LayoutInflater

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement Callback makes this cast throw ClassCastException,
            // which is rethrown below as IllegalArgumentException so attaching fails immediately.
            callback = context as Callback?
        } catch (ex: ClassCastException) {
            throw IllegalArgumentException("Parent activity must implement callback interface")
        }
    }

    /**
     * Assigns every lateinit view field, so it must run before onActivityCreated,
     * setBookingToSpaceList or showSpinner touch them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        this.inflater = inflater
        val view = inflater.inflate(R.layout.fragment_active_booking, container, false)

        titleTextView = view.findViewById(R.id.activeBookingTitle)
        nameTextView = view.findViewById(R.id.wsName)
        bookingTimeTextView = view.findViewById(R.id.bookingTime)
        imageView = view.findViewById(R.id.bookingImageView)
        spinner = view.findViewById(R.id.progressBar)
        spaceListLayout = view.findViewById(R.id.spaceListLayout)

        // Tapping the collapsed peek area is passed to the host, which decides how the sheet
        // responds.
        view.findViewById<View>(R.id.peek).setOnClickListener { callback?.onPeekLayoutClicked() }

        viewTextView = view.findViewById(R.id.viewBookingButton)
        // Each action button's compound drawables are tinted to the secondary text colour.
        OptixViewUtils.tintTextViewDrawables(view.findViewById<View>(R.id.viewBookingButton) as TextView,
                ContextCompat.getColor(view.context, R.color.black_secondary))

        endTextView = view.findViewById(R.id.endBookingButton)
        OptixViewUtils.tintTextViewDrawables(view.findViewById<View>(R.id.endBookingButton) as TextView,
                ContextCompat.getColor(view.context, R.color.black_secondary))

        extendTextView = view.findViewById(R.id.extendBookingButton)
        // Re-enabled whenever the view is created, because singleBookingLayout may disable it for
        // a booking that runs until closing time.
        extendTextView.isEnabled = true
        OptixViewUtils.tintTextViewDrawables(view.findViewById<View>(R.id.extendBookingButton) as TextView,
                ContextCompat.getColor(view.context, R.color.black_secondary))

        reportTextView = view.findViewById(R.id.reportRoomButton)
        reportTextView.isEnabled = true
        OptixViewUtils.tintTextViewDrawables(view.findViewById<View>(R.id.reportRoomButton) as TextView,
                ContextCompat.getColor(view.context, R.color.black_secondary))

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These are the bookings stored by instance().
        val bookings = this.arguments.getParcelableOrThrow<ActiveBookings>(ARG_BOOKINGS)

        // Two or more bookings get the list layout. Any smaller count takes the single-booking
        // path, which reads firstBooking().
        if (bookings.numberOfBookings() > 1) {
            multipleBookingLayout(bookings)
        } else {
            singleBookingLayout(bookings)
        }

        // Bring a hidden bottom sheet back to its collapsed state
        (activity as? ActiveBookingActivity)?.let {
            // The behaviour may be null, and then the sheet state is left alone.
            val behaviour = it.bottomSheetDelegate.behaviour

            if (behaviour?.state == BottomSheetBehavior.STATE_HIDDEN) {
                it.collapseBottomSheet()
            }
        }
    }

    private fun singleBookingLayout(activeBookings: ActiveBookings) {
        val user = APIAuthService.getAuthenticatedUser(context)
        val bookingInfo = activeBookings.firstBooking()

        val imagePathUrl = bookingInfo.wsImageUrl

        // An image is loaded only for a non-empty absolute http or https URL that is not the
        // literal text "null". In every other case the image view keeps whatever it already shows.
        if (imagePathUrl != null && !imagePathUrl.isEmpty() && imagePathUrl != "null" &&
                (imagePathUrl.startsWith("http://") || imagePathUrl.startsWith("https://"))) {
            val requestWidth = imageView.layoutParams.width
            val requestHeight = imageView.layoutParams.height

            imageView.loadImage(imagePathUrl, requestWidth, requestHeight, false, true)
        }

        // Only the signed-in user's own booking gets End, Extend and Report actions. Bookings of
        // other users, or no signed-in user, hide all three.
        if ((user != null) && (bookingInfo.userId == user.userId)) {
            endTextView.visibility = View.VISIBLE
            reportTextView.visibility = View.VISIBLE

            if (!bookingInfo.freeHand) {
                endTextView.visibility = View.GONE
                extendTextView.visibility = View.GONE
            } else {
                extendTextView.visibility = View.VISIBLE
                endTextView.visibility = View.VISIBLE

                extendTextView.setOnClickListener {
                    callback?.onExtendBookingClicked(bookingInfo)
                }

                endTextView.setOnClickListener {
                    callback?.onEndBookingClicked(bookingInfo)
                }
            }

            if (Features.with(context).hasFeature(FEATURE_REPORT_ISSUES)) {
                reportTextView.visibility = View.VISIBLE
                reportTextView.setOnClickListener { callback?.onReportRoomClicked(bookingInfo) }
            } else {
                reportTextView.visibility = View.GONE
            }
        } else {
            endTextView.visibility = View.GONE
            extendTextView.visibility = View.GONE
            reportTextView.visibility = View.GONE
        }

        // View Booking is available to everyone in the single layout. multipleBookingLayout hides
        // it.
        viewTextView.visibility = View.VISIBLE
        viewTextView.setOnClickListener { callback?.onBookingClicked(bookingInfo) }

        // Without a context, meaning the fragment is detached, the name, end time and extend
        // styling are all skipped.
        context?.let {
            nameTextView.text = bookingInfo.wsName
            bookingTimeTextView.text = getEndTimeString(bookingInfo, it, false)

            // When the booking already lasts until the space closes, Extend stays visible but is
            // greyed out and disabled, both text and drawables.
            if (bookedUntilClosed(bookingInfo, it)) {
                OptixViewUtils.tintTextViewDrawables(extendTextView, ContextCompat.getColor(it, R.color.black_quaternary))
                extendTextView.setTextColor((ContextCompat.getColor(it, R.color.black_quaternary)))
                extendTextView.isEnabled = false
            }
        }
    }

    private fun multipleBookingLayout(activeBookings: ActiveBookings) {
        val user = APIAuthService.getAuthenticatedUser(context)

        // The title carries the booking count, for example 3 for three bookings.
        titleTextView.text = getString(R.string.active_booking_bottom_panel_multiple_title,
        activeBookings.numberOfBookings())

        var text = ""

        // Comma-separated list of all booked space names
        activeBookings.bookings.toList().forEachIndexed { index, info ->
            text = if (index == activeBookings.bookings.toList().size - 1) {
                text + info.wsName
            } else {
                text + "${info.wsName}, "
            }
        }

        nameTextView.text = text
        // Cleared because each row below shows its own end time.
        bookingTimeTextView.text = ""

        // The header image comes from the first booking only.
        val imagePathUrl = activeBookings.firstBooking().wsImageUrl

        if (imagePathUrl != null && !imagePathUrl.isEmpty() && imagePathUrl != "null" &&
                (imagePathUrl.startsWith("http://") || imagePathUrl.startsWith("https://"))) {
            val requestWidth = imageView.layoutParams.width
            val requestHeight = imageView.layoutParams.height


            imageView.loadImage(imagePathUrl, requestWidth, requestHeight, false, true)
        }

        // All header actions are hidden, so per-booking actions are reached only through each
        // row's popup menu.
        extendTextView.visibility = View.GONE
        reportTextView.visibility = View.GONE
        endTextView.visibility = View.GONE
        viewTextView.visibility = View.GONE

        spaceListLayout.visibility = View.VISIBLE
        // Old rows are removed first so that building the layout again does not duplicate them.
        spaceListLayout.removeAllViews()

        activeBookings.bookings.forEach { bookingInfo ->
            setBookingToSpaceList(bookingInfo, user)
        }
    }

    private fun setBookingToSpaceList(bookingInfo: BookingInfo, user: User?) {
        // attachToRoot is false so that the row picks up the list's layout params but is added
        // only by the addView call at the end.
        val view = inflater.inflate(R.layout.list_item_active_booking, spaceListLayout, false)

        view.findViewById<TextView>(R.id.titleTextView).text = bookingInfo.wsName
        // The rows pass true to getEndTimeString, while the single layout passes false.
        view.findViewById<TextView>(R.id.subtitleTextView).text =
                getEndTimeString(bookingInfo, view.context, true)

        // Any user can tap a row to open that booking.
        view.setOnClickListener { callback?.onBookingClicked(bookingInfo) }

        // The overflow button is shown only on bookings that belong to the signed-in user.
        if ((user != null) && (bookingInfo.userId == user.userId)) {
            view.findViewById<View>(R.id.buttonMore).visibility = View.VISIBLE
            view.findViewById<View>(R.id.buttonMore).setOnClickListener {
                showPopupMenu(it, bookingInfo)
            }
        } else {
            view.findViewById<View>(R.id.buttonMore).visibility = View.GONE
        }

        spaceListLayout.addView(view)
    }

    private fun showPopupMenu(child: View, bookingInfo: BookingInfo) {
        // A detached fragment shows no menu.
        val context = context ?: return

        val menu = PopupMenu(context, child)

        // Which menu resource is inflated depends on the report feature flag. The results of
        // findItem below are used without a null check, so both resources need end_booking and
        // extend_booking.
        if (Features.with(this.context).hasFeature(FEATURE_REPORT_ISSUES)) {
            menu.inflate(R.menu.popup_menu_active_booking)
        } else {
            menu.inflate(R.menu.popup_menu_active_booking_no_report)
        }

        // The same rule as the single layout, except here Extend is removed from the menu rather
        // than greyed out.
        if (bookedUntilClosed(bookingInfo, context)) {
            menu.menu.findItem(R.id.extend_booking).isVisible = false
        }

        // A booking that is not freeHand loses both End and Extend, leaving only Report if that is
        // present.
        if (!bookingInfo.freeHand) {
            menu.menu.findItem(R.id.end_booking).isVisible = false
            menu.menu.findItem(R.id.extend_booking).isVisible = false
        }

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.end_booking -> callback?.onEndBookingClicked(bookingInfo)
                R.id.extend_booking -> callback?.onExtendBookingClicked(bookingInfo)
                R.id.report_room -> callback?.onReportRoomClicked(bookingInfo)
            }
            // Every click counts as handled, including item ids not matched above.
            return@setOnMenuItemClickListener true
        }

        menu.show()
    }

    /**
     * INVISIBLE keeps the spinner's space, so the layout does not shift. This must be called only
     * after onCreateView.
     */
    fun showSpinner(show: Boolean) {
        spinner.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        @JvmStatic
        val TAG: String = ActiveBookingBottomSheetFragment::class.java.simpleName
        /**
         * The key under which instance() stores, and onActivityCreated reads, the bookings.
         */
        private const val ARG_BOOKINGS = "activeBookings"
        /**
         * The feature key checked through Features to decide whether reporting is offered.
         */
        private const val FEATURE_REPORT_ISSUES = "feature.report_issues"

        @JvmStatic
        fun instance(activeBookings: ActiveBookings): ActiveBookingBottomSheetFragment {
            return ActiveBookingBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_BOOKINGS, activeBookings)
                }
            }
        }
    }
}
