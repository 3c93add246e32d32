/*
 * Builds, shows and styles a modal AlertDialog for an ErrorInfo, all inside the constructor, after
 * first reporting the error to AmplitudeAnalytics with the activity's class name. Buttons are
 * chosen by error type. The authentication, payment-method, allowance and overdue-invoice types
 * get fixed buttons that start a logout, a payment-method sheet, PlanAccountListService or the
 * invoices screen. Every other type uses the caller's positive and negative Button objects. A
 * Retry button is added only when the error allows it and a retry action is supplied. After
 * showing, the dialog cannot be cancelled by back or outside taps, and any dismissal calls the
 * activity's hideLoadingScreen(false).
 */
package prilatia.net.optixapp.utilities.errorHandling

import android.app.AlertDialog
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import prilatia.net.optixapp.features.payments.ui.PaymentSelectionBottomSheetFragment
import prilatia.net.optixapp.features.products.ui.ProductBuyActivity
import prilatia.net.optixapp.services.PlanAccountListService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents

/**
 * Constructing an instance is what displays the dialog; there are no methods to call afterwards.
 * positiveButton and negativeButton are used only by the else branch below, so they are ignored
 * for UNAUTHORIZED, GRAPH_AUTHENTICATION, REQUIRE_PAYMENT_METHOD, INSUFFICIENT_ALLOWANCE and
 * OVERDUE_INVOICES.
 */
class ErrorInfoDialogUtil(
    activity: GenericActivity,
    errorInfo: ErrorInfo,
    positiveButton: Button?,
    negativeButton: Button? = null,
    actionIfRetry: Runnable? = null
) {
    /**
     * Pairs a button caption with the Runnable run on click; the subclasses below are presets with
     * fixed captions.
     */
    open class Button(val label: String, val action: Runnable)

    /**
     * Ok and Cancel run an empty action, so a click on them only closes the dialog.
     */
    class Ok : Button("OK", {})
    class OkWithAction(action: Runnable) : Button("OK", action)
    class Cancel : Button("Cancel", {})

    init {
        // Track error
        AmplitudeAnalytics.trackError(activity, LogEvents.GENERIC_ERROR_LOG, errorInfo, activity::class.java.simpleName)

        // Initialize Dialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)

        // Set dialog title and message
        builder.setTitle(errorInfo.title)
        builder.setMessage(errorInfo.message)

        // Set buttons
        when (errorInfo.errorType) {
            // Both the REST 401 type and the GraphQL authentication type offer only a re-login
            // button, plus Retry if that applies.
            ErrorType.UNAUTHORIZED, ErrorType.GRAPH_AUTHENTICATION -> {
                // OK button for UNAUTHORIZED or GRAPH_AUTHENTICATION : Will logout current user
                builder.setPositiveButton("Login again") { _, _ ->
                    activity.logout()
                }
            }
            ErrorType.REQUIRE_PAYMENT_METHOD -> {
                // OK button for REQUIRE_PAYMENT_METHOD : Will ask user to provide payment method
                builder.setPositiveButton("Add") { _, _ ->
                    val selectedOrg = APIVenueService.organization
                    // With no selected organization, tapping Add only closes the dialog.
                    if (selectedOrg != null) {
                        // The cast requires a String value. ErrorInfoForGraphqlExtensions stores
                        // member_id and team_id as decimal strings, for example "42", or "0" when
                        // the server omitted them.
                        val memberId = AppUtil.parseStringToInt((errorInfo.extraErrorInfo?.get("member_id") ?: "") as String)
                        val teamId = AppUtil.parseStringToInt((errorInfo.extraErrorInfo?.get("team_id") ?: "") as String)

                        val paymentGateway = PaymentGateway.parsePaymentGatewayFragment(selectedOrg.payment_gateway?.paymentGatewayFragment)

                        PaymentSelectionBottomSheetFragment.openPaymentSelectionBottomSheetFragment(
                            activity = activity,
                            title = "Choose a payment method",
                            options = paymentGateway.paymentMethods,
                            memberId = memberId,
                            teamId = teamId,
                            venueId = selectedOrg.organization_id.toInt()
                        )
                    }
                }
                // Cancel does nothing beyond the default dismissal.
                builder.setNegativeButton("Cancel") { _, _ -> }
            }
            ErrorType.INSUFFICIENT_ALLOWANCE -> {
                // OK button for INSUFFICIENT_ALLOWANCE : Will ask user to purchase allowance
                builder.setPositiveButton("Get allowance") { _, _ ->
                    // Set object
                    if (errorInfo.extraErrorInfo != null && errorInfo.extraErrorInfo!!.containsKey("object_id") && errorInfo.extraErrorInfo!!.containsKey("object_type")) {
                        PaymentFlowActivity.setSelectedId((errorInfo.extraErrorInfo!!["object_id"] ?: "") as String)
                        PaymentFlowActivity.setSelectedType((errorInfo.extraErrorInfo!!["object_type"] ?: "") as String)
                    }

                    // Start service
                    PlanAccountListService.run(activity)
                }
                // Cancel also closes the screen when the dialog sits over ProductBuyActivity;
                // elsewhere it only dismisses.
                builder.setNegativeButton("Cancel") { _, _ ->
                    if (activity is ProductBuyActivity) {
                        activity.finish()
                    }
                }
            }
            ErrorType.OVERDUE_INVOICES -> {
                // The safe cast yields null when member_id is missing or not a String.
                val memberId = errorInfo.extraErrorInfo?.get("member_id") as? String

                // The GraphQL parser writes "0" for a missing member_id, so "0", blank and null
                // all leave only Cancel (and possibly Retry).
                if (!memberId.isNullOrBlank() && memberId != "0") {
                    builder.setPositiveButton("Go to invoices") { _, _ ->
                        OptixNavUtils.Payments.showInvoices(activity)
                    }
                }
                builder.setNegativeButton("Cancel") { _, _ -> }
            }
            else -> {
                // Positive button
                if (positiveButton != null) {
                    // The caller's action runs inside the click handler, before the dialog's
                    // dismiss listener fires.
                    builder.setPositiveButton(positiveButton.label) { _, _ ->
                        positiveButton.action.run()
                    }
                }

                // Negative button
                if (negativeButton != null) {
                    builder.setNegativeButton(negativeButton.label) { _, _ ->
                        negativeButton.action.run()
                    }
                }
            }
        }

        // Neutral button
        if (errorInfo.canRetry() && actionIfRetry != null) {
            // Retry is offered for any error type, including the special ones above, when both
            // conditions hold.
            builder.setNeutralButton("Retry") { _, _ ->
                actionIfRetry.run()
            }
        }

        // Create and show
        val dialog: AlertDialog = builder.create()
        // show() must come before the styling below, because AlertDialog inflates its message view
        // and buttons only when shown. Before that, findViewById and getButton would find nothing.
        dialog.show()

        // Only dismissable through its buttons
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Runs after every button click, since each button dismisses the dialog.
        dialog.setOnDismissListener {
            activity.hideLoadingScreen(false)
        }

        dialog.window?.setBackgroundDrawableResource(R.color.white)

        // Adjust dialog width
        val lp = WindowManager.LayoutParams()
        // The current attributes are copied so that only the width is changed when they are
        // written back.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = AppUtil.getMaterialDialogSize(activity)
        dialog.window!!.attributes = lp

        // Set text color of message and buttons
        val messageView: TextView = dialog.findViewById<View>(android.R.id.message) as TextView
        messageView.setTextColor(ContextCompat.getColor(activity, R.color.black_secondary))
        // getButton returns null for a button that was never added, hence the safe calls; for
        // example, OVERDUE_INVOICES without a member has no positive button.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
    }
}
