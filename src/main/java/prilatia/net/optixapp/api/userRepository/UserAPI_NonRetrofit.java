/*
 * Adapts the callback-based user and auth service calls into Flowables that each carry one result.
 * Each public method builds a Flowable.create source. When it is subscribed, it starts one service
 * request and passes an anonymous callback: success becomes onNext followed by onComplete, and
 * failure becomes onError carrying the ErrorInfo. The request is issued inside the create lambda,
 * so nothing is sent until subscription, and every new subscription sends its own request. Both
 * callbacks check isCancelled first, so a reply that arrives after the subscriber cancelled is
 * dropped. The two injected services are the only state, and they are never reassigned.
 */
package prilatia.net.optixapp.api.userRepository;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.NotificationSettingItem;
import prilatia.net.optixapp.dataModels.NotificationSettings;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.features.login.model.LoginUserStatus;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

/**
 * Wraps the callback-based user and auth API services in {@link Flowable}s.
 * Retrofit library is not used in this implementation.
 */
@SuppressWarnings("unchecked")
final class UserAPI_NonRetrofit {

	private final APIUserService apiUserService;

	private final APIAuthService apiAuthService;

	/**
	 * Only stores the two services that every method below uses; no request is made here.
	 */
	UserAPI_NonRetrofit(@NonNull final APIUserService apiUserService,
						@NonNull final APIAuthService apiAuthService) {
		this.apiUserService = apiUserService;
		this.apiAuthService = apiAuthService;
	}

	/**
	 * Resolves a login status by email. The first user in the search result, if any, is written
	 * into the caller's LoginUserStatus, which is changed in place and emitted as that same
	 * instance.
	 */
	@NonNull
	public Flowable<LoginUserStatus> getUserByEmail(@NonNull final LoginUserStatus loginUserStatus,
													@NonNull final String email) {
		// BUFFER keeps the single item queued if the subscriber has not requested yet, so a reply
		// that arrives before request() is not lost.
		return Flowable.create(e -> {
			APIUserService.APIUserService_SearchUsers searchUsersCallback =
					new APIUserService.APIUserService_SearchUsers() {
						@Override
						public void apiUserService_SearchUsersSuccess(ArrayList<User> users) {
							if (!e.isCancelled()) {
								// An empty search still emits the status unchanged rather than an
								// error, so callers must check whether a user was set. With
								// results [A, B], only A is used and B is ignored.
								if (!users.isEmpty()) {
									User user = users.get(0);
									// keep the email exactly as it was searched for
									user.email = email;
									loginUserStatus.setUser(user);
								}
								e.onNext(loginUserStatus);
								e.onComplete();
							}
						}

						@Override
						public void apiUserService_SearchUsersFailed(ErrorInfo errorInfo) {
							if (!e.isCancelled()) {
								e.onError(errorInfo);
								e.onComplete();
							}
						}
					};
			// Runs after the callback exists, once per subscription, so subscribing twice searches
			// twice.
			apiUserService.searchUserByEmail(email, searchUsersCallback);
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * Fetches the detail for memberId through the service's public invoice-detail call and passes
	 * the result on as delivered.
	 */
	@NonNull
	public Flowable<UserDetail> getUserDetail(final int memberId) {
		return Flowable.create(e -> {
			APIUserService.APIUserService_GetPublicUserInvoiceDetail userDetailCallback =
					new APIUserService.APIUserService_GetPublicUserInvoiceDetail() {
						@Override
						public void apiUserService_GetPublicUserInvoiceDetailSuccess(
								UserDetail userDetail) {
							if (!e.isCancelled()) {
								e.onNext(userDetail);
								e.onComplete();
							}
						}

						@Override
						public void apiUserService_GetPublicUserInvoiceDetailFailed(
								ErrorInfo errorInfo) {
							if (!e.isCancelled()) {
								e.onError(errorInfo);
								e.onComplete();
							}
						}
					};
			apiUserService.getPublicUserDetail(memberId, userDetailCallback);
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * Emits true on success; a failed update arrives as onError, so false is never emitted. The
	 * six fields go to the service in the order given.
	 */
	@NonNull
	public Flowable<Boolean> updateUserInfo(@NonNull String name, @NonNull String abn,
											@NonNull String addressLine1, @NonNull String addressLine2,
											@NonNull String city, @NonNull String postcode) {
		return Flowable.create(e -> {
			APIAuthService.APIAuthService_UpdateUserInfo updateUserInfoCallback =
					new APIAuthService.APIAuthService_UpdateUserInfo() {
						@Override
						public void apiAuthService_UpdateUserInfoSuccess() {
							if (!e.isCancelled()) {
								e.onNext(true);
								e.onComplete();
							}
						}

						@Override
						public void apiAuthService_UpdateUserInfoFailed(ErrorInfo error) {
							if (!e.isCancelled()) {
								e.onError(error);
								e.onComplete();
							}
						}
					};
			apiAuthService.updateUserInfo(name, abn, addressLine1, addressLine2, city, postcode,
					updateUserInfoCallback);
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * Emits the User that the auth service returns for the social credentials; a failed login
	 * surfaces as an error.
	 */
	@NonNull
	public Flowable<User> loginWithSocial(@NonNull SocialLoginUserInfo
												  socialLoginUserInfo) {
		return Flowable.create(e -> {
			APIAuthService.APIAuthService_Login loginCallback = new APIAuthService
					.APIAuthService_Login() {
				@Override
				public void apiAuthService_LoginSuccess(User user) {
					if (!e.isCancelled()) {
						e.onNext(user);
						e.onComplete();
					}
				}

				@Override
				public void apiAuthService_LoginFailed(ErrorInfo errorInfo) {
					if (!e.isCancelled()) {
						e.onError(errorInfo);
						e.onComplete();
					}
				}
			};
			apiAuthService.loginWithSocial(socialLoginUserInfo, loginCallback);
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * Passes the ids on in the order operatorId, selectedOrgId, roleId and emits the Member
	 * returned by the service.
	 */
	@NonNull
	public Flowable<Member> updateMember(final int operatorId, final int selectedOrgId,
										 final int roleId) {
		return Flowable.create(e -> {
			APIUserService.APIUserService_UpdateMember updateMemberCallback =
					new APIUserService.APIUserService_UpdateMember() {
						@Override
						public void apiUserService_UpdateMemberSuccess(Member member) {
							if (!e.isCancelled()) {
								e.onNext(member);
								e.onComplete();
							}
						}

						@Override
						public void apiUserService_UpdateMemberFailed(ErrorInfo error) {
							if (!e.isCancelled()) {
								e.onError(error);
								e.onComplete();
							}
						}
					};
			apiUserService.updateMember(operatorId, selectedOrgId, roleId, updateMemberCallback);
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * Takes no arguments and emits the whole NotificationSettings object the auth service
	 * delivers.
	 */
	@NonNull
	public Flowable<NotificationSettings> getNotificationSettings() {
		return Flowable.create(e -> {
			APIAuthService.APIAuthService_GetNotificationSettings getNotificationSettings =
					new APIAuthService.APIAuthService_GetNotificationSettings() {
						@Override
						public void apiAuthService_GetNotificationSettingsSuccess(
								NotificationSettings notificationSettings) {
							if (!e.isCancelled()) {
								e.onNext(notificationSettings);
								e.onComplete();
							}
						}

						@Override
						public void apiAuthService_GetNotificationSettingsFailed(
								ErrorInfo errorInfo) {
							if (!e.isCancelled()) {
								e.onError(errorInfo);
								e.onComplete();
							}
						}
					};
			apiAuthService.getNotificationSettings(getNotificationSettings);
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * Emits the int given to the success callback, which is named as an organization id and is not
	 * the notificationSettingId that was sent. Failure reaches the subscriber only as the
	 * ErrorInfo.
	 */
	@NonNull
	public Flowable<Integer> updateNotificationSettings(final int notificationSettingId,
														final NotificationSettingItem.NotificationStatus notificationStatus) {
		return Flowable.create(e -> {
			APIAuthService.APIAuthService_SetNotificationSetting setNotificationSetting =
					new APIAuthService.APIAuthService_SetNotificationSetting() {
						@Override
						public void apiAuthService_SetNotificationSettingSuccess(
								int organizationId) {
							if (!e.isCancelled()) {
								e.onNext(organizationId);
								e.onComplete();
							}
						}

						@Override
						public void apiAuthService_SetNotificationSettingFailed(
								int notificationSettingId,
								ErrorInfo errorInfo) {
							if (!e.isCancelled()) {
								e.onError(errorInfo);
								e.onComplete();
							}
						}
					};
			apiAuthService.setNotificationSettings(notificationSettingId, notificationStatus,
					setNotificationSetting);
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * Sends the whole UserDetail in one call and emits true on success, or an error otherwise.
	 */
	@NonNull
	public Flowable<Boolean> updateExtendedUserProfile(@NonNull final UserDetail userDetail) {
		return Flowable.create(e -> {
			APIAuthService.APIAuthService_UpdateExtendedProfile updateExtendedUserProfile =
					new APIAuthService.APIAuthService_UpdateExtendedProfile() {
						@Override
						public void apiAuthService_UpdateExtendedProfileSuccess() {
							if (!e.isCancelled()) {
								e.onNext(true);
								e.onComplete();
							}
						}

						@Override
						public void apiAuthService_UpdateExtendedProfileFailed(ErrorInfo error) {
							if (!e.isCancelled()) {
								e.onError(error);
								e.onComplete();
							}
						}
					};
			apiAuthService.updateExtendedUserProfile(userDetail, updateExtendedUserProfile);
		}, BackpressureStrategy.BUFFER);
	}

	/**
	 * The URL handed to the success callback is discarded, so subscribers only learn that the
	 * upload succeeded.
	 */
	@NonNull
	public Flowable<Boolean> setProfilePic(@NonNull final Bitmap bitmap) {
		return Flowable.create(e -> {
			APIAuthService.APIAuthService_SetProfilePic setProfilePicCallback =
					new APIAuthService.APIAuthService_SetProfilePic() {
						@Override
						public void apiAuthService_SetProfilePicSuccess(String url) {
							if (!e.isCancelled()) {
								e.onNext(true);
								e.onComplete();
							}
						}

						@Override
						public void apiAuthService_SetProfilePicFailed(ErrorInfo error) {
							if (!e.isCancelled()) {
								e.onError(error);
								e.onComplete();
							}
						}
					};
			apiAuthService.setProfilePic(bitmap, setProfilePicCallback);
		}, BackpressureStrategy.BUFFER);
	}
}
