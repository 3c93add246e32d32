/*
 * Backs a team detail screen. It holds the team taken from the launching intent and loads that
 * team's payment cards, privacy details and member list. It also changes the directory listing,
 * profile fields, specialties and logo, or deletes the team, each through a repository call whose
 * result goes back to the attached view. Most requests follow one pattern: show the refresh
 * indicator, add the subscription to a shared CompositeDisposable, track an analytics event on
 * success, and route failures through handleErrors. onViewAttached must run before any request,
 * because it creates the disposable container that onViewDetached clears.
 */
package prilatia.net.optixapp.features.teams.ui

import android.content.Intent
import android.net.Uri
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.services.ImageUploadService
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.image.PhotoUtil

/**
 * The view reference and the team are the shared state that every request reads and that the
 * success handlers update.
 */
class TeamOverviewDetailViewModel(
    private val app: PrilatiaApplication,
    val teamRepository: TeamRepository,
    val paymentRepository: PaymentRepository
) : TeamOverviewDetailLifecycle.ViewModel {

    /**
     * Set on attach and nulled on detach; every call into it is a safe call, so a result arriving
     * while no view is attached goes nowhere.
     */
    private var view: TeamOverviewDetailLifecycle.View? = null
    /**
     * lateinit, so a request made before onViewAttached throws because the container does not
     * exist yet.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * The team being shown; its organizationId keys every repository call, and its fields are
     * edited in place before updateTeam sends the whole object.
     */
    private var team: Organization? = null

    /**
     * Filled only by getTeamMember, which replaces the contents rather than the list, so the
     * reference returned by getMembers stays current.
     */
    private val members = ArrayList<User>()

    /**
     * Remembers the picked image so it can be passed to ImageUploadService.deleteImage once the
     * upload succeeds or fails.
     */
    private var logoUri: Uri? = null

    override fun initState(intent: Intent?) {
        // A missing intent or missing extras leaves team as it was.
        val bundle = intent?.extras ?: return

        // Without a "team" extra, team stays null until setTeam is called.
        if (bundle.containsKey("team")) {
            team = bundle.getParcelable("team")
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as TeamOverviewDetailLifecycle.View
        // A new container is made on each attach, replacing the one cleared on the last detach.
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        // clear disposes every pending request so its callbacks no longer run, while keeping the
        // container usable.
        disposable.clear()
        view = null
    }

    override fun getTeam(): Organization? = team

    override fun setTeam(team: Organization) {
        this.team = team
    }

    override fun getMembers(): ArrayList<User> = members

    override fun getCardsForOrganization() {
        if (view == null && team == null) return

        view?.showRefreshing(true, false)
        // Callers need a team set, since team!! dereferences it; the refresh indicator is turned
        // off in the success and completion handlers, or in handleErrors on failure.
        disposable.add(paymentRepository.getCard(team!!.organizationId, -1).subscribe(
            {
                AmplitudeAnalytics.trackEvent(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_GET_CARDS_SUCCESS
                )
                view?.showRefreshing(false, false)
                // An empty card list clears the payment method shown by the view.
                if (it.cards.isEmpty()) {
                    view?.setPaymentMethod(null)
                    return@subscribe
                }
                // Show the card(s) marked as default
                it.cards.indices.filter { index -> it.cards[index].defaultCard }
                    .forEach { index -> view?.setPaymentMethod(it.cards[index]) }
            },
            {
                val errorInfo = ErrorHandling.parseErrorAndLog(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_GET_CARDS_FAILED,
                    it
                )
                handleErrors(errorInfo)
            },
            {
                view?.showRefreshing(false, false)
            }
        ))
    }

    override fun getTeamDetail() {
        if (view == null && team == null) return

        view?.showRefreshing(true, false)
        disposable.add(teamRepository.getTeamDetail(team!!.organizationId).subscribe(
            {
                AmplitudeAnalytics.trackEvent(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_DETAIL_SUCCESS
                )
                view?.showRefreshing(false, false)
                // Only the first membership entry feeds the privacy details; a null or empty list
                // leaves the view unchanged.
                it.memberShips?.firstOrNull()?.let { member ->
                    view?.setPrivacyDetails(member)
                }
            },
            {
                val errorInfo = ErrorHandling.parseErrorAndLog(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_DETAIL_FAILED,
                    it
                )
                handleErrors(errorInfo)
            }
        ))
    }

    override fun getTeamMember() {
        if (view == null && team == null) return

        view?.showRefreshing(true, false)
        disposable.add(teamRepository.getTeamMember(team!!.organizationId).subscribe(
            {
                AmplitudeAnalytics.trackEvent(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_MEMBERS_SUCCESS
                )
                // Clearing and refilling keeps the same list instance while replacing its
                // contents.
                members.clear()
                members.addAll(it)
                // memberSize follows the fetched count, for example 5 members gives memberSize 5.
                team!!.memberSize = it.size
                view?.setUserList()
            },
            {
                val errorInfo = ErrorHandling.parseErrorAndLog(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_GET_TEAM_MEMBERS_FAILED,
                    it
                )
                handleErrors(errorInfo)
            },
            {
                view?.showRefreshing(false, false)
            }
        ))
    }

    override fun updateTeamMembership(listOnDirectory: Boolean) {
        // This request has no early-return check, so team must be set before it is called.
        view?.showRefreshing(true, false)
        disposable.add(teamRepository.updateTeamMembership(team!!.organizationId, listOnDirectory)
            .subscribe(
                {
                    AmplitudeAnalytics.trackEvent(
                        app,
                        LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_LIST_ON_DIRECTORY_SUCCESS
                    )
                    view?.showRefreshing(false, false)
                },
                {
                    val errorInfo = ErrorHandling.parseErrorAndLog(
                        app,
                        LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_LIST_ON_DIRECTORY_FAILED,
                        it
                    )
                    handleErrors(errorInfo)
                }
            ))
    }

    override fun deleteTeam() {
        if (view == null && team == null) return

        view?.showRefreshing(true, false)
        disposable.add(teamRepository.deleteTeam(team!!.organizationId).subscribe(
            {
                AmplitudeAnalytics.trackEvent(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_DELETE_TEAM_SUCCESS
                )
                // The view is told the team is gone; the team field itself is left as is.
                view?.teamDeleted()
            },
            {
                val errorInfo = ErrorHandling.parseErrorAndLog(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_DELETE_TEAM_FAILED,
                    it
                )
                handleErrors(errorInfo)
            },
            {
                view?.showRefreshing(false, false)
            }
        ))
    }

    override fun setTeamLogo(uri: Uri) {
        if (view == null && team == null) return

        view?.showRefreshing(true, false)
        // Stored before decoding so both upload callbacks can pass it to deleteImage.
        logoUri = uri
        try {
            // Decodes the picked image using the 1280 by 1280 size arguments; a null result
            // returns without uploading or logging anything.
            val imageBitmap = PhotoUtil.decodeSampledBitmapFromUri(
                app,
                uri,
                1280,
                1280
            ) ?: return
            disposable.add(
                teamRepository.setTeamLogo(team!!.organizationId, imageBitmap)
                    .subscribe(
                        {
                            AmplitudeAnalytics.trackEvent(
                                app,
                                LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_SET_TEAM_LOGO_SUCCESS
                            )
                            if (logoUri != null) {
                                ImageUploadService.deleteImage(logoUri)
                            }
                            // The value returned by the upload is stored on the team object in
                            // place.
                            team!!.logo = it
                        },
                        {
                            val errorInfo = ErrorHandling.parseErrorAndLog(
                                app,
                                LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_SET_TEAM_LOGO_FAILED,
                                it
                            )
                            if (logoUri != null) {
                                ImageUploadService.deleteImage(logoUri)
                            }
                            handleErrors(errorInfo)
                        },
                        {
                            view?.showRefreshing(false, false)
                        }
                    )
            )
        } catch (ex: Exception) {
            // Exceptions thrown while decoding or starting the upload are logged under the same
            // failed event as asynchronous upload errors.
            val errorInfo = ErrorHandling.parseErrorAndLog(
                app,
                LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_SET_TEAM_LOGO_FAILED,
                ex
            )
            handleErrors(errorInfo)
        }
    }

    override fun updateProfileDetail(text: String, dialogType: Int) {
        if (view == null && team == null) return

        view?.showRefreshing(true, true)

        // Dialog type selects which profile field is edited
        when (dialogType) {
            // For example, dialogType 8 with text "x" sets website to "x".
            7 -> team!!.name = text
            8 -> team!!.website = text
            9 -> team!!.twitter = text
            10 -> team!!.profile = text
            11 -> team!!.industry = text
            12 -> team!!.headquarter = text
        }

        // The whole team object is sent, so a dialogType outside 7 to 12 still triggers an update
        // with no fields changed.
        disposable.add(teamRepository.updateTeam(team!!).subscribe(
            {
                AmplitudeAnalytics.trackEvent(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_TEAM_PROFILE_DETAIL_SUCCESS
                )
                view?.updateTeamDetails()
            },
            {
                val errorInfo = ErrorHandling.parseErrorAndLog(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_TEAM_PROFILE_DETAIL_FAILED,
                    it
                )
                handleErrors(errorInfo)
            },
            {
                view?.showRefreshing(false, false)
            }
        ))
    }

    override fun updateSpecialty(specialtyList: ArrayList<String>) {
        if (view == null && team == null) return

        view?.showRefreshing(true, true)
        // The new list replaces the team's specialties before the update request is sent.
        team?.specialties = specialtyList

        disposable.add(teamRepository.updateTeam(team!!).subscribe(
            {
                AmplitudeAnalytics.trackEvent(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_SPECIALTY_SUCCESS
                )
                // On success the view rebuilds its field layout from the updated team.
                view?.buildFieldFlexLayout(team)
            },
            {
                val errorInfo = ErrorHandling.parseErrorAndLog(
                    app,
                    LogEvents.TEAM_OVERVIEW_DETAIL_SCREEN_UPDATE_SPECIALTY_FAILED,
                    it
                )
                handleErrors(errorInfo)
            },
            {
                view?.showRefreshing(false, false)
            }
        ))
    }

    /**
     * Shared failure path: it stops the refresh indicator here, because an RxJava error callback
     * is never followed by the completion callback.
     */
    private fun handleErrors(errorInfo: ErrorInfo) {
        view?.showRefreshing(false, false)
        view?.showError(errorInfo)
    }
}
