/*
 * Decides whether onboarding must ask the member for a payment method or for a plan or allowance,
 * and logs an OnBoardingAssets snapshot. The two checks read feature flags through
 * Features.with(context) and the organization held in the static APIVenueService.organization
 * field. Results can therefore change between calls as that shared field changes. The class keeps
 * no state of its own.
 */
package prilatia.net.optixapp.features.onboarding;

import android.content.Context;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.features.payments.model.PaymentGateway;

import timber.log.Timber;

public class OnBoardingCheckUtil {

    /**
     * Tag for every log line written by logOnBoardingDetails, so the whole snapshot can be
     * filtered as one group.
     */
    public static final String TAG = "optix.onboarding";

    public static boolean isPaymentRequired(Context context) {
        // The && chain short-circuits left to right: both flags are checked first, then the
        // organization and its gateway are null-checked before either is dereferenced. Example:
        // with both flags on and organization null, the result is false rather than an exception.
        // Only when every step passes is the gateway fragment parsed and asked whether a payment
        // method is available.
        return Features.with(context).hasFeature("feature.payment_methods_required")
                && Features.with(context).hasFeature("feature.payment") && APIVenueService.organization != null
                && APIVenueService.organization.getPayment_gateway() != null
                && PaymentGateway.Companion.parsePaymentGatewayFragment(
                APIVenueService.organization.getPayment_gateway().getPaymentGatewayFragment()
        ).paymentMethodAvailable();
    }

    public static boolean isPlanOrAllowanceRequired(Context context) {
        // True only when both flags are present. Unlike isPaymentRequired, this check does not
        // look at the organization at all.
        return Features.with(context).hasFeature("feature.require_plan_or_allowance")
                && Features.with(context).hasFeature("feature.plans");
    }

    public static void logOnBoardingDetails(OnBoardingAssets onBoardingAssets) {
        Timber.tag(TAG).i("Member id: " + onBoardingAssets.memberId);
        // team may be null, so the organization id is logged only when a team is attached.
        if (onBoardingAssets.team != null) {
            Timber.tag(TAG).i("Org id: " + onBoardingAssets.team.organizationId);
        }
        Timber.tag(TAG).i("Member Payment Method Exempt: " + onBoardingAssets.memberPaymentMethodExempt);
        Timber.tag(TAG).i("Member status: " + onBoardingAssets.memberStatus);
        Timber.tag(TAG).i("TeamAdmin: " + onBoardingAssets.teamAdmin);
        Timber.tag(TAG).i("TeamUser: " + onBoardingAssets.teamUser);
        // These last five values come from static OnBoardingAssets helpers called at log time, not
        // from stored fields, so they show what the helpers return for the assets at this moment.
        Timber.tag(TAG).i("Card Required: " + OnBoardingAssets.checkPaymentMethodRequirements(onBoardingAssets));
        Timber.tag(TAG).i("Card Set: " + OnBoardingAssets.isPaymentMethodSet(onBoardingAssets));
        Timber.tag(TAG).i("Plan or Allowance Required: " + OnBoardingAssets.checkPlanOrAllowanceRequirements(onBoardingAssets));
        Timber.tag(TAG).i("Plan or Allowance Required and not originally set: " + OnBoardingAssets.isPlanOrAllowanceRequiredAndNotOriginallySet(onBoardingAssets));
        Timber.tag(TAG).i("Plan or Allowance Set: " + OnBoardingAssets.isPlanOrAllowanceSet(onBoardingAssets));
    }
}
