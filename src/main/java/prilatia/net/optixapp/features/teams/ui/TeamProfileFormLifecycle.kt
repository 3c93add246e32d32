/*
 * Contract for the new-team profile form. The view model holds the team from the intent and saves
 * the specialties, industry, website, twitter, about text and city in one call. It also uploads a
 * logo, reporting progress and errors to the view.
 */
package prilatia.net.optixapp.features.teams.ui

import android.content.Intent
import android.net.Uri
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface TeamProfileFormLifecycle {

    /** A finished save ends with the loading screen animation (loadingScreenAnimationCompleted). */
    interface View : Lifecycle.View {
        fun showRefreshing(sending: Boolean, animated: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun initState(intent: Intent?)
        fun getTeam(): Organization
        fun updateProfileDetail(specialties: ArrayList<String>, industry: String, website: String, twitter: String, about: String, city: String)
        fun setTeamLogo(uri: Uri)
    }
}
