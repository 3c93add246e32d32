/*
 * Contract between the team admin screen and its view model. The activity drives loads, edits,
 * membership changes and deletion through ViewModel. The view model pushes results back through
 * View, whose methods either re-read getTeam and getMembers or receive the data as arguments.
 */
package prilatia.net.optixapp.features.teams.ui

import android.content.Intent
import android.net.Uri
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.features.teams.model.TeamMembership
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface TeamOverviewDetailLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animated: Boolean)
        /** The team's default payment method, null when it has none. */
        fun setPaymentMethod(paymentMethod: PaymentMethod?)
        fun setPrivacyDetails(membership: TeamMembership)
        fun setUserList()
        fun teamDeleted()
        fun updateTeamDetails()
        /**
         * Redraws the specialty chips from the given team; null draws none.
         */
        fun buildFieldFlexLayout(team: Organization?)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun initState(intent: Intent?)
        /**
         * The activity treats null as no team yet and skips field updates and dialogs.
         */
        fun getTeam(): Organization?
        fun setTeam(team: Organization)
        fun getMembers(): ArrayList<User>
        fun getCardsForOrganization()
        fun getTeamDetail()
        fun getTeamMember()
        /**
         * Called with the directory switch's new checked state.
         */
        fun updateTeamMembership(listOnDirectory: Boolean)
        fun deleteTeam()
        fun setTeamLogo(uri: Uri)
        /** dialogType: 7 name, 8 website, 9 twitter, 10 profile, 11 industry, 12 headquarter. */
        fun updateProfileDetail(text: String, dialogType: Int)
        fun updateSpecialty(specialtyList: ArrayList<String>)
    }
}
