package prilatia.net.optixapp.features.onboarding

import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.core.Flowable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UserSignupCommitQueryMutation
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.createPlanInput
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.ProductSaleInput
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Gathers what onboarding needs to know about the signed-in member (status, team, plans, payment
 * methods, profile) and runs the plan and pass sign-ups of the onboarding payment screens.
 */
class OnBoardingRequestManager(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val plansRepository: PlansRepository,
    private val productsRepository: ProductsRepository
) {

    /**
     * Builds the member's onboarding assets. With [withDefaultThreading] the requests run on the io
     * scheduler and the assets arrive on the main thread; a caller that threads the stream itself
     * passes false. Assets built once the member's first onboarding is done are of an onboarding
     * opened from inside the app (activeOnBoarding), which returns to the existing home screen.
     */
    @JvmOverloads
    fun getOnBoardingAssets(withDefaultThreading: Boolean = true): Flowable<OnBoardingAssets> {
        // Like the ids below, this is read when the stream is built, not when it is subscribed. A
        // later subscription still sees these values.
        val activeOnBoarding = PersistenceUtil.isOnBoardingDone(app)
        val features = Features.with(app)
        val memberId = APIAuthService.getMemberId(app)
        val userId = APIAuthService.getUserId(app)

        // The member's team (the first one) and status; without a membership yet there is neither.
        val membership: Flowable<Pair<Organization?, Member.MemberStatus>> = if (memberId > 0) {
            userRepository.getMember(memberId, true).map { member ->
                val status = if (member.memberStatus == Member.MemberStatus.UNKNOWN_MEMBER) APIAuthService.getMemberStatus(app) else member.memberStatus
                Pair(member.organizationArrayList.firstOrNull(), status)
            }
        } else {
            Flowable.just(Pair(null, APIAuthService.getMemberStatus(app)))
        }

        val assets = membership
            .flatMap { (team, status) ->
                val teamAdmin = team?.admin == "1"
                val plans = if (features.hasFeature("feature.plans")) {
                    // The venue's public plans paired with the account's own plans. Both requests
                    // must emit.
                    Flowable.zip(plansRepository.getVenuePlans(true), plansRepository.getAccountPlans(true)) { public, own -> Pair(public, own) }
                } else {
                    Flowable.just(Pair(emptyList<MemberPlan>(), emptyList<MemberPlan>()))
                }
                // A team member's invoices go to the team, so only its admin manages the cards.
                val cards = if (features.hasFeature("feature.payment") && (team == null || teamAdmin)) {
                    // An admin asks by team id with member -1, and a member without a team asks by
                    // member id with team -1. Example: team 7 gives getCards(7, -1).
                    getCards(team?.organizationId ?: -1, if (team == null) memberId else -1)
                } else {
                    // A member of a team who is not its admin gets an empty card list.
                    Flowable.just(PaymentMethodInfo(ArrayList(), false))
                }
                // With no membership, no groups or profile are fetched, and the home location is
                // "".
                val propertyGroups = if (memberId > 0) userRepository.getCustomPropertyGroups(memberId).toFlowable()
                    else Flowable.just(emptyList<PropertyGroup>())
                // The home location is the member's primary location, named in the profile.
                val homeLocation = if (memberId > 0) userRepository.getUserProfile(userId).map { it.primary_location ?: "" }.toFlowable()
                    else Flowable.just("")
                // Emits once all five streams have emitted, as many times as the shortest stream.
                // A failure in any of them fails the assets.
                Flowable.zip(userRepository.getUserDetail(userId), homeLocation, plans, cards, propertyGroups) { userDetail, homeLocationName, planLists, cardInfo, groups ->
                    userDetail.homeLocationId = VenueLocation.getVenueLocations().firstOrNull { it.name == homeLocationName }?.locationId?.toString()
                    // 1 only when the team flag is the string "1". With no team the member is
                    // never exempt.
                    val exempt = if (team?.paymentMethodExempt == "1") 1 else 0
                    val type = when {
                        team == null -> OnBoardingAssets.ON_BOARDING_NORMAL_USER
                        teamAdmin -> OnBoardingAssets.ON_BOARDING_TEAM_ADMIN
                        else -> OnBoardingAssets.ON_BOARDING_TEAM_USER
                    }
                    // Copied, so the default card is picked from the same list that is passed on.
                    val paymentMethods = ArrayList<PaymentMethod>(cardInfo.cards)
                    // Passes have no repository call yet, so they stay empty.
                    OnBoardingAssets(
                        memberId, team, type, status, exempt,
                        teamAdmin, team != null && !teamAdmin,
                        features.hasFeature("feature.require_plan_or_allowance"),
                        features.hasFeature("feature.payment_methods_required") && exempt == 0 && (team == null || teamAdmin),
                        ArrayList(planLists.first), ArrayList(planLists.second),
                        ArrayList<ProductItem>(), ArrayList<ProductItem>(),
                        paymentMethods.firstOrNull { it.defaultCard } ?: paymentMethods.firstOrNull(), paymentMethods,
                        side(groups, true), side(groups, false),
                        userDetail, activeOnBoarding
                    )
                }
            }
        // Passing false leaves threading to the caller, which then must choose the schedulers.
        return if (withDefaultThreading) assets.withDefaultThreading() else assets
    }

    /** The groups with only their public (or only their private) properties; groups left empty are dropped. */
    private fun side(groups: List<PropertyGroup>, public: Boolean): ArrayList<PropertyGroup> =
        ArrayList(groups.map { PropertyGroup(it.propertyGroupId, it.name, it.properties?.filter { p -> p.isPublic == public }) }
            .filter { !it.properties.isNullOrEmpty() })

    /**
     * -1 stands for "none" in either argument, as getOnBoardingAssets passes them.
     */
    fun getCards(teamId: Int, memberId: Int): Flowable<PaymentMethodInfo> =
        paymentRepository.getCard(teamId, memberId)

    fun getMemberPlanPrice(memberPlan: MemberPlan): Flowable<UserSignupDraftQuery.UserSignupDraft> =
        plansRepository.userSignupDraft(planInput(memberPlan), null)

    fun getAllowancePlanPrice(productItem: ProductItem): Flowable<UserSignupDraftQuery.UserSignupDraft> =
        plansRepository.userSignupDraft(null, productInput(productItem))

    fun subscribeToPlan(memberPlan: MemberPlan): Flowable<UserSignupCommitQueryMutation.UserSignupCommit> =
        plansRepository.userSignup(planInput(memberPlan), null)

    fun subscribeToAllowance(productItem: ProductItem): Flowable<UserSignupCommitQueryMutation.UserSignupCommit> =
        plansRepository.userSignup(null, productInput(productItem))

    /** Completes the sign-up of a member who needs neither a plan nor a pass. */
    fun subscribeToPlanWithoutPlan(): Flowable<UserSignupCommitQueryMutation.UserSignupCommit> =
        plansRepository.userSignup(null, null)

    /**
     * An empty account id is sent as Absent, so the request carries no account field at all.
     */
    private fun account(accountId: String): Optional<AccountInput> =
        if (accountId.isEmpty()) Optional.Absent else Optional.Present(AccountInput(account_id = Optional.Present(accountId)))

    private fun planInput(plan: MemberPlan) = createPlanInput(plan, app)

    /**
     * A pass is always bought singly, with quantity 1.
     */
    private fun productInput(item: ProductItem) = ProductSaleInput(
        product_id = Optional.Present(item.id),
        account = account(item.selectedAccountId),
        quantity = Optional.Present(1)
    )
}
