package prilatia.net.optixapp.features.payments.model

import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.teams.model.Organization

/**
 * A team the member administers, with the team's stored payment methods.
 */
data class TeamPaymentMethod(val team: Organization, val cards: List<PaymentMethod>)
