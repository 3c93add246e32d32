/*
 * Backs the payment-methods screen for either a personal account or a team, with state read once
 * from the launching Intent by initState. A view attaches and detaches around that state, and
 * every user action runs as an Rx request: card listing, default card, card removal, auto-pay,
 * team details and payout gateway. Each request is held in one CompositeDisposable so detaching
 * cancels all of them together. Results go back through the nullable view reference, and each
 * outcome is logged to analytics.
 */
package prilatia.net.optixapp.features.payments.ui

import android.content.Intent
import android.location.Address

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.OrganizationQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.services.UnverifiedPaymentService
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxUtils

/**
 * Repositories are injected, and the application doubles as the Context for strings, analytics and
 * error parsing.
 */
class PaymentMethodsViewModel(
        private val app: PrilatiaApplication,
        private val paymentRepository: PaymentRepository,
        private val teamRepository: TeamRepository,
        private val venueRepository: VenueRepository)
    : PaymentMethodsLifecycle.ViewModel {

    /**
     * Holds every in-flight subscription so onViewDetached can cancel them in one call.
     */
    private val disposable = CompositeDisposable()
    /**
     * Null while detached; callbacks use safe calls so late results are dropped instead of
     * crashing.
     */
    private var view: PaymentMethodsLifecycle.View? = null

    // Set after a failed update so the switch reset triggered by the view is ignored once
    private var supressSwitch = false

    /**
     * Lateinit, so reading it before initState has run to completion throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var user: User
        private set

    /**
     * Decides whether id is sent as a team id or a personal id in the repository calls below.
     */
    override lateinit var type: MainOptionItem.MainOptionItemType
        private set
    override var id = 0
        private set
    override var name = ""
        private set
    /**
     * Holds FROM_PAYMENT_METHOD or FROM_CREATE_TEAM when the launching Intent supplied one via the
     * "from" extra.
     */
    override var fromActivity = FROM_PAYMENT_METHOD
        private set

    /**
     * Set from outside before the default or remove buttons are used; both actions do nothing
     * while it is null.
     */
    override var focusedPaymentMethod: PaymentMethod? = null

    /**
     * Edited in place by the update methods below, then sent whole to the team repository.
     */
    override var team: Organization? = null
        private set
    override var prevSelectedIndex = 0

    /**
     * Returns early without touching type or user when the Intent or its extras are missing, which
     * leaves both lateinit fields unset.
     */
    override fun initState(intent: Intent?) {
        intent ?: return
        val extras = intent.extras ?: return

        // A missing "type" extra means a personal account.
        type = if (extras.containsKey("type")) {
            extras.getSerializable("type") as MainOptionItem.MainOptionItemType
        } else {
            MainOptionItem.MainOptionItemType.Personal
        }

        // Falls back to -1 when no "id" extra was passed.
        id = extras.getInt("id", -1)

        // Picks a default title by type, for example AdminTeam without a "name" extra gets the
        // team title; a "name" extra replaces it below.
        name = if (type == MainOptionItem.MainOptionItemType.Personal)
            app.getString(R.string.PaymentMethods_personal_payment_method)
        else
            app.getString(R.string.PaymentMethods_team_payment_method)


        if (extras.containsKey("name")) {
            name = extras.getString("name", "")
        }

        if (extras.containsKey("from")) {
            fromActivity = extras.getInt("from", FROM_PAYMENT_METHOD)
        }

        if (extras.containsKey("team")) {
            team = extras.getParcelable("team")
        }

        // Reads the signed-in user on each initState call.
        user = APIAuthService.getAuthenticatedUser(app)
    }

    override fun onViewAttached(view: Lifecycle.View) {
        // Throws ClassCastException if the attached view is not a PaymentMethodsLifecycle.View.
        this.view = view as PaymentMethodsLifecycle.View
    }

    override fun onViewDetached() {
        // Cancels pending requests, so none of their callbacks run after detach.
        RxUtils.clear(disposable)
        view = null
    }

    /**
     * Maps type to ids: Personal sends teamId -1 and personalId id, and any other type sends the
     * reverse, so id 42 as Personal becomes (-1, 42).
     */
    override fun setAutoPayment(autoPayment: Boolean) {
        if (supressSwitch) {
            supressSwitch = false
            return
        }

        if (type == MainOptionItem.MainOptionItemType.Personal) {
            paymentRepository.setAutoPayment(teamId = -1, personalId = id, autoPay = autoPayment)
        } else {
            paymentRepository.setAutoPayment(teamId = id, personalId = -1, autoPay = autoPayment)
        }

        disposable.add(paymentRepository.setAutoPayment(
                teamId = if (type == MainOptionItem.MainOptionItemType.Personal) -1 else id,
                personalId = if (type == MainOptionItem.MainOptionItemType.Personal) id else -1,
                autoPay = autoPayment
        ).subscribe({ autoPay ->

            HashMap<String, String>().apply {
                // Records the returned auto-pay flag as the string "true" or "false".
                put("auto", autoPay.toString())
                AmplitudeAnalytics.trackEvent(app, LogEvents.PAYMENT_METHODS_SET_AUTO_PAYMENT_SUCCESS, this)
            }

            view?.showRefreshing(show = false, onMainThread = false)

        }, { throwable ->
            view?.showRefreshing(show = false, onMainThread = false)
            view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.PAYMENT_METHODS_SET_AUTO_PAYMENT_FAILED, throwable, null))
            // Set before setAutoPaymentFailed so the switch reset it causes is skipped once by the
            // check at the top of setAutoPayment.
            supressSwitch = true
            // Passes the requested value so the view can put the switch back.
            view?.setAutoPaymentFailed(autoPayment)
        }))
    }

    override fun setPaymentDefaultButtonClicked() {
        // Both ids are read when setDefaultCard is called, so clearing the focus right after
        // subscribing does not change the request.
        focusedPaymentMethod?.apply {
            view?.showRefreshing(show = true, onMainThread = false)
            disposable.add(
                    paymentRepository.setDefaultCard(
                            paymentId = focusedPaymentMethod?.paymentId ?: 0,
                            processorId = focusedPaymentMethod?.processorId ?: 0
                    ).subscribe({ success ->
                        HashMap<String, String>().apply {
                            put("default", success.toString())
                            AmplitudeAnalytics.trackEvent(app, LogEvents.PAYMENT_METHODS_SET_DEFAULT_PAYMENT_SUCCESS, this)
                        }

                        view?.showRefreshing(show = false, onMainThread = false)
                        view?.setDefaultCardSuccess()
                    }, { throwable ->
                        view?.showRefreshing(show = false, onMainThread = false)
                        view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.PAYMENT_METHODS_SET_DEFAULT_PAYMENT_FAILED, throwable, null))
                    }))
            focusedPaymentMethod = null
        }
    }

    override fun removePaymentButtonClicked() {
        // On success the focused method stays set; only the error path clears it.
        focusedPaymentMethod?.apply {
            view?.showRefreshing(show = true, onMainThread = false)
            disposable.add(
                    paymentRepository.removeCard(
                            paymentId = focusedPaymentMethod?.paymentId ?: -1,
                            processorId = focusedPaymentMethod?.processorId ?: 1
                    ).subscribe({ success ->
                        AmplitudeAnalytics.trackEvent(app, LogEvents.PAYMENT_METHODS_REMOVE_PAYMENT_SUCCESS)
                        view?.removeCardSuccess()
                    }, { throwable ->
                        focusedPaymentMethod = null
                        view?.showRefreshing(show = false, onMainThread = false)
                        view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.PAYMENT_METHODS_REMOVE_PAYMENT_FAILED, throwable, null))
                    }))
        }
    }

    /**
     * Uses a different split from setAutoPayment: only AdminTeam sends id as the team id, and
     * every other type, Personal included, sends it as the personal id.
     */
    override fun getPaymentMethods() {
        view?.showRefreshing(show = true, onMainThread = false)

        disposable.add(
                paymentRepository.getCard(
                        teamId = if (type == MainOptionItem.MainOptionItemType.AdminTeam) id else -1,
                        personalId = if (type == MainOptionItem.MainOptionItemType.AdminTeam) -1 else id
                ).subscribe({ cards ->

                    AmplitudeAnalytics.trackEvent(app, LogEvents.PAYMENT_METHODS_GET_PAYMENT_AFTER_ADDED_SUCCESS)
                    view?.showRefreshing(show = false, onMainThread = false)

                    // Hands over both the card list and the account's auto-pay flag so the view
                    // can fill in its list and its switch.
                    view?.getCardsSuccess(cards = cards.cards, autoPay = cards.autoPayEnabled)
                    // Runs only after a successful fetch.
                    UnverifiedPaymentService.sync(app)
                }, { throwable ->
                    view?.showRefreshing(show = false, onMainThread = false)
                    view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.PAYMENT_METHODS_GET_PAYMENT_AFTER_ADDED_FAILED, throwable, null))
                }))
    }

    /**
     * Does nothing without a team; otherwise stores the new tax number and saves the whole team.
     */
    override fun updateTeamTaxNumber(taxnumber: String) {
        if (team != null) {
            view?.showRefreshing(show = true, onMainThread = false)
            team?.taxNumber = taxnumber
            updateTeam()
        }
    }


    /**
     * A null address is ignored; otherwise the first address line, locality, postal code and
     * country name replace the team's fields, and any of these may be null.
     */
    override fun updateTeamAddress(address: Address?) {
        if (address != null) {
            view?.showRefreshing(show = true, onMainThread = false)
            team?.address = address.getAddressLine(0)
            team?.city = address.locality
            team?.postcode = address.postalCode
            team?.country = address.countryName
            updateTeam()
        }
    }

    /**
     * Stores the unit number in address2 and saves the team.
     */
    override fun updateTeamUnitNumber(number: String) {
        view?.showRefreshing(show = true, onMainThread = false)
        team?.address2 = number
        updateTeam()
    }

    /**
     * Sends the entire team object, so all earlier in-place edits go out together.
     */
    private fun updateTeam() {
        team?.let {
            disposable.add(
                    teamRepository.updateTeam(it)
                            .subscribe({ success: Boolean ->
                                AmplitudeAnalytics.trackEvent(app, LogEvents.PAYMENT_METHODS_UPDATE_TEAM_SUCCESS)
                                view?.showRefreshing(show = false, onMainThread = false)
                            },
                                    { throwable ->
                                        view?.showRefreshing(show = false, onMainThread = false)
                                        view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.PAYMENT_METHODS_UPDATE_TEAM_FAILED, throwable, null))

                                    }))
        }
    }

    /**
     * Loads the venue and passes its parsed payment gateway fragment to addCardPressed, which the
     * view uses to start adding a card.
     */
    override fun getPayoutMethods() {
        view?.showRefreshing(show = true, onMainThread = false)
        disposable.add(
                venueRepository.getVenue(false).subscribe({
                        venue: OrganizationQuery.Organization ->
                    AmplitudeAnalytics.trackEvent(app, LogEvents.PAYMENT_METHODS_GET_PAYOUT_METHOD_SUCCESS)
                    view?.showRefreshing(show = false, onMainThread = false)
                    view?.addCardPressed(PaymentGateway.parsePaymentGatewayFragment(venue.payment_gateway?.paymentGatewayFragment))

                }, { error ->
                    view?.showRefreshing(show = false, onMainThread = false)
                    view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.PAYMENT_METHODS_GET_PAYOUT_METHOD_FAILED, error, null))
                }))
    }


    /**
     * Values for the "from" extra and fromActivity; 0 is also the default.
     */
    companion object {
        const val FROM_PAYMENT_METHOD = 0
        const val FROM_CREATE_TEAM = 1

    }
}
