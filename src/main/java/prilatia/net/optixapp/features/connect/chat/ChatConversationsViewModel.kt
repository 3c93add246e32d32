/*
 * Keeps the conversation list screen in step with local storage and the server. Attaching a view
 * creates a fresh disposable group, reads stored conversations and listens for chat-message
 * events. A plain local read starts paged server fetches, and the last page triggers a second
 * local read that hides loading and starts a repeating reload. The conversation sequence carries
 * the paging position between local reads and server calls, and every subscription sits in one
 * CompositeDisposable that detaching disposes.
 */
package prilatia.net.optixapp.features.connect.chat

import android.util.Log
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.features.connect.data.Conversation
import prilatia.net.optixapp.features.connect.data.ConversationScreenInfo
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class ChatConversationsViewModel @Inject constructor(private val connectRepository: ConnectRepository) :
    ChatConversationsLifecycle.ViewModel {
    /**
     * Cleared on detach, so callbacks arriving later reach no view through the safe calls.
     */
    private var view: ChatConversationsLifecycle.View? = null
    /**
     * Replaced on each attach because a disposed CompositeDisposable disposes anything added to it
     * afterwards.
     */
    private var subscription: CompositeDisposable = CompositeDisposable()
    /**
     * Sent with each server request; set from the first stored screen info and advanced by each
     * page that reports more.
     */
    private var conversationSequence: String? = null
    /**
     * Keeps repeated final server pages from stacking several repeating timers within one attach.
     */
    private var refreshStarted = false

    companion object {
        private const val REFRESH_INTERVAL_IN_SECONDS = 10
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as ChatConversationsLifecycle.View
        subscription = CompositeDisposable()
        loadConversations()
        subscribeOnDataChanges()
    }

    override fun onViewDetached() {
        stopRefreshing()
        this.view = null
    }

    private fun loadConversations() {
        loadLocalConversations(false)
    }

    private fun loadLocalConversations(afterServerLoad: Boolean) {
        subscription.add(withDefaultThreading(
                Flowable.zip(connectRepository.localConversationScreenInfoList
                        , connectRepository.localConversationList
                        , BiFunction<List<ConversationScreenInfo>, List<Conversation>, List<Conversation>> { screenInfoList, chatConversationList ->
                    if (screenInfoList.isNotEmpty() && chatConversationList.isNotEmpty()) {
                        // Taken only when both stored lists have entries; otherwise the earlier
                        // sequence keeps its value.
                        val screenInfo = screenInfoList[0]
                        conversationSequence = screenInfo.conversationSequence
                    }
                    chatConversationList//in the ui we show only conversations
                }))
                .subscribe(Consumer { list ->
                    if (!afterServerLoad)
                        // A plain local read always chains a server load, so every periodic reload
                        // also refreshes from the server.
                        loadServerConversations(list)

                    // Example: a first read of an empty store shows nothing and leaves loading on,
                    // while the read after the server load shows even an empty list and hides
                    // loading.
                    if (afterServerLoad || list.isNotEmpty()) {
                        if (afterServerLoad)
                            view?.showLoading(false)
                        view?.showConversations(list)
                    }
                }, Consumer {
                    view?.showLoading(false)
                    Log.i("connectError", "error: $it")
                }))
    }

    fun loadServerConversations(localConversationList: List<Conversation>) {
        subscription.add(withDefaultThreading(connectRepository.getServerConversationList(localConversationList, conversationSequence)).subscribe(Consumer {
            if (it.hasMore) {
                //there are more conversations to be loaded
                conversationSequence = it.conversationSequenceFrom
                // Each further page request gets the previous page's conversation list in place of
                // the local list.
                loadServerConversations(it.conversationList)
            } else {
                // all server conversations were loaded, load all conversations and then start refreshing
                loadLocalConversations(true)
                // Reached after every final page, but the flag lets only the first call add a
                // timer.
                startRefreshing()
            }
        }, Consumer {
            view?.showLoading(false)
            Log.i("connectError", "error: $it")
        }))
    }

    private fun startRefreshing() {
        if (!refreshStarted) {
            // Each repetition waits the interval again, so the reload runs about every 10 seconds
            // until the group is disposed.
            subscription.add(Observable.just(Any())
                    .delay(REFRESH_INTERVAL_IN_SECONDS.toLong(), TimeUnit.SECONDS)
                    .repeat()
                    .subscribe(Consumer { loadConversations() }))
        }
        refreshStarted = true
    }

    private fun stopRefreshing() {
        // Disposing the group also ends the data and event subscriptions, not just the timer.
        if (subscription.size() > 0 && !subscription.isDisposed) {
            subscription.dispose()
            refreshStarted = false
        }
    }

    private fun subscribeOnDataChanges() {
        subscription.add(RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { payload: Any ->
                    if (payload is Events.ChatMessage) {
                        // Any chat message event on the bus reloads from storage and then from the
                        // server.
                        loadConversations()
                    }
                })
    }
}
