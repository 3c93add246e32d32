/*
 * Drives a one-to-one chat screen, using a Bundle to identify the conversation and the other
 * person. Attaching a view shows the locally stored messages, then fetches newer ones from the
 * server, then polls every ten seconds. Each loadMessages call chains into
 * refreshChatConversations, which pages through server messages until none remain and then starts
 * the polling loop once. All subscriptions share one CompositeDisposable, recreated on attach and
 * disposed on detach. restoreState must run before onViewAttached, and ChatMessage events on RxBus
 * also trigger a reload.
 */
package prilatia.net.optixapp.features.connect.chat

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.BlockedUsers
import prilatia.net.optixapp.features.connect.data.ChatMessage
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import java.util.concurrent.TimeUnit

class ChatActivityViewModel(private val app: PrilatiaApplication,
                            private val venueRepository: VenueRepository,
                            private val connectRepository: ConnectRepository,
                            private val userRepository: UserRepository
) : ChatLifecycle.ViewModel {

    companion object {
        /**
         * Delay in seconds between polling ticks scheduled by startRefreshing.
         */
        private const val REFRESH_INTERVAL_IN_SECONDS = 10
    }

    private var view: ChatLifecycle.View? = null

    private var conversationId: String = ""
    /**
     * Int.MIN_VALUE marks state as not yet restored; onViewAttached and assertConversationSet
     * throw while it remains.
     */
    private var personUserId = Int.MIN_VALUE
    private var personName: String? = null
    private var personImage: String? = null
    /**
     * When true, each shown list gets a synthetic host greeting at its top.
     */
    private var contactHost: Boolean = false
    private var prefilledMessage: String? = null

    /**
     * Holds every subscription made here, so disposing it cancels fetches, sends and polling
     * together.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Keeps startRefreshing from scheduling a second polling loop; only stopRefreshing clears it.
     */
    private var refreshStarted = false

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as ChatLifecycle.View
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed after a detach.
        this.disposable = CompositeDisposable()

        if (personUserId == Int.MIN_VALUE) throw IllegalStateException("Cannot find userId and name from Bundle. Have you called restoreState() before attaching this view?")

        // Name and image must both be present to skip the network lookup of the person.
        if (personName != null && personImage != null) {
            updateName()
        } else {
            getUserInfo(personUserId)
        }

        loadMessages()
        subscribeOnDataChanges()
    }

    override fun onViewDetached() {
        // Cancels every pending subscription, not only polling, so late results cannot reach a
        // detached view.
        stopRefreshing()
        this.view = null
    }

    override fun restoreState(savedState: Bundle?) {
        // The keys read here match those written by storeStare, so state survives a round trip.
        if(savedState == null) throw IllegalArgumentException("You must start this activity with it's starter methods so it has ChatConversation object to start with.")
        conversationId = savedState.getString("extra:conversation_id", "")
        personUserId = savedState.getInt("extra:member_user_id", Int.MIN_VALUE)
        personName = savedState.getString("extra:member_name")
        personImage = savedState.getString("extra:member_image")
        contactHost = savedState.getBoolean("extra:contact_host")
        prefilledMessage = savedState.getString("extra:message")
    }

    /**
     * A null outState is ignored; otherwise every restored field is written back under its key.
     */
    override fun storeStare(outState: Bundle?) {
        if (outState == null) return
        outState.putString("extra:conversation_id", conversationId)
        outState.putInt("extra:member_user_id", personUserId)
        outState.putString("extra:member_name", personName)
        outState.putString("extra:member_image", personImage)
        outState.putBoolean("extra:contact_host", contactHost)
        outState.putString("extra:message", prefilledMessage)

    }

    override fun getUserId(): Int {
        return personUserId
    }

    private fun getUserInfo(userId: Int) {
        disposable.add(userRepository.getUserDetail(userId)
                .withDefaultThreading()
                .subscribe ({
                    this.personUserId = userId
                    this.personName = it.fullName
                    this.personImage = it.image

                    updateName()

                }, {
                    // On failure the name stays unset and the view shows the parsed error.
                    this.view?.showError(ErrorHandling.parseError(it))
                }))
    }

    override fun updateName() {
        // Blocked status is looked up on each call, so repeated calls reflect the current blocked
        // list.
        val isBlocked = BlockedUsers.isBlocked(personUserId)
        this.view?.showPersonName(personUserId, personName ?: "", personImage, isBlocked)
    }

    override fun getPrefilledMessage(): String? {
        return prefilledMessage
    }

    override fun sendMessage(message: String) {
        // Trimming drops characters at or below a space, so a message such as "  \n" is ignored
        // without any request.
        if (TextUtils.isEmpty(message.trim { it <= ' ' })) return
        assertConversationSet()

        // The own user id is fetched first and then used as the sender for the network send.
        disposable.add(userRepository.getUserId()
                .flatMap { connectRepository.sendChatMessageNetwork(conversationId, userId = it, userIdOfPerson = personUserId, message = message) }
                .withDefaultThreading()
                .subscribe ({
                    // The sent message is shown at once, then a reload syncs the full list.
                    this.view?.addNewMessage(it)
                    loadMessages()
                }, {
                    this.view?.showError(ErrorHandling.parseError(it))
                }))
    }

    override fun loadMessages() {
        assertConversationSet()
        disposable.add(connectRepository.listLocalChatMessages(conversationId)
                .withDefaultThreading()
                .subscribe({
                    // Copied into a mutable list so the greeting can be inserted.
                    val list = ArrayList(it)
                    if (contactHost) {
                        val user = APIAuthService.getAuthenticatedUser(app)
                        if(user != null) {
                            // Built locally and never sent: it has a null first field and zero
                            // numeric fields, and is attributed to the other person, greeting the
                            // signed-in user by first name.
                            list.add(0, ChatMessage(null,
                                    conversationId,
                                    personUserId,
                                    String.format("Hi %s, how can I help you?", user.firstname),
                                    0, 0, 0, 0))
                        }
                    }
                    this.view?.showMessages(list)
                    // An empty local list keeps the loading indicator on while the server sync
                    // runs.
                    if (list.isEmpty()) {
                        this.view?.showLoading(true)
                    }

                    // Every local load, including each polling tick, is followed by a server sync.
                    refreshChatConversations()
                }, {
                    this.view?.showLoading(false)
                    this.view?.showError(ErrorHandling.parseError(it))
                }))
    }

    private fun refreshChatConversations() {
        disposable.add(connectRepository.getLocalConversation(conversationId)
                .flatMap {
                        // The first local entry's sequenceId is passed to the server request; an
                        // empty local result passes an empty string.
                        val seqId = if (it.isNotEmpty()) it[0].sequenceId else ""
                    connectRepository.listServerChatMessages(conversationId, seqId)
                }
                .withDefaultThreading()
                .subscribe({
                    // While the server reports more pages, the sync recurses and the loading
                    // indicator stays on; the list is replaced only on the last page.
                    if (it.hasMore) {
                        this.view?.showLoading(true)
                        refreshChatConversations()
                    } else {
                        // Only the last server page is shown here, with the same greeting rule as
                        // loadMessages.
                        val list = ArrayList(it.chatMessageList)
                        if (contactHost) {
                            val user = APIAuthService.getAuthenticatedUser(app)
                            if(user != null) {
                                list.add(0, ChatMessage(null,
                                        conversationId,
                                        personUserId,
                                        String.format("Hi %s, how can I help you?", user.firstname),
                                        0, 0, 0, 0))
                            }
                        }
                        this.view?.showMessages(list)
                        this.view?.showLoading(false)
                        // Polling begins after the first complete sync; later calls do nothing
                        // while refreshStarted is set.
                        startRefreshing()
                    }
                }, {
                    this.view?.showLoading(false)
                    this.view?.showError(ErrorHandling.parseError(it))
                }))
    }

    private fun startRefreshing() {
        if (!this.refreshStarted)
            // just emits once after the delay and repeat resubscribes, giving one tick every ten
            // seconds. delay runs on RxJava's computation scheduler by default, so loadMessages is
            // called from that thread.
            disposable.add(Observable.just(Any())
                    .delay(REFRESH_INTERVAL_IN_SECONDS.toLong(), TimeUnit.SECONDS)
                    .repeat()
                    .subscribe { loadMessages() })

        this.refreshStarted = true
    }

    private fun stopRefreshing() {
        // Disposal happens only when the composite holds something and is still live;
        // refreshStarted is cleared only in that case.
        if (disposable.size() > 0 && !disposable.isDisposed) {
            disposable.dispose()
            this.refreshStarted = false
        }
    }

    private fun assertConversationSet() {
        // Only the person's user id is checked; an empty conversationId passes.
        if (personUserId == Int.MIN_VALUE)
            throw IllegalStateException("UserID of opposite person not found. Cannot send message. Have you started chat with opposite person user ID?")
    }

    private fun subscribeOnDataChanges() {
        // Events are delivered on the main thread, and only ChatMessage events cause a reload.
        disposable.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it is Events.ChatMessage) loadMessages()
                })
    }

    /**
     * Opens a new chat with the selected venue's host, with contactHost set and a report text
     * prefilled with this person's name.
     */
    override fun reportUser(context: Activity) {
        disposable.add(venueRepository.getSelectedVenueLocation()
                .withDefaultThreading()
                .subscribe({ venueLocation ->
                    var reason = "I would like to report a member:\n - Name: " + personName + "\n - Reasons: "

                    OptixNavUtils.Connect.openChat(context, venueLocation.host!!.userId, AppUtil.formatUserName(venueLocation.host?.name, venueLocation.host?.surname), venueLocation.host?.roundImage, true, reason)
                }, {

                }))
    }
}
