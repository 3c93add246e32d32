/*
 * Onboarding screen that finds the device's location and opens the venue search page with its
 * longitude and latitude, or lets the user open city search instead. Tapping the search button
 * requests fine location permission when the permission check fails, sends the user to system
 * location settings when location is off, and otherwise calls updateGPS. A granted permission
 * result also calls updateGPS. When the launching intent asks for it, back presses, including the
 * toolbar home button, show a logout dialog instead of leaving.
 */
package prilatia.net.optixapp.features.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.RxLocationProvider
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class VenueSelectorOnboardingActivity : GenericActivity() {
    private lateinit var locationProvider: RxLocationProvider
    /**
     * Read from the "showDialogOnBack" intent extra in onCreate; when true, back shows the logout
     * dialog instead of finishing the screen.
     */
    private var showDialogOnBack: Boolean = false

    /**
     * Request code that onRequestPermissionsResult matches to recognise the fine location request
     * made by the search button.
     */
    private val FINE_LOCATION_CODE = 3

    /**
     * Holds the location subscription so onDestroy can dispose it and no callback runs against a
     * destroyed activity.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_venue_selector_onboarding)
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar("")

        showDialogOnBack = intent.getBooleanExtra("showDialogOnBack", false)
        locationProvider = RxLocationProvider(this)

        val searchVenue: Button = findViewById(R.id.searchVenue)
        searchVenue.setOnClickListener {
            val context = this@VenueSelectorOnboardingActivity

            // If this combined check fails while fine location is already granted, no request is
            // made and the tap does nothing.
            if (!DeviceMetrics.checkAllLocationPermission(context)) {
                                // Check if we need to show the Fine Location Permission Box
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), FINE_LOCATION_CODE)
                }
            } else {
                // Open the location settings if the user disabled their location.
                if (!APIAuthService.isLocationEnabled(context)) {
                    // Returning here keeps updateGPS from running while location is off, so the
                    // user must tap again after coming back from settings.
                    startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    return@setOnClickListener
                }
                updateGPS()
            }
        }

        findViewById<TextView>(R.id.cityTextView).setOnClickListener {
            startActivity(Intent(this, SearchCityActivity::class.java))
        }
    }

    private fun updateGPS() {
        // The loading screen is hidden again in both the success and the error callback, so it
        // never stays up after the lookup ends.
        showLoadingScreen()
        disposable.addAll(
            locationProvider.updatedGPS.withDefaultThreading().subscribe({
                hideLoadingScreen(false)
                // Arguments go longitude first, then latitude.
                OptixNavUtils.Login.showSearchVenuePage(this,
                    it.longitude,
                    it.latitude)
            }, {
                hideLoadingScreen(false)
                Toast.makeText(this,
                    "Error occurred while trying to get location information. ${it.message}",
                    Toast.LENGTH_LONG).show()
            }))
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    /**
     * Sends the toolbar home button through onBackPressed so it follows the same logout-dialog
     * rule as the hardware back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun showLogoutDialog() {
        val creator = Dialogs.DialogCreator(this)
        creator.alert(getString(R.string.VenueListActivity_logout_title), String.format(
            getString(R.string.VenueListActivity_logout_description),
            APIAuthService.getCachedEmailAddress(this)))
        // Cancel only closes the dialog; logout runs only from the positive button.
        creator.withCancel { _, _ -> }
        creator.withPositive(getString(R.string.VenueListActivity_logout_ok)) { _, _ -> logout() }
        creator.show()
    }

    override fun onBackPressed() {
        if (showDialogOnBack) {
            showLogoutDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        // Other request codes fall through and are ignored.
        when (requestCode) {
            FINE_LOCATION_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()) {
                    // Index 0 is the only permission requested with this code, so it alone decides
                    // the outcome.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        updateGPS()
                    } else {
                        Toast.makeText(this, "Please grant location permission.", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
    }

}
