/*
 * Runs as a scheduled sync job. startWork injects the repository, takes the first locally stored
 * conversation list and passes it to getServerConversationList; on success it posts the chat
 * event. finish is called on success and on error alike, so the job ends either way. The
 * Disposable it returns goes back to SyncJobService.
 */
package prilatia.net.optixapp.features.connect

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.services.SyncJobService
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.rx.RxBus
import timber.log.Timber
import javax.inject.Inject

/**
 * Brings the stored chat conversations up to date with the server (the repository keeps the
 * unread count with them), then posts [Events.ChatMessage] so open chat screens reload.
 */
class ConnectService : SyncJobService() {
    @Inject lateinit var connectRepository: ConnectRepository

    override fun startWork(params: JobParameters): Disposable? {
        // Must come before the chain below, which reads the lateinit connectRepository straight
        // away.
        PrilatiaApplication.appComponent(this).inject(this)
        return connectRepository.localConversationList
            .take(1)
            .flatMap { connectRepository.getServerConversationList(it, null) }
            .subscribe({
                RxBus.instance().send(Events.chatMessage())
                finish()
            }, { e ->
                Timber.w(e, "Syncing the conversations failed")
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1200

        @JvmStatic
        fun sync(context: Context) {
            schedule(context, JOB_ID, ConnectService::class.java)
        }
    }
}
