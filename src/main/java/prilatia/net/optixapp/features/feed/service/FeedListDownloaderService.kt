package prilatia.net.optixapp.features.feed.service

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.feed.FeedFragment
import prilatia.net.optixapp.services.SyncJobService
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus
import timber.log.Timber
import javax.inject.Inject

/**
 * Loads the first page of the selected location's feed. When it holds a post newer than the
 * newest one the member has seen there, the feed is marked unseen and [Events.UnreadFeedEvent] is
 * posted.
 */
class FeedListDownloaderService : SyncJobService() {
    @Inject lateinit var feedRepository: FeedRepository
    @Inject lateinit var venueRepository: VenueRepository

    override fun startWork(params: JobParameters): Disposable? {
        // Injection happens when the job starts, not in a constructor.
        PrilatiaApplication.appComponent(this).inject(this)
        // Without a selected venue, no feed is loaded and nothing is marked.
        if (!venueRepository.isVenueSelected) return null
        val venueId = venueRepository.venueId
        return venueRepository.getSelectedLocationId()
            .flatMap { locationId -> feedRepository.getFeedList(1, FeedFragment.PAGE_SIZE, true).map { Pair(locationId, it) } }
            .subscribe({ (locationId, items) ->
                val newest = items.maxOfOrNull { it.createdAt } ?: 0
                // Example: newest 1200 against last seen 1000 marks the feed unseen; newest 1000
                // against 1000 does not.
                if (newest > PersistenceUtil.getLastSeenFeedDateForLocation(this, venueId, locationId)) {
                    PersistenceUtil.setHaveSeenLatestFeed(this, venueId, locationId, false)
                    RxBus.instance().send(Events.UnreadFeedEvent())
                }
                // The job finishes on success and on failure alike.
                finish()
            }, { e ->
                Timber.w(e, "Loading the feed failed")
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1201

        @JvmStatic
        fun sync(context: Context) {
            schedule(context, JOB_ID, FeedListDownloaderService::class.java)
        }
    }
}
