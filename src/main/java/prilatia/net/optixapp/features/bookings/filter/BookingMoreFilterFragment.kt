/*
 * A bottom sheet that keeps local copies of the spec's other filters. Every control change calls
 * reloadPage, which asks BookingFilterViewModel to search and shows a spinner until filterResult
 * puts the count on the Done button. The view model is created in onActivityCreated, after the
 * views exist; showFilterSettings then adds amenity and type checkboxes bound to the amenities and
 * types lists. Done hands the view model's last searched values to the hosting
 * RoomListingActivity, not the current state of the controls.
 */
package prilatia.net.optixapp.features.bookings.filter

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.features.bookings.model.FilterSettings
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability

/**
 * The listing's other filters: how many people, how many resources, amenities, resource types,
 * hourly price, name and favourites only.
 */
class BookingMoreFilterFragment : BookingFilterFragment() {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var app: PrilatiaApplication

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel
    private lateinit var doneButton: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var capacityTextView: TextView
    private lateinit var quantityTextView: TextView
    private lateinit var quantityLayout: View
    private lateinit var amenitiesLayout: LinearLayout
    private lateinit var typesLayout: LinearLayout
    private lateinit var lowPriceEditText: EditText
    private lateinit var highPriceEditText: EditText
    private lateinit var titleEditText: EditText
    private lateinit var favoriteSwitch: SwitchCompat

    private var capacity = 1
    private var quantity = 1
    private val amenities = ArrayList<Int>()
    private val types = ArrayList<Int>()
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onActivityCreated builds the view model from these
        // fields.
        PrilatiaApplication.appComponent(activity as Context).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_booking_more_filter, container, false)
        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { doneButtonPressed() }
        view.findViewById<Button>(R.id.clearButton).setOnClickListener { clearAllFilters() }
        view.findViewById<Button>(R.id.closeButton).setOnClickListener { dismiss() }
        progressBar = view.findViewById(R.id.completion_progress_bar)
        capacityTextView = view.findViewById(R.id.capacityTextView)
        quantityTextView = view.findViewById(R.id.quantityTextView)
        quantityLayout = view.findViewById(R.id.quantityLayout)
        amenitiesLayout = view.findViewById(R.id.amenitiesLayout)
        typesLayout = view.findViewById(R.id.typesLayout)
        lowPriceEditText = view.findViewById(R.id.lowPriceEditText)
        highPriceEditText = view.findViewById(R.id.highPriceEditText)
        titleEditText = view.findViewById(R.id.titleEditText)
        favoriteSwitch = view.findViewById(R.id.favoriteSwitch)

        view.findViewById<View>(R.id.capacityMinusButton).setOnClickListener { changeCapacity(-1) }
        view.findViewById<View>(R.id.capacityPlusButton).setOnClickListener { changeCapacity(1) }
        view.findViewById<View>(R.id.quantityMinusButton).setOnClickListener { changeQuantity(-1) }
        view.findViewById<View>(R.id.quantityPlusButton).setOnClickListener { changeQuantity(1) }
        // Each toggle, and each text edit below, starts a new search.
        favoriteSwitch.setOnCheckedChangeListener { _, _ -> reloadPage() }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = reloadPage()
        }
        lowPriceEditText.addTextChangedListener(watcher)
        highPriceEditText.addTextChangedListener(watcher)
        titleEditText.addTextChangedListener(watcher)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created only here, so reloadPage's isInitialized check ignores listener calls that come
        // before this point.
        viewModel = BookingFilterViewModel(arguments, app, venueRepository, bookingsRepository)
        viewModel.onViewAttached(this)

        // Restoring the fields below fires the text and switch listeners while the view model
        // already exists, so each restore can start a search that replaces the previous one.
        val spec = viewModel.bookingSpec
        capacity = spec.capacity ?: 1
        quantity = spec.quantity ?: 1
        amenities.addAll(spec.amenities.orEmpty())
        types.addAll(spec.types.orEmpty())
        spec.lowPrice?.let { lowPriceEditText.setText(it.toString()) }
        spec.highPrice?.let { highPriceEditText.setText(it.toString()) }
        titleEditText.setText(spec.searchTitle.orEmpty())
        favoriteSwitch.isChecked = spec.onlyFavorite == true
        // The quantity stepper shows only when the spec has nonspecific bookings.
        quantityLayout.visibility = if (spec.hasNonspecificBookings == true) View.VISIBLE else View.GONE
        showCounts()

        // The settings end up in showFilterSettings, which builds the checkboxes and runs a
        // search.
        viewModel.getFilterSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because the view model may not have been created yet.
        if (::viewModel.isInitialized) viewModel.onViewDetached()
    }

    override fun showFilterSettings(filters: FilterSettings) {
        amenitiesLayout.removeAllViews()
        // Rebuilt on every call; each box's checked state comes from the current selection.
        for (amenity in filters.amenities) {
            amenitiesLayout.addView(checkBox(amenity.name, amenity.amenityId, amenities))
        }
        typesLayout.removeAllViews()
        // Type checkboxes appear only when there are at least two types to choose from.
        if (filters.resourceTypes.size > 1) {
            for (type in filters.resourceTypes) {
                typesLayout.addView(checkBox(type.name, type.id, types))
            }
        }
        reloadPage()
    }

    /**
     * Each box edits the given list in place and adds an id at most once, so reloadPage sends
     * exactly what is checked.
     */
    private fun checkBox(title: String, id: Int, selection: ArrayList<Int>): CheckBox {
        val checkBox = CheckBox(requireContext())
        checkBox.text = title
        checkBox.isChecked = selection.contains(id)
        checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                if (!selection.contains(id)) selection.add(id)
            } else {
                selection.remove(id)
            }
            reloadPage()
        }
        return checkBox
    }

    private fun changeCapacity(step: Int) {
        // Never below 1; for example, 1 minus 1 stays 1.
        capacity = maxOf(1, capacity + step)
        showCounts()
        reloadPage()
    }

    private fun changeQuantity(step: Int) {
        quantity = maxOf(1, quantity + step)
        showCounts()
        reloadPage()
    }

    private fun showCounts() {
        capacityTextView.text = capacity.toString()
        quantityTextView.text = quantity.toString()
    }

    /**
     * Empty or non-numeric text gives -1; for example, "12.5" gives -1.
     */
    private fun lowPrice(): Int = lowPriceEditText.text.toString().toIntOrNull() ?: -1

    private fun highPrice(): Int = highPriceEditText.text.toString().toIntOrNull() ?: -1

    /**
     * Calls before onActivityCreated are ignored; when showResultImmediately is true no spinner is
     * shown, but filterResult still updates the button.
     */
    override fun reloadPage(showResultImmediately: Boolean) {
        if (!::viewModel.isInitialized) return
        viewModel.loadWorkspacesAvailability(capacity, quantity, amenities, types, lowPrice(), highPrice(),
            titleEditText.text.toString().trim(), favoriteSwitch.isChecked, showResultImmediately)
        if (!showResultImmediately) showLoading(true, 0)
    }

    override fun filterResult(result: List<ResourceAvailability>) {
        showLoading(false, result.size)
    }

    private fun showLoading(show: Boolean, count: Int) {
        loading = show
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
        // Empty while loading; otherwise the no-room, one-room or plural text.
        doneButton.text = when {
            show -> ""
            count == 0 -> getString(R.string.filter_time_show_no_room)
            count == 1 -> getString(R.string.filter_time_show_room, count)
            else -> getString(R.string.filter_time_show_rooms, count)
        }
    }

    private fun clearAllFilters() {
        capacity = 1
        quantity = 1
        amenities.clear()
        types.clear()
        lowPriceEditText.setText("")
        highPriceEditText.setText("")
        titleEditText.setText("")
        favoriteSwitch.isChecked = false
        // Unchecking the boxes, like clearing the texts and switch above, fires their listeners
        // and each starts a search before the final reload.
        for (i in 0 until amenitiesLayout.childCount) (amenitiesLayout.getChildAt(i) as? CheckBox)?.isChecked = false
        for (i in 0 until typesLayout.childCount) (typesLayout.getChildAt(i) as? CheckBox)?.isChecked = false
        showCounts()
        reloadPage(showResultImmediately = true)
    }

    override fun doneButtonPressed(ignoreLoading: Boolean) {
        // While a search is running, Done does nothing unless ignoreLoading is set.
        if (loading && !ignoreLoading) return
        val filterInfo = viewModel.filterInfo
        // The sheet is dismissed even before any search has finished, and then nothing is applied.
        dismiss()
        if (filterInfo == null) return
        val low = filterInfo.lowHourlyPrice
        val high = filterInfo.highHourlyPrice
        (activity as? RoomListingActivity)?.filterMore(filterInfo.capacity, filterInfo.quantity, filterInfo.amenities,
            filterInfo.types, low, high, low < 0 && high < 0, filterInfo.searchTitle, filterInfo.onlyFavorite)
    }

    companion object {
        @JvmStatic
        fun newInstance(bookingSpecId: Int): BookingMoreFilterFragment {
            val fragment = BookingMoreFilterFragment()
            // Read back by BookingFilterViewModel under the same key.
            fragment.arguments = Bundle().apply { putInt("booking_spec_id", bookingSpecId) }
            return fragment
        }
    }
}
