/*
 * Shows a payment form in a web view for a member, an organization or a saved payment method.
 * Callers build the launch Intent with one of the getIntent overloads. onCreate reads its extras,
 * sets the toolbar title from the type, and turns the extras plus the user's access token into
 * query parameters on a URL. It then hosts OptixWebViewFragment.spreedlyInstance with that URL,
 * and setResultAndFinish reports RESULT_OK with an empty Intent and closes the activity.
 */
package prilatia.net.optixapp.features.payments.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.utilities.trimUnderscore
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class SpreedlyWebViewActivity : GenericActivity() {

    companion object {
        val SPREEDLY_FORM_URL = prilatia.net.optixapp.BuildConfig.WEB_HOST + "/api/payments/webview/"
        const val SPREEDLY_WEBVIEW_REQUEST_CODE = 9

        @JvmStatic
        fun getIntent(context: Context, memberId: Int, orgId: Int, venueId: Int, type:String): Intent {
            val intent = Intent(context, SpreedlyWebViewActivity::class.java)
            intent.putExtra("member_id", memberId)
            intent.putExtra("org_id", orgId)
            intent.putExtra("venue_id", venueId)
            intent.putExtra("type", type)
            intent.putExtra("payment_id", -1)
            return intent
        }

        @JvmStatic
        fun getIntent(context: Context, memberId: Int, orgId: Int, venueId: Int, type:String, paymentId: Int): Intent {
            val intent = Intent(context, SpreedlyWebViewActivity::class.java)
            intent.putExtra("member_id", memberId)
            intent.putExtra("org_id", orgId)
            intent.putExtra("venue_id", venueId)
            intent.putExtra("type", type)
            intent.putExtra("payment_id", paymentId)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        setAllowTermsAndConditionsCheck(false)

        val intent = getIntent() ?: return
        setTitle(intent)

        val url = createUrlFromIntent(intent)
        // On recreation the fragment manager restores the existing web view fragment, so it is
        // added only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, OptixWebViewFragment.spreedlyInstance(url)).commit()
        }
    }

    fun setResultAndFinish() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    private fun createUrlFromIntent(intent: Intent):String {
        val selectedMemberId = intent.getIntExtra("member_id", -1)
        val selectedOrgId = intent.getIntExtra("org_id", -1)
        val venueId = intent.getIntExtra("venue_id", -1)
        val type = intent.getStringExtra("type")
        val paymentMethodId = intent.getIntExtra("payment_id",-1)

        // The token goes first because it opens the query with "?"; every later parameter starts
        // with "&".
        val accessToken = "?access_token=${APIAuthService.getAccessToken(this)}"

        // Payment method id takes precedence over org id, then member id
        val userParam = if(paymentMethodId > -1)
            "&pm_id=$paymentMethodId"
        else if(selectedOrgId > -1)
            "&org_id=$selectedOrgId"
        else
            "&member_id=$selectedMemberId"

        val venueParam = "&venue_id=$venueId"

        val typeParam = "&type=$type"

        return "$SPREEDLY_FORM_URL$accessToken$userParam$venueParam$typeParam"
    }

    private fun setTitle(intent: Intent) {
        val type = intent.getStringExtra("type")
        // A missing type falls back to the string resource; otherwise a type is trimmed and shown
        // as, e.g., "Add Card".
        if(type == null){
            setupDefaultToolbar(R.string.SpreedlyWebview_default_title)
        }else{
            setupDefaultToolbar(String.format("Add %s", type.trimUnderscore()))
        }
    }
}
