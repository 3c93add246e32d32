package prilatia.net.optixapp.features.teams.ui

import android.content.Intent
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

/**
 * Contract between the team member editing screen and TeamAddUserViewModel.
 */
interface TeamAddUserLifecycle {

    interface View : Lifecycle.View {
        /** The changes were saved. */
        fun moveToNextActivity()
        fun setParticipantsList()
        fun showRefreshing(show: Boolean, animated: Boolean)
        fun showError(error: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun initState(intent: Intent)
        /** TeamAddUserActivity.TYPE_CREATE or TYPE_EDIT. */
        fun getActivityType(): Int
        /** People picked in this visit and not saved yet. */
        fun getNewParticipants(): ArrayList<Participant>
        /** The team's members shown in the list, the new ones included. */
        fun getAddedParticipants(): ArrayList<Participant>
        /** The signed-in admin, listed first and not editable. */
        fun getHostParticipants(): ArrayList<Participant>
        fun setSelectedParticipant(participant: Participant)
        fun returnedFromInviteeSelection(data: Intent?)
        /**
         * Reloads members from the server; the result comes back through setParticipantsList.
         */
        fun getTeamMember()
        fun getUser(): User?
        fun getSaved(): Boolean
        fun setAdmin(isAdmin: Boolean)
        fun removeMemberFromParticipantsList()
        /**
         * Saves every pending change; success is reported through moveToNextActivity.
         */
        fun addParticipantsToTeam()
        fun getTeam(): Organization
    }
}
