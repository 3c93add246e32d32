/*
 * Hosts the invoice list as tabbed pages. The pager adapter supplies the pages, TabLayout mirrors
 * them as tabs, and each page change logs an analytics event naming the tab. Back and the toolbar
 * home button both finish the activity.
 */
package prilatia.net.optixapp.features.invoicing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.InvoiceListingTabPagerAdapter
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents

class InvoiceListActivity : GenericActivity() {
    companion object {
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, InvoiceListActivity::class.java)
        }
    }

    private lateinit var adapter: InvoiceListingTabPagerAdapter
    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_list)
        setupDefaultToolbar(getString(R.string.drawer_item_invoices))
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)

        viewPager = findViewById<ViewPager>(R.id.invoicePager)
        // Uses the activity's own fragment manager, so the pages live as long as this activity.
        adapter = InvoiceListingTabPagerAdapter(this.supportFragmentManager)

        viewPager.adapter = adapter
        // setupWithViewPager takes tab titles from the adapter and keeps tab and page selection in
        // sync both ways.
        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                val param = HashMap<String, String>()
                // Positions other than 0 and 1 still send the event, but with an empty map.
                when (position) {
                    0 -> {
                        param["tab"] = "unpaid"
                    }
                    1 -> {
                        param["tab"] = "paid"
                    }
                }

                AmplitudeAnalytics.trackEvent(this@InvoiceListActivity, LogEvents.INVOICES_LIST_SWITCH_TAB, param)
            }
        })
    }

    override fun onBackPressed() {
        // Calls finish directly instead of the default back handling.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Makes the toolbar up arrow behave like back, which finishes the activity.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
}
