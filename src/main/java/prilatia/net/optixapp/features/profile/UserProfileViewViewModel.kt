/*
 * Backs the user profile screen, starting from a user passed in the launching intent.
 * loadProfileInfo chains a profile fetch into a member fetch, caches both results and pushes them
 * to the attached view. The name and image getters prefer the loaded profile and fall back to the
 * preloaded user. reportUser opens a chat with the selected venue's host, prefilled with a report
 * message. Subscriptions share one CompositeDisposable cleared on detach, and every view call is
 * null-safe because view is null while detached.
 */
package prilatia.net.optixapp.features.profile

import android.app.Activity
import android.content.Intent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class UserProfileViewViewModel(
    intent: Intent?,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository
) :
    UserProfileViewLifeCycle.ViewModel {

    private var view: UserProfileViewLifeCycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Construction throws IllegalArgumentException when the intent is null or has no "User"
     * parcelable extra.
     */
    private var preloadedUser: User =
        intent?.getParcelableExtra("User") ?: throw IllegalArgumentException("Must include user")

    /**
     * Stays null until loadProfileInfo gets a profile; userName, profileImage and reportUser
     * depend on it.
     */
    private var userProfile: GetUserProfileQuery.UserProfile? = null
    private var teams: List<Organization>? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        // Passing any other Lifecycle.View throws ClassCastException.
        this.view = callback as UserProfileViewLifeCycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    override val userId: Int
        get() = preloadedUser.userId

    /**
     * Does not reload or clear userProfile, so the name and image keep coming from an already
     * loaded profile.
     */
    override fun replacePreloadedUser(user: User) {
        this.preloadedUser = user
    }

    override val userName: String
        get() = if(userProfile == null) preloadedUser.fullName else AppUtil.formatUserName(userProfile!!.name, userProfile!!.surname)

    /**
     * Blocks until the repository's first emission; if it holds no user, the view is told to
     * finish and a placeholder User(-1) is returned.
     */
    override val loggedInUser: User
        get() = userRepository.getUser().blockingFirst().get() ?: run {
            view?.finishWithError("No user found. Please log in again.")
            User(-1)
        }

    // Largest non-blank image of the loaded profile, otherwise the preloaded user's image
    override val profileImage: String
        get() = userProfile?.image?.imageSetFragment?.let {
            // Example: blank original with xlarge_2x set yields xlarge_2x; a fragment with every
            // size blank yields "", not the preloaded image.
            when {
                !it.original.isNullOrBlank() -> it.original
                !it.xlarge_2x.isNullOrBlank() -> it.xlarge_2x
                !it.xlarge.isNullOrBlank() -> it.xlarge
                !it.large_2x.isNullOrBlank() -> it.large_2x
                !it.large.isNullOrBlank() -> it.large
                !it.thumb_2x.isNullOrBlank() -> it.thumb_2x
                !it.thumb.isNullOrBlank() -> it.thumb
                else -> ""
            }
        } ?: preloadedUser.imageLgPath

    override fun loadProfileInfo() {
        view?.showRefreshing(true, instant = false)
        // The member request needs the profile's member_id, so it is chained with flatMap; a
        // missing or non-numeric id becomes 0.
        disposable.add(userRepository.getUserProfile(preloadedUser.userId).flatMap {
            // Stored before the member request, so it stays set even if that request fails.
            userProfile = it
            // Takes only the first member emission; an empty stream reaches the error handler.
            userRepository.getMember(it?.member_id?.toIntOrNull()?:0, true).firstOrError()
        }.withDefaultThreading().subscribe(
            { resMember ->
                this.teams = resMember.organizationArrayList

                view?.showRefreshing(false, instant = false)
                view?.updateUserDetailListView(userProfile, teams)
            },
            { throwable ->
                view?.showRefreshing(false, instant = true)
                // A failure in either request closes the screen, with "" when the throwable has no
                // message.
                view?.finishWithError(throwable.localizedMessage?:"")
            }
        ))
    }

    override fun reportUser(context: Activity) {
        // Reporting does nothing until a profile has loaded.
        if (userProfile != null) {
            disposable.add(venueRepository.getSelectedVenueLocation().withDefaultThreading()
                .subscribe(
                    { venue ->
                        OptixNavUtils.Connect.openChat(
                            context, venue.host.userId,
                            AppUtil.formatUserName(venue.host.name, venue.host.surname),
                            venue.host.roundImage, true,
                            "I would like to report a member:\n" +
                                    " - Name: ${AppUtil.formatUserName(
                                        userProfile?.name ?: "",
                                        userProfile?.surname ?: ""
                                    )}\n" +
                                    " - Reasons: "
                        )
                    },
                    { error ->
                        view?.showRefreshing(false, instant = false)
                        // A failed venue lookup is shown as an error without closing the screen.
                        view?.showError(ErrorHandling.parseError(error))
                    }
                )
            )
        }
    }
}
