package prilatia.net.optixapp.api.plansRepository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.core.Flowable
import prilatia.net.optixapp.AccountPlansQuery
import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.GetPassesCollectionsQuery
import prilatia.net.optixapp.PlanTemplatesQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UserSignupCommitQueryMutation
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.api.rxFlowable
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.type.PlanSignupInput
import prilatia.net.optixapp.type.ProductSaleInput
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueManager

/**
 * Membership plans: those the venue offers, those the user's accounts hold, and signing up to one.
 */
class PlansRepository(
    private val app: PrilatiaApplication,
    private val venueManager: VenueManager,
    private val apolloClient: ApolloClient
) {

    /**
     * Read on each request, so it follows the venue current at that moment.
     */
    private val organizationId: String
        get() = venueManager.venueId.toString()

    /**
     * The plans the venue offers: during onboarding those open to new members, otherwise those
     * open to members. A plan is preselected for the account given (if any).
     */
    @JvmOverloads
    fun getVenuePlans(onboarding: Boolean, selectedId: String = "", selectedType: String = ""): Flowable<List<MemberPlan>> =
        apolloClient.query(
            PlanTemplatesQuery(
                organization_id = organizationId,
                limit = Optional.Present(PAGE_LIMIT),
                onboarding_enabled = if (onboarding) Optional.Present(true) else Optional.Absent,
                non_onboarding_enabled = if (onboarding) Optional.Absent else Optional.Present(true)
            )
        ).rxFlowable(app).map { data ->
            data.planTemplates.data.map { template ->
                MemberPlan(template.planTemplateFragment).also { plan ->
                    if (selectedId.isNotEmpty()) plan.selectedAccountId = selectedId
                }
            }
        }

    /**
     * The plans of the user's accounts; with activeOnly, those not ended or cancelled. They arrive on
     * the main thread.
     */
    fun getAccountPlans(activeOnly: Boolean): Flowable<List<MemberPlan>> =
        apolloClient.query(AccountPlansQuery(organization_id = organizationId, limit = Optional.Present(PAGE_LIMIT)))
            .rxFlowable(app).map { data ->
                val now = (System.currentTimeMillis() / 1000).toInt()
                // Without activeOnly, only plans that have ended remain, not all plans.
                data.accountPlans.data.map { MemberPlan(it.accountPlanFragment) }
                    .filter { plan ->
                        val ended = (plan.end_timestamp ?: Int.MAX_VALUE) <= now || (plan.canceled_timestamp ?: Int.MAX_VALUE) <= now
                        // A missing end or cancel time counts as never. With now 1000, an end of
                        // 1000 has ended and one of 1001 has not.
                        if (activeOnly) !ended else ended
                    }
            }.observeOnMain()

    /**
     * The wallets (allowances of plans and passes) of the user's accounts, shared ones included.
     */
    fun getAccountWallets(): Flowable<List<AccountWalletsQuery.AccountWallet>> =
        apolloClient.query(AccountWalletsQuery(organization_id = organizationId)).rxFlowable(app).map { it.accountWallets }

    /**
     * The collections the location sells passes in.
     */
    fun getPassesCollections(locationId: Int): Flowable<List<ProductPassesCollectionFragment>> =
        apolloClient.query(
            GetPassesCollectionsQuery(
                organization_id = organizationId,
                location_id = locationId.toString(),
                page = Optional.Present(1),
                limit = Optional.Present(PAGE_LIMIT)
            )
        ).rxFlowable(app).map { data -> data.productCollections.data.map { it.productPassesCollectionFragment } }

    /**
     * What signing up to the plan (and/or buying the product) would invoice, without doing it.
     */
    fun userSignupDraft(plan: PlanSignupInput?, product: ProductSaleInput?): Flowable<UserSignupDraftQuery.UserSignupDraft> =
        apolloClient.query(UserSignupDraftQuery(organizationId, Optional.presentIfNotNull(plan), Optional.presentIfNotNull(product)))
            .rxFlowable(app).map { it.userSignupDraft ?: throw IllegalStateException("No sign-up draft") }

    /**
     * Commits the sign-up. A null result becomes an error rather than an empty emission.
     */
    fun userSignup(plan: PlanSignupInput?, product: ProductSaleInput?): Flowable<UserSignupCommitQueryMutation.UserSignupCommit> =
        apolloClient.mutation(UserSignupCommitQueryMutation(organizationId, Optional.presentIfNotNull(plan), Optional.presentIfNotNull(product)))
            .rxFlowable(app).map { it.userSignupCommit ?: throw IllegalStateException("Sign-up failed") }

    companion object {
        /**
         * Every list query asks for at most 100 items, and no further pages are requested.
         */
        private const val PAGE_LIMIT = 100
    }
}
