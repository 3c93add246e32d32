/*
 * Loads the user's detail, profile and custom property groups together, then saves edits one at a
 * time through the user repository and sends a rebuilt ProfileInfo to the view. userDetail and
 * customPropertyGroups keep the last load, so each save can redraw without fetching again, and
 * hasChanged turns true after any successful save. All requests share one CompositeDisposable that
 * is cleared on detach, which drops any result still pending. getProfileInfo should run first,
 * because updateUserInfo and setCustomProperty redraw only when the cached detail is set.
 */
package prilatia.net.optixapp.features.profile

import android.graphics.Bitmap
import androidx.fragment.app.DialogFragment
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.Value
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Loads and saves the signed-in user's profile: the public profile ([isPublicProfile]) or the
 * private details.
 */
class MyProfileViewModel(
    private val app: PrilatiaApplication,
    private val memberId: Int,
    private val isPublicProfile: Boolean,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository
) : MyProfileLifeCycle.ViewModel {

    class ProfileInfo(val userDetail: UserDetail, val customPropertyGroups: List<PropertyGroup>)

    private var view: MyProfileLifeCycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Null until getProfileInfo succeeds; the success handlers that redraw from it skip the redraw
     * while it is null.
     */
    private var userDetail: UserDetail? = null
    private var customPropertyGroups: List<PropertyGroup> = listOf()

    /**
     * Falls back to a User holding only the stored user id when no authenticated user object is
     * available.
     */
    override var user: User = APIAuthService.getAuthenticatedUser(app) ?: User(APIAuthService.getUserId(app))
        private set

    override var hasChanged: Boolean = false
        private set

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as MyProfileLifeCycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun getProfileInfo() {
        view?.showRefreshing(true, false)
        // The home location comes from the profile's primary location; the custom properties are
        // the ones of this screen's side (public or private).
        val groups = if (memberId > 0) userRepository.getCustomPropertyGroups(memberId).toFlowable() else Flowable.just(listOf())
        // zip waits for all three sources and combines one value from each; if any of them fails,
        // the error handler runs instead.
        disposable.add(
            Flowable.zip(userRepository.getUserDetail(user.userId), userRepository.getUserProfile(user.userId).toFlowable(), groups) { detail, profile, allGroups ->
                detail.homeLocationId = VenueLocation.getVenueLocations().firstOrNull { it.name == profile.primary_location }?.locationId?.toString()
                // Each group keeps only the properties whose isPublic equals this screen's side,
                // and groups left empty or with null properties are dropped. Example: a group with
                // one public and two private properties shows one property on the public screen
                // and two on the private one.
                ProfileInfo(detail, allGroups.map { group ->
                    PropertyGroup(group.propertyGroupId, group.name, group.properties?.filter { it.isPublic == isPublicProfile })
                }.filter { !it.properties.isNullOrEmpty() })
            }
                .withDefaultThreading()
                .subscribe({
                    userDetail = it.userDetail
                    customPropertyGroups = it.customPropertyGroups
                    view?.showRefreshing(false, false)
                    view?.updateUserDetailListView(it)
                }, {
                    view?.showRefreshing(false, false)
                    // A failed load ends the screen with the parsed message, or with an empty
                    // string when there is none.
                    view?.finishWithError(ErrorHandling.parseError(it).message ?: "")
                })
        )
    }

    override fun updateUserInfo(name: String, surname: String, city: String, phone: String, company: String, title: String) {
        view?.showRefreshing(true, false)
        disposable.add(
            userRepository.updateUserInfo(name, surname, city, phone, company, title)
                .withDefaultThreading()
                .subscribe({
                    hasChanged = true
                    user.firstname = name
                    user.lastname = surname
                    // The local copies are patched with the new name so the screen updates without
                    // a reload.
                    userDetail?.let { detail ->
                        detail.name = name
                        detail.surname = surname
                    }
                    view?.showRefreshing(false, false)
                    userDetail?.let { view?.updatedUserInfo(ProfileInfo(it, customPropertyGroups)) }
                }, { handleError(it) })
        )
    }

    override fun updateExtendedUserProfile(userDetail: UserDetail) {
        view?.showRefreshing(true, false)
        disposable.add(
            userRepository.updateExtendedUserProfile(userDetail)
                .withDefaultThreading()
                .subscribe({
                    hasChanged = true
                    this.userDetail = userDetail
                    view?.showRefreshing(false, false)
                    view?.updateUserDetailListView(ProfileInfo(userDetail, customPropertyGroups))
                }, { handleError(it) })
        )
    }

    /** [optionId] is the id of the location picked. */
    override fun updateHomeLocation(dialog: DialogFragment, userDetail: UserDetail, optionId: Int) {
        view?.showRefreshing(true, false)
        disposable.add(
            userRepository.updateHomeLocation(memberId, optionId)
                .withDefaultThreading()
                .subscribe({
                    hasChanged = true
                    userDetail.homeLocationId = optionId.toString()
                    this.userDetail = userDetail
                    view?.showRefreshing(false, false)
                    // The dialog is dismissed only on success; on failure it stays open and the
                    // error is shown.
                    view?.dismissDialog(dialog)
                    view?.updateUserDetailListView(ProfileInfo(userDetail, customPropertyGroups))
                }, { handleError(it) })
        )
    }

    override fun setCustomProperty(dialog: DialogFragment?, property: Property, value: String) {
        setCustomProperty(dialog, property, arrayListOf(value))
    }

    override fun setCustomProperty(dialog: DialogFragment?, property: Property, values: ArrayList<String>) {
        view?.showRefreshing(true, false)
        // Empty strings are dropped before sending, so ["", "A"] is saved as ["A"], and a single
        // empty value sends an empty list.
        val saved = values.filter { it.isNotEmpty() }
        disposable.add(
            userRepository.setCustomProperty(memberId, property.propertyId, saved)
                .withDefaultThreading()
                .subscribe({
                    // Example for the mapping below: with options A (id 3) and B (id 4), a saved
                    // ["B", "x"] gives values (4, B) and (-1, x).
                    hasChanged = true
                    // A chosen option keeps its id; a typed value has none.
                    property.values = saved.map { value ->
                        Value(property.propertyOptions.firstOrNull { it.value == value }?.propertyOptionId ?: -1, value)
                    }
                    view?.showRefreshing(false, false)
                    view?.dismissDialog(dialog)
                    // No redraw happens while the profile has not been loaded.
                    userDetail?.let { view?.updateUserDetailListView(ProfileInfo(it, customPropertyGroups)) }
                }, { handleError(it) })
        )
    }

    override fun setProfilePic(bitmap: Bitmap?) {
        // A null bitmap sends nothing and only stops the refresh indicator.
        if (bitmap == null) {
            view?.showRefreshing(false, false)
            return
        }
        view?.showRefreshing(true, false)
        disposable.add(
            userRepository.setProfilePic(bitmap)
                .withDefaultThreading()
                .subscribe({
                    hasChanged = true
                    // The upload stores the new image paths with the signed-in user.
                    APIAuthService.getAuthenticatedUser(app)?.let { user = it }
                    // Reloads the whole profile so the new picture reaches the list; that load
                    // handles its own refresh state.
                    getProfileInfo()
                }, { handleError(it) })
        )
    }

    /**
     * Every save uses this; unlike a failed load, it leaves the screen open.
     */
    private fun handleError(t: Throwable) {
        view?.showRefreshing(false, false)
        view?.showError(ErrorHandling.parseError(t))
    }
}
