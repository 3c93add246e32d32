/*
 * Lets the user pick a venue location from either a list screen or a map screen, then returns the
 * choice to the caller as an activity result. onCreate injects dependencies and adds both
 * fragments to one container, hiding one of them. It then builds the view model, attaches this
 * activity as its view and asks it for venue info; the view model answers through the View
 * callbacks, which pass the same items to the fragments. currentFragment records which fragment is
 * showing and drives toolbar visibility, the switch menu item and whether search text filters the
 * list. The view model is detached in onPause and attached again in onResume.
 */
package prilatia.net.optixapp.venue.venueLocation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.features.feed.service.FeedListDownloaderService
import prilatia.net.optixapp.type.LocationSwitcherExperience
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil

class VenueLocationSelectionActivity : GenericActivity(), VenueLocationSelectionLifecycle.View {


    private lateinit var appBarLayout: AppBarLayout

    private lateinit var blackGridLine: View

    private lateinit var selectionFragment: VenueLocationSelectionFragment
    private lateinit var mapFragment: VenueLocationSelectionMapFragment
    /**
     * Holds LIST_FRAGMENT or MAP_FRAGMENT and must match the fragment actually shown;
     * replaceFragmentInContainer and switchingFragment set it, and the search listener reads it.
     */
    private var currentFragment: Int = 0

    // search icon view
    private var searchItem: MenuItem? = null

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var viewModel: VenueLocationSelectionLifecycle.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        // Injection must run before the view model is built below, which reads the @Inject fields;
        // reading a lateinit field before injection throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_venue_location_selection_directory)

        appBarLayout = findViewById(R.id.appbarLayout)
        blackGridLine = findViewById(R.id.blackGridLine)

        setupDefaultToolbar("Switch Location")

        // use a close (X) icon for the up button
        getSupportActionBar()?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close_dark)
        }

        // Both fragments are created before replaceFragmentInContainer, which adds both instances
        // and may call mapFragment.showLocationOnStart.
        selectionFragment = VenueLocationSelectionFragment()
        mapFragment = VenueLocationSelectionMapFragment()

        // replaceFragmentInContainer() add all views in container
        replaceFragmentInContainer()


        viewModel = VenueLocationSelectionViewModel(
                app,
                venueRepository,
                userRepository,
                authManager
        )

        // The view is attached before getVenueInfo so the answer has a view to reach. onResume
        // runs right after onCreate and attaches the same activity again.
        viewModel.onViewAttached(this)
        viewModel.getVenueInfo()
    }

    /**
     * GONE rather than INVISIBLE, so the app bar gives up its layout space while the map is
     * showing.
     */
    private fun showToolBar(show: Boolean) {
        if(show) {
            appBarLayout.visibility = View.VISIBLE
        }else{
            appBarLayout.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the attach in onResume.
        viewModel.onViewDetached()
    }

    companion object {
        const val REQUEST_CODE = 50
        const val LOAD_MAP_FOR_LOCATION_ID = "loadMapForLocationId"

        private const val LIST_FRAGMENT = 0
        private const val MAP_FRAGMENT = 1

        /**
         * Any non-null extra, even a blank one, makes replaceFragmentInContainer open the map
         * first. A value such as "12" also focuses the map on location 12 at start.
         */
        fun getStartingIntent(context: Context, loadMapForLocationId: String): Intent {
            val intent = Intent(context, VenueLocationSelectionActivity::class.java)
            intent.putExtra(LOAD_MAP_FOR_LOCATION_ID, loadMapForLocationId)
            return intent
        }


    }

    private fun replaceFragmentInContainer() {
        val transaction = supportFragmentManager.beginTransaction()
        val fromMap = intent.getStringExtra(LOAD_MAP_FOR_LOCATION_ID)
        // The safe-call chain gives null if any link is missing, and null leads to the list branch
        // unless the extra is present.
        val locationSwitcherExperience = APIVenueService.organization?.features?.featuresFragment?.mobile?.location_switcher_experience

        // The map comes first when the organization setting is MAP or the caller passed the extra.
        // For example, setting LIST with extra "" still opens the map, but no location is focused.
        if (locationSwitcherExperience == LocationSwitcherExperience.MAP || fromMap != null) {
            // Load map first
            if (!fromMap.isNullOrBlank() && fromMap.toInt() > 0) {
                // Only positive ids are focused, so "7" is focused while "0" or "-3" skip this
                // call. A non-numeric value such as "abc" makes toInt throw NumberFormatException
                // in the check above.
                mapFragment.showLocationOnStart(fromMap.toInt())
            }
            // Both fragments are added in each branch, so later switches only toggle hide and show
            // and never recreate them. The one added last sits on top, and the other is hidden.
            transaction.add(R.id.fragment_container, selectionFragment)
            transaction.add(R.id.fragment_container, mapFragment)

            transaction.hide(selectionFragment) //show default fragment

            currentFragment = MAP_FRAGMENT
            showToolBar(false)
        } else {
            transaction.add(R.id.fragment_container, mapFragment)
            transaction.add(R.id.fragment_container, selectionFragment)

            transaction.hide(mapFragment) //show default fragment

            currentFragment = LIST_FRAGMENT
            showToolBar(true)
        }

        try {
            // If commit throws, the toast replaces the crash and neither fragment is added.
            transaction.commit()
        } catch (e: Exception) {
            Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Toggles between the two fragments. Starting from LIST, it logs the map-screen event, hides
     * the list, shows the map and hides the toolbar; a second call reverses each step.
     */
    fun switchingFragment() {
        val trans = supportFragmentManager.beginTransaction()

        if (currentFragment == LIST_FRAGMENT) {
            AmplitudeAnalytics.trackEvent(this, LogEvents.VENUE_LOCATION_SELECTION_MAP_SCREEN)

            trans.hide(selectionFragment)
            trans.show(mapFragment)

            currentFragment = MAP_FRAGMENT
            showToolBar(false)
        } else {
            AmplitudeAnalytics.trackEvent(this, LogEvents.VENUE_LOCATION_SELECTION_MAP_SCREEN_BACK_TO_LIST)

            trans.hide(mapFragment)
            trans.show(selectionFragment)

            currentFragment = LIST_FRAGMENT
            showToolBar(true)
        }

        try {
            trans.commit()
        } catch (e: IllegalStateException) {
            Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.action_menu_map, menu)

        searchItem = menu.findItem(R.id.action_search)
        // The cast is not nullable, so a missing action view or a null searchItem throws here.
        val searchView = searchItem?.actionView as SearchView
        setupSearchView(searchView)

        val itemSwitch =  menu.findItem(R.id.action_switch)
        // Returning true marks the click as consumed, so onOptionsItemSelected is not also called
        // for this item.
        itemSwitch.setOnMenuItemClickListener {
            switchingFragment()
            return@setOnMenuItemClickListener true
        }

        return true
    }

    private fun setupSearchView(searchView: SearchView) {
        // removing default horizontal line from search view
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        searchView.queryHint = "Search"

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Text is filtered only while the list is showing. When the map is visible, typing
                // changes nothing but the event is still reported as handled.
                if(currentFragment == LIST_FRAGMENT){

                    val recyclerView: RecyclerView = selectionFragment.recyclerView

                    // The `is` check is already false for a null adapter.
                    if(recyclerView.adapter != null && recyclerView.adapter is VenueLocationSelectionFragment.NetworkAdapter){
                        val recyclerViewAdapter: VenueLocationSelectionFragment.NetworkAdapter =
                                recyclerView.adapter as VenueLocationSelectionFragment.NetworkAdapter

                        recyclerViewAdapter.searchFilter(newText)
                    }
                }
                return true
            }
        })
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    // on successful switch of location
    override fun locationSelected(venueId: Int,locationId : Int) {
        // The caller must read these exact extra keys from the RESULT_OK intent.
        val result = Intent()
        result.putExtra("selected_location_id", locationId)
        result.putExtra("selected_venue_id", venueId)

        setResult(Activity.RESULT_OK, result)
        // Sync is started before finish, while this activity is still a valid Context.
        FeedListDownloaderService.sync(this)
        finish()
    }

    //get clicked data
    fun selectedVenueLocation(venueId: Int, orgUuid: String, locationId : Int) {
        // Passes the ids unchanged to the view model. Finishing the activity happens in
        // locationSelected, not here.
        viewModel.selectedVenueLocation(venueId,orgUuid, locationId)
    }


    override fun showVenueLocationsList(networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
        // The list callback feeds both fragments, while showVenueLocationsMap below updates only
        // the map.
        selectionFragment.showVenueLocations(networkItems)
        mapFragment.showVenueLocations(networkItems)
    }

    override fun showVenueLocationsMap(networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
        mapFragment.showVenueLocations(networkItems)
    }

    override fun showError(errorInfo: ErrorInfo) {
        // The dialog offers only an Ok button, and the two null arguments are passed as given.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        when (item.itemId) {
            // Home is the close (X) icon set in onCreate and acts as back. Any other item returns
            // false.
            android.R.id.home -> {
                onBackPressed()
                handled = true
            }
        }
        return handled
    }
}
