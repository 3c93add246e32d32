/*
 * Backs the screen that adds people to a team and edits its members. initState loads the user,
 * team, screen type and current members from the launching Intent, the view then edits one
 * selected participant at a time, and addParticipantsToTeam sends the staged changes. Four lists
 * hold the state: the host (the user alone), the list the screen shows, the people picked this
 * visit, and the existing members marked for removal, plus a map of admin changes. Edits touch
 * only this local state until a save succeeds, which clears the staged changes and moves the view
 * on. Requests share one CompositeDisposable that is cleared when the view detaches.
 */
package prilatia.net.optixapp.features.teams.ui

import android.content.Intent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Keeps the list of a team's members while people are added, removed or made admins, and saves
 * the changes: invitations first, then removals, then admin changes.
 */
class TeamAddUserViewModel(
    private val app: PrilatiaApplication,
    private val teamRepository: TeamRepository
) : TeamAddUserLifecycle.ViewModel {

    /**
     * Nullable, so results arriving after a detach are dropped by the ?. calls.
     */
    private var view: TeamAddUserLifecycle.View? = null
    private val disposable = CompositeDisposable()

    private var user: User? = null
    /**
     * Id -1 until the Intent supplies a team; initState keeps it when no team extra is present.
     */
    private var team = Organization(-1)
    private var activityType = TeamAddUserActivity.TYPE_CREATE
    /**
     * Becomes true only after a save completes without error.
     */
    private var saved = false
    /**
     * Target of setAdmin and removeMemberFromParticipantsList; it is cleared after a removal, so a
     * second remove does nothing.
     */
    private var selectedParticipant: Participant? = null

    /**
     * Holds at most the one user, who is also filtered out of the added list so they never appear
     * twice.
     */
    private val hostParticipants = ArrayList<Participant>()
    /**
     * What the screen lists: existing members other than the user, followed by this visit's new
     * people.
     */
    private val addedParticipants = ArrayList<Participant>()
    /**
     * People picked in the invitee picker who are not yet members; the same objects also sit in
     * addedParticipants.
     */
    private val newParticipants = ArrayList<Participant>()
    /**
     * Existing members to remove on save; new people are never put here.
     */
    private val removedParticipants = ArrayList<Participant>()
    /** Admin rights to change on save, by user id: true grants, false revokes. */
    private val adminChanges = LinkedHashMap<Int, Boolean>()

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view is not a TeamAddUserLifecycle.View.
        view = callback as TeamAddUserLifecycle.View
    }

    override fun onViewDetached() {
        // clear rather than dispose, so the same container accepts requests again when a view
        // reattaches.
        disposable.clear()
        view = null
    }

    override fun initState(intent: Intent) {
        // A user passed in the Intent wins; otherwise the signed-in user is read.
        user = intent.getParcelableExtra("user") ?: APIAuthService.getAuthenticatedUser(app)
        intent.getParcelableExtra<Organization>("team")?.let { team = it }
        activityType = intent.getIntExtra("type", TeamAddUserActivity.TYPE_CREATE)
        hostParticipants.clear()
        user?.let { hostParticipants.add(Participant(it)) }
        // Members may come as a Serializable ArrayList or as a Parcelable list under the same key;
        // the Serializable form is tried first, and no extra at all gives an empty list.
        @Suppress("UNCHECKED_CAST")
        val members = intent.getSerializableExtra("members") as? ArrayList<User>
            ?: intent.getParcelableArrayListExtra("members")
        setMembers(members ?: emptyList())
    }

    private fun setMembers(members: List<User>) {
        addedParticipants.clear()
        // The user is skipped by id so they show only as host, and new people are appended after
        // the members. Example: members with ids 5 and 7, user 7 and one new pick give the list
        // [5, new pick].
        members.filter { it.userId != user?.userId }.forEach { addedParticipants.add(Participant(it)) }
        addedParticipants.addAll(newParticipants)
    }

    override fun getActivityType(): Int = activityType

    override fun getNewParticipants(): ArrayList<Participant> = newParticipants

    override fun getAddedParticipants(): ArrayList<Participant> = addedParticipants

    override fun getHostParticipants(): ArrayList<Participant> = hostParticipants

    override fun setSelectedParticipant(participant: Participant) {
        selectedParticipant = participant
    }

    /**
     * The invitee picker returns everyone selected (the new people of this visit included).
     */
    override fun returnedFromInviteeSelection(data: Intent?) {
        val contacts = data?.getParcelableArrayExtra("SELECTED_CONTACTS") ?: return
        // The picker returns the whole selection, so the earlier picks are taken out by equality
        // and rebuilt rather than added twice.
        addedParticipants.removeAll(newParticipants.toSet())
        newParticipants.clear()
        // Only ContactItem entries are used and anything else in the array is skipped; each
        // contact becomes a participant built from its user id.
        contacts.filterIsInstance<ContactItem>().forEach { contact ->
            val participant = Participant(contact.userId)
            participant.firstname = contact.firstname
            participant.lastname = contact.lastname
            participant.email = contact.emailAddress
            participant.phone = contact.phoneNumber
            participant.imagePath = contact.imagePath
            newParticipants.add(participant)
        }
        addedParticipants.addAll(newParticipants)
    }

    override fun getTeamMember() {
        view?.showRefreshing(true, false)
        disposable.add(
            teamRepository.getTeamMember(team.organizationId)
                .withDefaultThreading()
                .subscribe({
                    // Picks are cleared before setMembers, so a refresh shows only the server's
                    // members; removals and admin changes staged so far are kept.
                    newParticipants.clear()
                    setMembers(it)
                    // The count follows the server's list, before the user is filtered out.
                    team.memberSize = it.size
                    view?.showRefreshing(false, false)
                    view?.setParticipantsList()
                }, { handleError(it) })
        )
    }

    override fun getUser(): User? = user

    override fun getSaved(): Boolean = saved

    override fun setAdmin(isAdmin: Boolean) {
        val participant = selectedParticipant ?: return
        // The flag is set on the shared participant object, so the listed row reflects it at once.
        participant.teamAdmin = isAdmin
        // New people are invited with their admin flag; members already in the team change on save.
        if (!newParticipants.contains(participant)) adminChanges[participant.userId] = isAdmin
    }

    override fun removeMemberFromParticipantsList() {
        val participant = selectedParticipant ?: return
        addedParticipants.remove(participant)
        // remove returns false for someone who was already a member: they go to the removal list
        // and lose any pending admin change. A new pick simply disappears, with no request.
        if (!newParticipants.remove(participant)) {
            removedParticipants.add(participant)
            adminChanges.remove(participant.userId)
        }
        selectedParticipant = null
    }

    override fun addParticipantsToTeam() {
        view?.showRefreshing(true, true)
        val orgId = team.organizationId
        // With no new people the chain starts from a single true, so the concatWith calls below
        // still have something to follow; the copy detaches the request from later edits to the
        // list.
        var save: Flowable<Boolean> = if (newParticipants.isEmpty()) Flowable.just(true)
            else teamRepository.addTeamMembers(orgId, ArrayList(newParticipants))
        // concatWith subscribes each call only after the previous one completes, so requests run
        // one at a time and the first error stops the rest.
        removedParticipants.forEach { participant ->
            save = save.concatWith(teamRepository.removeTeamMember(orgId, participant.peopleId))
        }
        // LinkedHashMap keeps the order in which changes were made, with one entry per user, so
        // toggling a member twice sends only the last choice: true calls setTeamAdmin and false
        // calls revokeTeamAdmin.
        adminChanges.forEach { (userId, isAdmin) ->
            save = save.concatWith(if (isAdmin) teamRepository.setTeamAdmin(orgId, userId) else teamRepository.revokeTeamAdmin(orgId, userId))
        }
        disposable.add(
            save.toList()
                .withDefaultThreading()
                .subscribe({
                    saved = true
                    newParticipants.clear()
                    removedParticipants.clear()
                    adminChanges.clear()
                    view?.moveToNextActivity()
                }, { handleError(it) })
        )
    }

    override fun getTeam(): Organization = team

    /**
     * Used for both load and save failures: the spinner stops before the parsed error is shown.
     */
    private fun handleError(t: Throwable) {
        view?.showRefreshing(false, false)
        view?.showError(ErrorHandling.parseError(t))
    }
}
