package prilatia.net.optixapp.services

import android.app.job.JobParameters
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus
import timber.log.Timber

/**
 * Reloads the signed-in user's membership at the current venue and stores it. When the user is no
 * longer a member there, posts [Events.InvalidMemberStatus] so the app can sign them out.
 */
class MemberStatusCheckService : SyncJobService() {
    @Inject lateinit var userRepository: UserRepository

    override fun startWork(params: JobParameters): Disposable? {
        // Checked before injection so a signed-out user costs nothing. Returning null makes
        // onStartJob return false, so the job ends at once.
        if (!APIAuthService.isLoggedIn(this)) return null
        PrilatiaApplication.appComponent(this).inject(this)
        // Without an email there is nothing to look up. Null ends the job the same way as being
        // signed out.
        val email = APIAuthService.getAuthenticatedUser(this).email ?: return null
        return userRepository.getUserStatusByEmail(LoginUserStatus(), email)
            .subscribe({ loginUserStatus ->
                val memberId = loginUserStatus?.userStatus?.memberId ?: -1
                val memberStatus = loginUserStatus?.userStatus?.memberStatus() ?: Member.MemberStatus.UNKNOWN_MEMBER
                // Both a member id above -1 and a known status are needed. A missing user status,
                // or either value missing, counts as not a member.
                if (memberId > -1 && memberStatus != Member.MemberStatus.UNKNOWN_MEMBER) {
                    APIAuthService.setMemberId(this, memberId, memberStatus)
                    PersistenceUtil.updatedMemberStatus(this)
                } else {
                    RxBus.instance().send(Events.InvalidMemberStatus())
                }
                // Both paths call finish, so the job is released even after an error.
                finish()
            }, { e ->
                Timber.w(e, "Checking the member status failed")
                finish()
            })
    }
}
