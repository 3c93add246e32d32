/*
 * Opens the plans screen as a PaymentFlowActivity. It places the pages of MyPlansTabPagerAdapter
 * in a ViewPager linked to a TabLayout, sets the toolbar title and logs a screen-view event.
 * getStartingIntent builds the plain Intent used to launch it.
 */
package prilatia.net.optixapp.features.plans.plans

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.android.material.tabs.TabLayout

import androidx.viewpager.widget.ViewPager

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents

class MyPlansActivity : PaymentFlowActivity() {

    private lateinit var adapter : MyPlansTabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        // Assigned before super.onCreate, so the value is already set while the base class's
        // onCreate runs.
        originalClassName = localClassName
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.planPager)
        adapter = MyPlansTabPagerAdapter(supportFragmentManager)
        viewPager.adapter = adapter
        // Called after the pager has its adapter, because setupWithViewPager builds the tabs from
        // that adapter's pages.
        tabLayout.setupWithViewPager(viewPager)
        setupDefaultToolbar(getString(R.string.Plan_toolbar))
        AmplitudeAnalytics.trackEvent(this, LogEvents.PLANS_SCREEN)
    }

    companion object {
        /**
         * Carries no extras, since onCreate reads nothing from the intent.
         */
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, MyPlansActivity::class.java)
        }
    }
}
