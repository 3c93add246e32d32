/*
 * When attached, shows the spinner, asks the repository for the likers of the post named in the
 * intent, and hands them to the view. Detaching cancels the request and drops the view, so late
 * results reach nobody.
 */
package prilatia.net.optixapp.features.feed.ui

import android.content.Intent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Loads who liked the post named by the "post_id" extra.
 */
class FeedLikeViewModel(intent: Intent, private val feedRepository: FeedRepository) : Lifecycle.ViewModel {

    /**
     * -1 when the extra is absent; it is passed to the repository unchanged.
     */
    private val postId = intent.getIntExtra("post_id", -1)
    val numberOfLikes = intent.getIntExtra("number_of_likes", 0)

    private var view: FeedLikeLifeCycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view does not implement FeedLikeLifeCycle.View.
        view = callback as FeedLikeLifeCycle.View
        view?.showRefreshing(true, false)
        disposable.add(feedRepository.getLikedUsers(postId)
            .withDefaultThreading()
            .subscribe({
                // The animation flag is true only here, when hiding the spinner after the list
                // arrived.
                view?.showRefreshing(false, true)
                view?.showLikedUsers(it)
            }, {
                view?.showRefreshing(false, false)
                view?.showError(it)
            }))
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }
}
