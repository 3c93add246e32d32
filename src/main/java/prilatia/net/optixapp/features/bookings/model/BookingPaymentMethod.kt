package prilatia.net.optixapp.features.bookings.model

import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.Allowance

/**
 * What pays for a booking: an allowance or plan of the member or of a team, or, with no plan, the
 * member's own account.
 */
class BookingPaymentMethod private constructor(val plan: Allowance?) {

    /**
     * TEAM only when the plan's type is "Team", ignoring case. A null plan or any other type means
     * MEMBER.
     */
    val accountType: Account.AccountType
        get() = if (plan?.type.equals("Team", ignoreCase = true)) Account.AccountType.TEAM else Account.AccountType.MEMBER

    companion object {
        @JvmStatic
        fun of(plan: Allowance?): BookingPaymentMethod = BookingPaymentMethod(plan)
    }
}
