/*
 * Keeps a working copy of the team from the intent's "team" extra, writes the form's edits into
 * it, and sends the whole team to the repository. A picked logo is decoded with a 1280 by 1280
 * size request and uploaded, and the returned value becomes the team's logo. The local image is
 * deleted after the upload whether it succeeded or failed. Detaching clears pending requests
 * together with the view.
 */
package prilatia.net.optixapp.features.teams.ui

import android.content.Intent
import android.net.Uri
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.services.ImageUploadService
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.image.PhotoUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Saves a new team's profile (specialties, industry, links, about, city) and its logo.
 */
class TeamProfileFormViewModel(
    private val app: PrilatiaApplication,
    private val teamRepository: TeamRepository
) : TeamProfileFormLifecycle.ViewModel {

    private var view: TeamProfileFormLifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Starts as Organization(-1) and is replaced only when the intent carries a team.
     */
    private var team = Organization(-1)

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as TeamProfileFormLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun initState(intent: Intent?) {
        // A missing intent or extra leaves the current team in place.
        intent?.getParcelableExtra<Organization>("team")?.let { team = it }
    }

    override fun getTeam(): Organization = team

    override fun updateProfileDetail(specialties: ArrayList<String>, industry: String, website: String, twitter: String, about: String, city: String) {
        // Fields are written into the team before the request, so they stay changed even if the
        // save fails.
        team.specialties = specialties
        team.industry = industry
        team.website = website
        team.twitter = twitter
        team.profile = about
        team.headquarter = city
        view?.showRefreshing(true, true)
        disposable.add(
            teamRepository.updateTeam(team)
                .withDefaultThreading()
                .subscribe({
                    // The loading screen ends with its completion animation, which moves on.
                    view?.showRefreshing(false, true)
                }, { handleError(it) })
        )
    }

    override fun setTeamLogo(uri: Uri) {
        // If decoding returns null, nothing is shown or uploaded and the picked image is not
        // deleted.
        val bitmap = PhotoUtil.decodeSampledBitmapFromUri(app, uri, 1280, 1280) ?: return
        view?.showRefreshing(true, false)
        disposable.add(
            teamRepository.setTeamLogo(team.organizationId, bitmap)
                .withDefaultThreading()
                .subscribe({
                    // The upload's result is stored as the team's logo.
                    team.logo = it
                    ImageUploadService.deleteImage(uri)
                    view?.showRefreshing(false, false)
                }, {
                    // The image is deleted on failure as well as on success.
                    ImageUploadService.deleteImage(uri)
                    handleError(it)
                })
        )
    }

    /**
     * Shared failure path: stop the refresh without animation, then show the parsed error.
     */
    private fun handleError(t: Throwable) {
        view?.showRefreshing(false, false)
        view?.showError(ErrorHandling.parseError(t))
    }
}
