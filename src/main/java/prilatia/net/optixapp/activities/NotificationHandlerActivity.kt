/*
 * Acts as a short-lived screen opened from a notification: it reads a post id and optional
 * venue-switch extras from its intent, and may first switch venue and reload user and venue data.
 * It then fetches the post, finishes itself, and opens the post detail screen or asks an already
 * open one to reload. Work is chained through RxJava and collected in one CompositeDisposable. Any
 * failure, or a missing post id, simply finishes the activity.
 */
package prilatia.net.optixapp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.feed.model.MessageFeedItem
import prilatia.net.optixapp.features.feed.ui.FeedDetailActivity
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.image.loadVenueLogoImage
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class NotificationHandlerActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, postId: Int): Intent {
            val intent = Intent(context, NotificationHandlerActivity::class.java)
            intent.putExtra("post_id", postId)
            return intent
        }
    }

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var feedRepository: FeedRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)

        // A layout with the venue logo is only set when the app is not already in the foreground;
        // otherwise the activity never gets a content view while it resolves the post.
        if (!app.isAppForegrounded) {
            setContentView(R.layout.activity_notification_handler)
            findViewById<ImageView>(R.id.venueLogoImageView).loadVenueLogoImage()
            setTheme(R.style.AppTheme_ActionBar_NoActionBar)
            window.statusBarColor = getColor(R.color.white)
        }
    }

    override fun onStart() {
        super.onStart()
        // A null intent or an absent extra both give -1.
        val postId = intent?.getIntExtra("post_id", -1) ?: -1

        val switchingVenueId = intent?.getIntExtra("network_switching_venue_id", -1) ?: -1
        val switchingOrgUUID = intent?.getStringExtra("network_switching_org_uuid").orEmpty()
        // Both values must be valid to switch venue. For example, venue id 0 with a blank UUID, or
        // id 5 with an absent UUID, skips switching and goes straight to performSetUp.
        if (switchingVenueId > -1 && switchingOrgUUID.isNotBlank()) {
            switchingVenue(postId, switchingVenueId, switchingOrgUUID)
        } else {
            performSetUp(postId)
        }

        //reset the value
        intent?.putExtra("network_switching_venue_id", -1)
        // Clearing both extras on the same intent means a later onStart, such as on returning to
        // this activity, takes the performSetUp path instead of switching venue again.
        intent?.putExtra("network_switching_org_uuid", "")
    }

    /**
     * The venue id is set before the user, status and venue calls run. The flatMaps run these
     * steps one after another, and performSetUp only runs once all of them succeed. A user without
     * an email is looked up with "", and the venue info request passes true.
     */
    private fun switchingVenue(postId: Int, switchingVenueId: Int, switchingOrgUUID: String) {
        // switch to the notification's venue and reload user status and venue info before opening the post
        venueRepository.setVenueId(switchingVenueId, switchingOrgUUID)
        disposable.add(
                userRepository.user
                        .flatMap { userRepository.getUserStatusByEmail(
                                LoginUserStatus(),
                                it.get()?.email ?: ""
                        ) }
                        .flatMap { venueRepository.getFullVenueInfo(true) }
                        .withDefaultThreading()
                        .subscribe({
                            performSetUp(postId)
                        }, {
                            // close
                            finish()
                        }))
    }

    private fun performSetUp(postId: Int) {
        // -1 is the value onStart uses for a missing post id, so there is nothing to open.
        if (postId == -1) {
            finish()
        } else {
            disposable.add(
                    feedRepository.getFeed(postId)
                            .withDefaultThreading()
                            .subscribe({
                                // The activity finishes before the detail screen is launched, so
                                // it leaves the back stack. Results that are not a MessageFeedItem
                                // open nothing.
                                finish()
                                if (it is MessageFeedItem) {
                                    // If the detail screen already shows this post, a
                                    // FeedCommentEvent on RxBus asks it to reload instead of
                                    // stacking a second copy.
                                    if (it.postId != FeedDetailActivity.CURRENT_POST_ID) {
                                        val intent = FeedDetailActivity.getIntent(this, it)
                                                .apply {
                                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                }
                                        startActivity(intent)
                                        overridePendingTransition(0, 0) // disable transition context when open notification
                                    } else {
                                        // reload the feed
                                        RxBus.instance().send(Events.FeedCommentEvent())
                                    }
                                }
                            }, {
                                // close
                                finish()
                            })
            )
        }
    }
}
