/*
 * Turns an incoming Firebase data message into a typed push message and shows it as a system
 * notification, with a JobScheduler job between the two steps. The companion's handleMessage
 * flattens the message into PersistableBundle extras and schedules a job. onStartJob rebuilds a
 * message of the matching subclass from those extras, keeps it in pushMessage, fetches full venue
 * info and only then hands it to processPushMessage. The bundle keys written in handleMessage and
 * read in onStartJob must stay identical, since a missing key silently falls back to a default and
 * changes which subclass is built.
 */
package prilatia.net.optixapp.notifications

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import com.google.firebase.messaging.RemoteMessage

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.venue.VenueManagerFactory

/**
 * Job service that processes incoming push messages.
 */
class NotificationHandlerService : JobService() {
    /**
     * Filled by the inject call in onStartJob, so it must not be read before that call runs.
     */
    @Inject internal lateinit var venueRepository: VenueRepository

    /**
     * Set in onStartJob and read later in the subscribe callback, so it carries the rebuilt
     * message across the venue fetch.
     */
    private var pushMessage: PushMessage? = null
    /**
     * Returning false ends the job with no work pending. Returning true keeps it active until one
     * of the subscribe callbacks calls jobFinished.
     */
    override fun onStartJob(jobParameters: JobParameters): Boolean {
        try {
            // The venueId value is thrown away; reading it only checks for the
            // IllegalStateException raised when no venue is set up.
            VenueManagerFactory.getInstance(this).manager.venueId
        } catch (ex: IllegalStateException) {
            // No venue available yet -> dismiss the job.
            return false
        }
        // Injection happens after the venue check, so a dismissed job never touches the component.
        PrilatiaApplication.appComponent(this).inject(this)
        val extras = jobParameters.extras
        // A default of -1 marks a key as absent. The branches below test post, booking, generic
        // and chat keys in that order, so a bundle carrying several keys builds only the first
        // matching subclass.
        val postId = extras.getInt("post_id", -1)
        val bookingId = extras.getInt("booking_id", -1)
        val fromUserId = extras.getInt("from_user_id", -1)
        val deepLink = extras.getString("deep_link", "")
        val onClickType = extras.getString("on_click_type", "")
        if (postId > -1) {
            pushMessage = FeedPushMessage(
                extras.getInt("msg_venue_id"),
                extras.getString("msg_organization_uuid"),
                extras.getString("msg_title"),
                extras.getString("msg_body"),
                extras.getString("msg_type"),
                postId.toString(),
                extras.getInt("msg_badge")
            )
        } else if (bookingId > -1) {
            val bookingStartDate = extras.getString("start_date", "")
            val bookingEndDate = extras.getString("end_date", "")
            // Dates are kept only when both are non-empty; with either one missing, both become
            // null. This mirrors handleMessage, which writes them only as a pair.
            if (bookingStartDate.isNotEmpty() && bookingEndDate.isNotEmpty()) {
                pushMessage = BookingPushMessage(
                    extras.getInt("msg_venue_id"),
                    extras.getString("msg_organization_uuid"),
                    extras.getString("msg_title"),
                    extras.getString("msg_body"),
                    extras.getString("msg_type"),
                    bookingId,
                    bookingStartDate,
                    bookingEndDate,
                    extras.getInt("msg_badge")
                )
            } else {
                pushMessage = BookingPushMessage(
                    extras.getInt("msg_venue_id"),
                    extras.getString("msg_organization_uuid"),
                    extras.getString("msg_title"),
                    extras.getString("msg_body"),
                    extras.getString("msg_type"),
                    bookingId,
                    null,
                    null,
                    extras.getInt("msg_badge")
                )
            }
        } else if (deepLink.isNotEmpty() && onClickType.isNotEmpty()) {
            // The generic message needs both deep_link and on_click_type to be non-empty;
            // otherwise the bundle falls through to the chat or plain branch. Null strings become
            // "" here, unlike the feed and booking branches, which pass them on as read.
            pushMessage = GenericPushMessage(
                extras.getInt("msg_venue_id"),
                extras.getString("msg_organization_uuid") ?: "",
                extras.getString("msg_title") ?: "",
                extras.getString("msg_body") ?: "",
                extras.getString("msg_type") ?: "",
                extras.getInt("msg_badge"),
                deepLink,
                onClickType
            )
        } else if (fromUserId > -1) {
            pushMessage = ChatPushMessage(
                extras.getInt("msg_venue_id"),
                extras.getString("msg_organization_uuid"),
                extras.getString("msg_title") ?: "",
                extras.getString("msg_body") ?: "",
                extras.getString("msg_type") ?: "",
                fromUserId.toString(),
                extras.getString("msg_conversation_id") ?: "",
                extras.getInt("msg_badge")
            )
        } else {
            // This fallback is also reached when the data payload was empty and no extras were
            // set. In that case every getInt here yields 0 and every getString yields null. Only
            // this branch reads msg_location_id and msg_plan_version.
            pushMessage = PushMessage(
                extras.getInt("msg_venue_id"),
                extras.getString("msg_organization_uuid"),
                extras.getString("msg_title"),
                extras.getString("msg_body"),
                extras.getString("msg_type"),
                extras.getInt("msg_location_id"),
                extras.getInt("msg_plan_version"),
                extras.getInt("msg_badge")
            )
        }

        // Full venue info is fetched with the flag set to true before the message is shown. On
        // error the message is not processed. Either way the job is finished.
        CompositeDisposable()
            .add(
                venueRepository
                    .getFullVenueInfo(true)
                    .subscribe(
                        { if (pushMessage != null) processPushMessage(pushMessage); jobFinished(jobParameters, false) },
                        { jobFinished(jobParameters, false) }
                    )
            )
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // Don't reschedule the job when it is stopped.
        return false
    }

    /**
     * Records an analytics event and lets NotificationUtils schedule any follow-up job. It then
     * posts one system notification whose actions depend on the push type.
     */
    private fun processPushMessage(msg: PushMessage?) {
        if (msg == null) return
        val context: Context = this@NotificationHandlerService
        val eventProperties: MutableMap<String, String> = HashMap()
        // A null title is logged as an empty string, so the event map never holds a null value.
        eventProperties["title"] = if (msg.title == null) "" else msg.title!!
        AmplitudeAnalytics.trackEvent(
            context,
            LogEvents.NOTIFICATION_HANDLER_SERVICE_HANDLE_MESSAGE, eventProperties
        )
        // This runs before the display check, so the follow-up job is scheduled even when no
        // notification is shown.
        NotificationUtils.maybeScheduleJob(context, msg)
        if (!NotificationUtils.shouldDisplaySystemNotification(context, msg)) return
        // The pending intent is built for every displayed message, but only the default branch
        // uses it.
        val notifPendingIntent = NotificationUtils.notificationPendingIntent(context, msg)
        // The id comes from the type, so two messages of the same type share an id; a null type
        // gives 0.
        val notifId = msg.type?.hashCode() ?: 0
        // Check-in types get actions built for the current user, the message's location and its
        // venue.
        if (PushTypes.hasCheckInAction(msg.type)) {
            // Create a new action intent
            val checkInActionPendingIntent = NotificationUtils.getCheckInActions(
                context,
                APIAuthService.getUserId(context),
                msg.locationId,
                -1,
                msg.venueId
            )
            NotificationUtils.notifyWithAction(
                context,
                msg.title,
                msg.body,
                msg.badge,
                checkInActionPendingIntent,
                notifId
            )
        } else if (PushTypes.hasBookingEndingAction(msg.type)) {
            // A booking-ending type that did not arrive as a BookingPushMessage shows nothing.
            if (msg is BookingPushMessage) {
                val bookingMsg = msg
                val bookingExtendActionPendingIntent =
                    NotificationUtils.getBookingExtendActions(
                        context,
                        APIAuthService.getUserId(context),
                        bookingMsg.bookingId,
                        bookingMsg.availabilityInMin
                    )
                NotificationUtils.notifyWithAction(
                    context,
                    bookingMsg.title,
                    bookingMsg.body,
                    bookingMsg.badge,
                    bookingExtendActionPendingIntent,
                    notifId
                )
            }
        } else {
            // All other types use the default notification with the pending intent built above.
            NotificationUtils.notifyWithDefault(
                context,
                msg.title,
                msg.body,
                msg.badge,
                notifPendingIntent,
                notifId
            )
        }
    }

    companion object {
        /**
         * First JOB ID to be used for the Notification Handler Job Service.
         */
        const val JOB_ID = 1007

        /**
         * Called for each incoming FCM message. It only schedules work; all decoding into
         * notifications happens later in onStartJob.
         */
        fun handleMessage(context: Context, remoteMessage: RemoteMessage) {
            // Each call takes the first id from JOB_ID up that no pending or running job holds, so
            // a push that follows quickly does not replace one still waiting.
            val jobScheduler =
                context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
            val takenIds = jobScheduler.allPendingJobs.map { it.id }
            // Example: with jobs 1007 and 1008 pending, the sequence tries 1007, then 1008, and
            // stops at 1009. The builder below sets both the minimum latency and the override
            // deadline to 1 ms, so the job runs almost at once.
            val jobId = generateSequence(JOB_ID) { it + 1 }.first { it !in takenIds }
            // Build the job-info
            val builder = JobInfo.Builder(
                jobId,
                ComponentName(context, NotificationHandlerService::class.java)
            )
                .setMinimumLatency(1)
                .setOverrideDeadline(1)
            // With an empty data map no extras are set, and onStartJob then builds a plain
            // PushMessage from default values.
            if (remoteMessage.data.isNotEmpty()) {
                val msg = PushMessage.fromFCMDataPayload(remoteMessage.data)
                val extras = PersistableBundle()
                extras.putInt("msg_venue_id", msg.venueId)
                extras.putString("msg_organization_uuid", msg.orgUuid)
                extras.putString("msg_title", msg.title)
                extras.putString("msg_body", msg.body)
                extras.putString("msg_type", msg.type)
                extras.putInt("msg_location_id", msg.locationId)
                extras.putInt("msg_plan_version", msg.planVersion)
                extras.putInt("msg_badge", msg.badge)
                // Each subclass adds its own keys, and onStartJob picks the subclass by which of
                // these keys is present.
                if (msg is FeedPushMessage) {
                    // postId is held as a String on the message but travels as an Int; onStartJob
                    // turns it back into a String.
                    extras.putInt("post_id", msg.postId.toInt())
                }
                if (msg is BookingPushMessage) {
                    extras.putInt("booking_id", msg.bookingId)
                    // Dates are written only as a pair, matching the check in onStartJob.
                    if (msg.startDateString != null && msg.endDateString != null) {
                        extras.putString("start_date", msg.startDateString)
                        extras.putString("end_date", msg.endDateString)
                    }
                }
                if (msg is GenericPushMessage) {
                    extras.putString("deep_link", msg.deepLink)
                    extras.putString("on_click_type", msg.onClickType)
                }
                if (msg is ChatPushMessage) {
                    // fromUserId travels the same way as postId: String to Int here, then back to
                    // String in onStartJob.
                    extras.putInt("from_user_id", msg.fromUserId.toInt())
                    extras.putString("msg_conversation_id", msg.conversationId)
                }
                builder.setExtras(extras)
            }
            // Scheduling with an id already in use replaces that job, which the id search above
            // avoids for pending jobs.
            jobScheduler.schedule(builder.build())
        }
    }
}
