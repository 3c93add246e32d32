/*
 * Shows a dialog listing options for extending an active booking and hands the option the user
 * picks back to the host activity. The fragment owns a view model that is rebuilt from the saved
 * state or from the arguments that newInstance stores. Between onResume and onPause the fragment
 * is attached as the model's view, and the model replaces the adapter's list through
 * showExtendingBookingOptions or showValidationError. A tap on an enabled row calls updateBooking,
 * which logs the event, closes the dialog and reports the booking and the chosen option to the
 * host.
 */
package prilatia.net.optixapp.features.bookings.active

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.features.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import prilatia.net.optixapp.widgets.CircularRoundedProgressBar
import prilatia.net.optixapp.widgets.pulseLoader.PulseLoaderLayout

class ExtendBookingDialogFragment : DialogFragment(), ExtendBookingDialogLifecycle.View {

    @Inject internal lateinit var app: PrilatiaApplication
    @Inject internal lateinit var bookingsRepository: BookingsRepository

    private lateinit var adapter: ExtendBookingAdapter
    /**
     * Lazy because bookingsRepository is injected only in onAttach; reading viewModel before
     * injection would throw on the uninitialised lateinit.
     */
    private val viewModel by lazy { ExtendBookingDialogViewModel(bookingsRepository) }
    private lateinit var recyclerView: RecyclerView

    /**
     * Set only while attached, so a choice made after onDetach reaches no host.
     */
    private var dialogInterface: ExtendBookingDialogInterface? = null

    interface ExtendBookingDialogInterface {
        fun onUpdateReturn(info: BookingInfo, extendedBookingCostInfo: ExtendedBookingCostInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation savedInstanceState is null, so the bundle built in newInstance is used
        // instead.
        viewModel.restoreState(savedInstanceState ?: arguments)
    }

    override fun onAttach(context: Context) {
        if (context is Activity) {
            // The host activity must implement ExtendBookingDialogInterface, or this cast throws
            // ClassCastException when the dialog attaches.
            dialogInterface = context as ExtendBookingDialogInterface
        }
        // Injection runs before super.onAttach and so before onCreate, which touches viewModel and
        // through it bookingsRepository.
        PrilatiaApplication.appComponent(context).inject(this)

        super.onAttach(context)
    }

    override fun onDetach() {
        dialogInterface = null

        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        // onCreateView has already built the adapter by now, so any list the model pushes from
        // here on has somewhere to go.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()

        viewModel.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        viewModel.saveState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_extend_booking_dialog, container, false)
        val context = view.context
        val bookingInfo = viewModel.activeBookingInfo

        adapter = ExtendBookingAdapter(context, bookingInfo)
        // The first rows come from the model's current list; later updates replace them through
        // the View callbacks.
        adapter.infoList = viewModel.getBookingCostInfoList()

        recyclerView = view.findViewById(R.id.extend_booking_list_layout)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        return view
    }

    /**
     * The error is not shown on its own; only the given list replaces the rows.
     */
    override fun showValidationError(e: Throwable, infos: List<ExtendedBookingCostInfo>) {
        adapter.infoList = infos
    }

    override fun showExtendingBookingOptions(infos: List<ExtendedBookingCostInfo>) {
        adapter.infoList = infos
    }

    /**
     * The event is tracked and the dialog dismissed before the host is told, and the host receives
     * the model's booking together with the chosen option.
     */
    private fun updateBooking(extendedBookingCostInfo: ExtendedBookingCostInfo) {
        AmplitudeAnalytics.trackEvent(app, LogEvents.ACTIVE_BOOKING_EXTEND_BOOKING)

        dialog?.dismiss()

        dialogInterface?.onUpdateReturn(viewModel.activeBookingInfo, extendedBookingCostInfo)
    }

    companion object {
        const val EXTEND_BOOKING_FIFTEEN_MINUTE = 15
        const val EXTEND_BOOKING_THIRTY_MINUTE = 30
        const val EXTEND_BOOKING_SIXTY_MINUTE = 60

        @JvmStatic
        fun newInstance(bookingInfo: BookingInfo, fragmentId: Int): ExtendBookingDialogFragment {
            val fragment = ExtendBookingDialogFragment()

            val bundle = Bundle()
            bundle.putParcelable("bookingInfo", bookingInfo)
            bundle.putInt("fragmentId", fragmentId)

            fragment.arguments = bundle

            return fragment
        }
    }

    inner class ExtendBookingAdapter(private val mContext: Context,
                                     private val activeBookingInfo: BookingInfo)
        : RecyclerView.Adapter<ExtendBookingAdapter.BookingCostInfoViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(mContext)

        /**
         * The three values only have to differ: getItemViewType picks one, and onCreateViewHolder
         * maps it to a layout, throwing on any other value.
         */
        private val ONE_LINE = 1
        private var TWO_LINE = 0
        private val LOADING = 2

        inner class BookingCostInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Every row layout needs progressCircleView, while the loader, title and subtitle
             * views may be absent and are read through safe calls.
             */
            val progressBar: CircularRoundedProgressBar = itemView.findViewById(R.id.progressCircleView)
            val textLoaderView: PulseLoaderLayout? = itemView.findViewById(R.id.textLoaderView)
            val titleTextView: TextView? = itemView.findViewById(R.id.titleTextView)
            val subTitleTextView: TextView? = itemView.findViewById(R.id.subtitleTextView)

            init {
                // Rows set disabled in onBindViewHolder do not fire this listener, so loading and
                // unavailable rows cannot be picked.
                itemView.setOnClickListener {
                    updateBooking(infoList[adapterPosition])
                }
            }
        }

        /**
         * Each assignment redraws all rows through notifyDataSetChanged.
         */
        internal var infoList: List<ExtendedBookingCostInfo> = mutableListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onBindViewHolder(holder: BookingCostInfoViewHolder, position: Int) {
            val info = infoList[position]
            holder.progressBar.setPrimaryProgressColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
            holder.progressBar.text = "${info.extendedMinutes}"

            // Set progress
            val maxMaybe = 60
            // Minutes are shown as a share of one hour: 15 gives 25, 30 gives 50, 60 gives 100,
            // and 90 would give 150.
            val progress = info.extendedMinutes.toFloat() / maxMaybe * 100
            holder.progressBar.setProgress(progress.toInt())

            val viewType = getItemViewType(position)
            if (viewType == TWO_LINE) {
                val bookingCost = info.bookingCost
                val venueLocation = VenueLocation.getVenueLocation(bookingCost.locationId)
                val timeZone = AppUtil.getVenueLocationTimezone(mContext, venueLocation)
                // The end time is minutes past midnight at check-in in the venue's time zone plus
                // the booking length; a 14:00 check-in (840) lasting 90 minutes gives 930,
                // formatted by timeString.
                val bookingEndTimeMinutes = AppUtil.getDayMinutes(bookingCost.checkinTimestamp, timeZone).toInt() + bookingCost.durationAs(TimeUnit.MINUTES).toInt()
                val endTime = "Until ${AppUtil.timeString(mContext, bookingEndTimeMinutes)}"
                var extraCharge = mContext.getString(R.string.extend_booking_no_cost)
                // The extension total is shown net of the current booking cost only when it is at
                // least that cost: totals of 45 against 30 show 15 extra, equal totals show the
                // no-cost text, and a total of 20 against 30 shows 20 extra.
                var diff  = bookingCost.total

                if (diff >= activeBookingInfo.costTotal) {
                    diff -= activeBookingInfo.costTotal
                }

                // What is the actual cost
                if (diff > 0) {
                    // Falls back to "$" when there is no organization or it has no currency
                    // symbol.
                    val currencySymbol = APIVenueService.organization?.currency_symbol ?: "$"
                    extraCharge = "${AppUtil.formatCurrencyTwoDecimal(currencySymbol, diff)} extra"
                }

                holder.titleTextView?.text = endTime
                holder.titleTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.black_primary))
                holder.subTitleTextView?.text = extraCharge
                holder.itemView.isEnabled = true
            }
            else if (viewType == ONE_LINE) {
                // A missing cost marks the option as unavailable, greyed and disabled; otherwise
                // this branch is a zero-cost option that shows only the end time.
                if (info.bookingCost == null) {
                    holder.titleTextView?.text = mContext.getString(R.string.extend_booking_not_available)
                    holder.titleTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.black_quaternary))
                    holder.itemView.isEnabled = false
                }
                else {
                    val venueLocation = VenueLocation.getVenueLocation(info.bookingCost.locationId)
                    val timeZone = AppUtil.getVenueLocationTimezone(mContext, venueLocation)
                    val bookingEndTimeMinutes = AppUtil.getDayMinutes(info.bookingCost.checkinTimestamp, timeZone).toInt() + info.bookingCost.durationAs(TimeUnit.MINUTES).toInt()
                    val timeString = "Until ${AppUtil.timeString(mContext, bookingEndTimeMinutes)}"

                    holder.titleTextView?.text = timeString
                    holder.titleTextView?.setTextColor(ContextCompat.getColor(mContext, R.color.black_primary))
                    holder.itemView.isEnabled = true
                }
            } else if (viewType == LOADING) {
                // Loading rows only start the pulse animation and stay disabled until a later list
                // marks them loaded.
                holder.textLoaderView?.startRefreshing()
                holder.itemView.isEnabled = false
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingCostInfoViewHolder {
            val view: View
            return when (viewType) {
                TWO_LINE -> {
                    view = inflater.inflate(R.layout.list_item_w_circle_title_subtitle, parent, false)
                    BookingCostInfoViewHolder(view)
                }
                ONE_LINE -> {
                    view = inflater.inflate(R.layout.list_item_w_circle_title, parent, false)
                    BookingCostInfoViewHolder(view)
                }
                LOADING -> {
                    view = inflater.inflate(R.layout.list_item_w_circle_loading_title_subtitle, parent, false)
                    BookingCostInfoViewHolder(view)
                }
                else -> throw IllegalArgumentException("Unknown view type")
            }
        }

        override fun getItemCount(): Int {
            return infoList.size
        }

        override fun getItemViewType(position: Int): Int {
            // The loading test comes first, so a row that is not loaded uses the loader layout
            // even when its cost is null or zero.
            return if (infoList[position].loaded == false) {
                LOADING
            }
            else if (infoList[position].bookingCost == null || infoList[position].bookingCost.total == 0f) {
                ONE_LINE
            }
            else {
                TWO_LINE
            }
        }
    }
}
