/*
 * Turns text typed into the search field into a list of geocoded places and opens the venue search
 * at the coordinates of the tapped one. Each edit disposes pending work; two or more trimmed
 * characters start a 300 ms timer whose lookup runs under withDefaultThreading and whose results
 * are shown through CityListAdapter. The addresses list is kept in the same order as the adapter
 * rows, so a clicked row position maps back to its Address.
 */
package prilatia.net.optixapp.features.login

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.features.login.adapters.CityListAdapter
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Finds a city by name (with the platform geocoder) and searches the venues near it.
 */
class SearchCityActivity : GenericActivity() {

    /**
     * Used only as the Context for Geocoder.
     */
    @Inject lateinit var app: PrilatiaApplication

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CityListAdapter
    /**
     * Replaced together with the adapter's rows in showCities; the click lookup relies on both
     * having the same order.
     */
    private var addresses: List<Address> = emptyList()
    /**
     * Holds at most the one pending search; clear() disposes it but, unlike dispose(), leaves the
     * container usable for the next query.
     */
    private val disposable = CompositeDisposable()

    /**
     * getChildAdapterPosition returns NO_POSITION (-1) for a view that is no longer bound, and the
     * range check rejects it just as it rejects a position beyond a freshly shortened list.
     */
    private val itemClickListener = View.OnClickListener { v ->
        val position = recyclerView.getChildAdapterPosition(v)
        if (position in addresses.indices) {
            val address = addresses[position]
            OptixNavUtils.Login.showSearchVenuePage(this, address.longitude, address.latitude)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_search_city)
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CityListAdapter(this, itemClickListener)
        recyclerView.adapter = adapter

        val emptyTextView = findViewById<TextView>(R.id.emptyTextView)
        val searchEditText = findViewById<EditText>(R.id.searchEditText)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString()?.trim() ?: ""
                // Disposing the previous timer or lookup first means only the latest text's result
                // can reach showCities.
                disposable.clear()
                // Example: "a", or " a " trimmed to one character, empties the list and hides the
                // empty message without a lookup, while "ab" waits 300 ms and then geocodes.
                if (query.length < 2) {
                    showCities(emptyList())
                    emptyTextView.visibility = View.GONE
                    return
                }
                // Waits for a pause in typing before asking the geocoder.
                disposable.add(
                    Single.timer(300, TimeUnit.MILLISECONDS)
                        .map { findCities(query) }
                        .withDefaultThreading()
                        .subscribe({
                            // A successful but empty lookup and a failed one, such as a geocoder
                            // IOException, both end with an empty list and the empty message
                            // visible.
                            showCities(it)
                            emptyTextView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                        }, {
                            showCities(emptyList())
                            emptyTextView.visibility = View.VISIBLE
                        })
                )
            }
        })
    }

    /**
     * Uses the deprecated blocking getFromLocationName overload. With no geocoder present the
     * result is empty, which shows the empty message; at most 10 matches are asked for, and those
     * without both coordinates are dropped because a click needs them.
     */
    @Suppress("DEPRECATION")
    private fun findCities(query: String): List<Address> {
        if (!Geocoder.isPresent()) return emptyList()
        return Geocoder(app).getFromLocationName(query, 10)?.filter { it.hasLatitude() && it.hasLongitude() } ?: emptyList()
    }

    /**
     * The row title falls back from locality to featureName to an empty string; the subtitle joins
     * whichever of admin area and country are non-null, so Ontario and Canada give "Ontario,
     * Canada" and a missing admin area gives just "Canada".
     */
    private fun showCities(cities: List<Address>) {
        addresses = cities
        adapter.setCities(cities.map {
            CityListAdapter.CityItem(it.locality ?: it.featureName ?: "", listOfNotNull(it.adminArea, it.countryName).joinToString(", "))
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Disposes any pending lookup so its callback cannot update views of a destroyed screen.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
