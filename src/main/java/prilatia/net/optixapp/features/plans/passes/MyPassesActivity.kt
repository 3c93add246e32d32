/*
 * Hosts the passes screen: a tab strip bound to a ViewPager whose pages come from
 * MyPassesTabPagerAdapter. The adapter is built on the activity's fragment manager, and the screen
 * view is logged to analytics on every onCreate call.
 */
package prilatia.net.optixapp.features.plans.passes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import androidx.viewpager.widget.ViewPager
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents

class MyPassesActivity: GenericActivity() {


    private var adapter: MyPassesTabPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_passes)

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val pager = findViewById<ViewPager>(R.id.pager)

        adapter = MyPassesTabPagerAdapter(supportFragmentManager)
        pager.adapter = adapter
        // setupWithViewPager reads tab count and titles from the pager's adapter, so the adapter
        // is assigned on the line above first.
        tabLayout.setupWithViewPager(pager)

        setupDefaultToolbar("Passes")
        AmplitudeAnalytics.trackEvent(this, LogEvents.MY_PASSES_SCREEN)
    }


    companion object {
        /**
         * The intent carries no extras.
         */
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, MyPassesActivity::class.java)
        }
    }
}
