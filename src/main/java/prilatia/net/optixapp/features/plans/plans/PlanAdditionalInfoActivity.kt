/*
 * Opens a screen that has a toolbar title and an info string shown in an OptixWebViewFragment. The
 * companion start() method puts both values into the intent as extras, and onCreate reads them
 * back under the same keys. The web view fragment is added only when the activity is first
 * created. The toolbar's home button behaves the same as back.
 */
package prilatia.net.optixapp.features.plans.plans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class PlanAdditionalInfoActivity : GenericActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    requireVenueInfo = false
    allowTermsAndConditionsCheck = false

    setContentView(R.layout.activity_plan_information)

    // Missing extras give an empty title and empty info, never null.
    val title = intent?.extras?.getString("title", "")
    setupDefaultToolbar(title ?: "")

    val info = intent?.extras?.getString("info", "") ?: ""

    // Added only on first creation; a recreated activity keeps the restored fragment.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.fragmentContainer, OptixWebViewFragment.instance(null, info))
        .commit()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The fragment is added without a back stack entry, so going back here finishes the activity.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
      return true
    }

    return super.onOptionsItemSelected(item)
  }

  companion object {
    /**
     * The keys "title" and "info" have to match the ones read in onCreate.
     */
    fun start(activity: Activity, title: String, info: String) {
      val intent = Intent(activity, PlanAdditionalInfoActivity::class.java)
      intent.putExtra("title", title)
      intent.putExtra("info", info)

      activity.startActivity(intent)
    }
  }
}
