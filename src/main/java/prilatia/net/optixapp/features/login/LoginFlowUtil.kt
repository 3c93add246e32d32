package prilatia.net.optixapp.features.login

import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.login.model.LoginUserStatus

/**
 * Picks the next login page (the flows listed on [LoginFlowActivity]) from the venue's features
 * and the user's status in the venue.
 */
object LoginFlowUtil {

    /**
     * Returns 0 to 3. 3 is returned only for a user with a password. 1 is returned for a requested
     * member, or when only request membership applies. 0 is returned when no feature lets this
     * user in.
     */
    fun getNextLoginPageFlow(features: Features, userStatus: LoginUserStatus.UserStatus?, containerApp: Boolean): Int {
        val openSignup = features.hasFeature("feature.open_membership_signup")
        val requestMembership = features.hasFeature("feature.request_membership")
        // A null status counts as no account; an id above zero in either field counts as one.
        val hasAccount = userStatus != null && (userStatus.userId > 0 || userStatus.memberId > 0)

        // A null status is treated as UNKNOWN_MEMBER. The !! branches are reached only with a
        // non-null status: the active and hidden states come from it, and hasAccount requires it.
        return when (userStatus?.memberStatus() ?: Member.MemberStatus.UNKNOWN_MEMBER) {
            Member.MemberStatus.ACTIVE_MEMBER, Member.MemberStatus.HIDDEN_MEMBER ->
                if (userStatus!!.hasPassword) 3 else 2
            Member.MemberStatus.REQUESTED_MEMBER -> 1
            else -> when {
                // a registered user who may join the venue logs in and goes through onboarding
                hasAccount && (openSignup || containerApp) -> if (userStatus!!.hasPassword) 3 else 2
                !hasAccount && (openSignup || containerApp) -> 2
                requestMembership -> 1
                else -> 0
            }
        }
    }
}
