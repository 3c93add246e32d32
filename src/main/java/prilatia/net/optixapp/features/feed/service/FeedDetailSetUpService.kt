package prilatia.net.optixapp.features.feed.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.feed.model.MessageFeedItem
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import javax.inject.Inject

/**
 * Tap target of a post or comment notification. It shows nothing: it switches to the
 * notification's venue when the notification carries one (network_switching_* extras), loads the
 * post and opens its detail screen, finishing itself in every path.
 */
class FeedDetailSetUpService : Activity() {
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var feedRepository: FeedRepository

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)

        // -1 marks a missing extra; without a post id nothing opens.
        val postId = intent.getIntExtra(EXTRA_POST_ID, -1)
        val switchingVenueId = intent.getIntExtra("network_switching_venue_id", -1)
        val switchingOrgUuid = intent.getStringExtra("network_switching_org_uuid").orEmpty()
        if (postId == -1) {
            finish()
        } else if (switchingVenueId > -1 && switchingOrgUuid.isNotBlank()) {
            // The venue is switched before loading, so a failed load below still leaves the new
            // venue selected.
            venueRepository.setVenueId(switchingVenueId, switchingOrgUuid)
            // A user without an email is looked up with "".
            val email = APIAuthService.getAuthenticatedUser(this).email ?: ""
            disposable.add(
                userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                    .flatMap { venueRepository.getFullVenueInfo(true) }
                    .withDefaultThreading()
                    .subscribe({ openPost(postId) }, { finish() })
            )
        } else {
            openPost(postId)
        }
    }

    private fun openPost(postId: Int) {
        // Clearing drops the venue-switch subscription that led here.
        disposable.clear()
        disposable.add(
            feedRepository.getFeed(postId)
                .withDefaultThreading()
                .subscribe({ item ->
                    if (item is MessageFeedItem) {
                        // The detail screen starts in a new task, and this Activity finishes right
                        // after in every case.
                        startActivity(FeedDetailActivity.getIntent(this, item).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }
                    // Entries that are not posts open nothing.
                    finish()
                }, { finish() })
        )
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_POST_ID = "post_id"

        @JvmStatic
        fun getIntent(context: Context, postId: Int): Intent =
            Intent(context, FeedDetailSetUpService::class.java).putExtra(EXTRA_POST_ID, postId)
    }
}
