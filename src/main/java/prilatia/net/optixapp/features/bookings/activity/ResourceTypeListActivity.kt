/*
 * Lists the resource types available at the selected venue location, keeping only those with at
 * least one resource, and shows an empty message when none remain. Tapping a type reuses the
 * booking spec passed in the intent, or creates a new one, records the chosen type on it and moves
 * on to planning a booking. The load runs again from an error dialog, and any request in flight is
 * cancelled in onDestroy.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * The kinds of resource the location offers; a tapped one opens its listing.
 */
class ResourceTypeListActivity : GenericActivity(), ResourceClickListener {

    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var app: PrilatiaApplication

    private lateinit var recyclerView: RecyclerView
    private val disposable = CompositeDisposable()
    private var bookingSpecId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_resource_type_list)
        // A title extra from the intent overrides the default toolbar title.
        setupDefaultToolbar(intent.getStringExtra("title") ?: getString(R.string.resource_type_list_title))
        // -1 when no spec id is passed, and onClick then creates a fresh spec.
        bookingSpecId = intent.getIntExtra("booking_spec_id", -1)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        loadResourceTypes()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun loadResourceTypes() {
        showLoadingScreen(false)
        // With no selected venue location, a null location id is passed to the repository.
        disposable.add(bookingsRepository.getResourceTypes(VenueLocation.getSelectedVenueLocation(this)?.locationId)
            .withDefaultThreading()
            .subscribe({ types ->
                hideLoadingScreen(false)
                // Types with no resources are hidden. For example, counts of 3, 0 and 1 leave two
                // rows.
                val bookable = types.filter { it.resourceCount > 0 }
                findViewById<View>(R.id.emptyTextView).visibility = if (bookable.isEmpty()) View.VISIBLE else View.GONE
                // The activity acts as the ResourceClickListener, so taps come back to onClick
                // below.
                recyclerView.adapter = ResourceTypeListAdapter(this, bookable, this)
            }, { e ->
                hideLoadingScreen(false)
                // The final lambda runs loadResourceTypes again, which makes the dialog able to
                // retry the same request.
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(e), ErrorInfoDialogUtil.Ok(), null) { loadResourceTypes() }
            }))
    }

    override fun onClick(resourceType: ResourceType) {
        val planner = bookingsRepository.planner
        // An id the planner no longer holds, including -1, leads to a new spec for the
        // repository's organization. A spec that is still held is reused and keeps its earlier
        // choices.
        val specId = if (planner.hasSpec(bookingSpecId)) bookingSpecId else planner.newSpec(bookingsRepository.organizationId)
        val spec = planner.getSpec(specId)
        // The type is written onto the spec before navigating, because the next screen receives
        // only the spec id and the type's id and name.
        spec.resourceTypeId = resourceType.resourceTypeId
        spec.selectedResourceType = resourceType
        spec.hasNonspecificBookings = resourceType.hasNonspecificBookings
        OptixNavUtils.Bookings.planBooking(this, specId, resourceType.resourceTypeId, resourceType.name)
    }
}
