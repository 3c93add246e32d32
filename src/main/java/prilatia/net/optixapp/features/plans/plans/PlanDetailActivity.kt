/*
 * Packs a member plan and three options into an Intent, then reads them back on creation and shows
 * a PlanDetailFragment built from them in the fragment container. The extra keys written by
 * getStartingIntent must match the ones read in onCreate, and PlanDetailViewModel reads the same
 * keys from a Bundle. When the loading-screen animation completes, the activity calls
 * OptixNavUtils.Organizations.showPlans.
 */
package prilatia.net.optixapp.features.plans.plans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.utilities.OptixNavUtils

/**
 * Activity displaying plans details
 **/
class PlanDetailActivity : GenericActivity() {
    companion object {
        const val PLAN_DURATION_PICKER_FRAGMENT = 23

        const val REQUEST_CODE_PLAN_DETAIL_ACTIVITY = 5761

        /**
         * loadClassWhenFlowCompleted may be null, and getString then returns null when onCreate
         * reads it.
         */
        fun getStartingIntent(context: Context,
                              memberPlan: MemberPlan,
                              onBoarding: Boolean,
                              buyPlan: Boolean,
                              loadClassWhenFlowCompleted: String?) =
                Intent(context, PlanDetailActivity::class.java)
                        .apply {
                            putExtra("memberPlan", memberPlan)
                            putExtra("onBoarding", onBoarding)
                            putExtra("buyPlan", buyPlan)
                            putExtra("load_class_when_flow_completed", loadClassWhenFlowCompleted)
                        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true

        super.onCreate(savedInstanceState)

        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_plan_detail)

        setupDefaultToolbar("")

        // Throws if the activity is started without extras, which getStartingIntent always adds. A
        // missing memberPlan throws, and a missing flag reads as false.
        val b = intent.extras!!

        // memberPlan
        val memberPlan = b.getParcelable<MemberPlan>("memberPlan")
                ?: throw KotlinNullPointerException("memberPlan is not present")
        // onBoarding
        val onBoarding = if (b.containsKey("onBoarding")) b.getBoolean("onBoarding", false) else false
        // buyPlan
        val buyPlan = if (b.containsKey("buyPlan")) b.getBoolean("buyPlan", false) else false
        // loadClassWhenFlowCompleted
        val loadClassWhenFlowCompleted = b.getString("load_class_when_flow_completed")

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        // replace rather than add, so after recreation the fragment the manager restores is
        // swapped for a fresh one instead of a second copy being stacked.
        ft.replace(R.id.fragment_container, PlanDetailFragment.instance(
                memberPlan,
                onBoarding,
                buyPlan,
                loadClassWhenFlowCompleted))

        // commit throws IllegalStateException once the activity's state is saved. The toast
        // replaces a crash, but the fragment is then not shown.
        try {
            ft.commit()
        } catch (e: IllegalStateException) {
            Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
        }
    }

    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)

        OptixNavUtils.Organizations.showPlans(this)
    }
}
