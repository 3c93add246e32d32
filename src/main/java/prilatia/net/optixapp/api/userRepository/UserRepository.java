package prilatia.net.optixapp.api.userRepository;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.apollographql.apollo3.ApolloClient;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;

import retrofit2.Retrofit;

import prilatia.net.optixapp.GetMeQuery;
import prilatia.net.optixapp.GetUserProfileQuery;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.api.OptixApi;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.authUser.model.UserNotification;
import prilatia.net.optixapp.dataModels.AccountContract;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.NotificationSettingItem;
import prilatia.net.optixapp.dataModels.NotificationSettings;
import prilatia.net.optixapp.dataModels.PropertyGroup;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.features.login.model.LoginUserStatus;
import prilatia.net.optixapp.features.survey.SurveyQuestion;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.Optional;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * The signed-in user, other users' profiles and the user's memberships and accounts in the venue.
 */
public class UserRepository {

    private final PrilatiaApplication app;
    private final AuthManager authManager;
    private final VenueManager venueManager;
    private final UserAPI_NonRetrofit userApi;
    private final UserRemoteDataStore remoteDataStore;

    public UserRepository(PrilatiaApplication app, Retrofit retrofit, AuthManager authManager,
                          VenueManager venueManager, ApolloClient apolloClient) {
        this.app = app;
        this.authManager = authManager;
        this.venueManager = venueManager;
        // The Volley-backed calls go through userApi. REST and GraphQL calls go through
        // remoteDataStore, which gets its own Retrofit api.
        this.userApi = new UserAPI_NonRetrofit(new APIUserService(app), new APIAuthService(app));
        this.remoteDataStore = new UserRemoteDataStore(app, retrofit.create(OptixApi.class), apolloClient);
    }

    // Signed-in user

    public boolean isLoggedIn() {
        return authManager.isLoggedIn();
    }

    /**
     * @return the signed-in user, or an empty Optional when nobody is signed in.
     */
    @NonNull
    public Flowable<Optional<User>> getUser() {
        // The user is read on subscription, not when getUser() is called. RxJava fails a callable
        // that returns null, so the user is wrapped rather than emitted bare.
        return Flowable.fromCallable(() -> Optional.of(authManager.authUser()));
    }

    @NonNull
    public Flowable<Integer> getUserId() {
        // Read on each subscription.
        return Flowable.fromCallable(authManager::userId);
    }

    @NonNull
    public Flowable<UserNotification> userNotification() {
        // The token is read when this method is called, not on subscription. This holds for every
        // call here that passes authManager.accessToken(), so a Flowable kept and resubscribed
        // later still sends the same token.
        return remoteDataStore.userNotification(authManager.accessToken()).toFlowable();
    }

    // Users

    @NonNull
    public Flowable<UserDetail> getUserDetail(int userId) {
        return userApi.getUserDetail(userId);
    }

    @NonNull
    public Single<GetUserProfileQuery.UserProfile> getUserProfile(int userId) {
        // The venue id serves as the GraphQL organization id.
        return remoteDataStore.getUserProfile(organizationId(), userId);
    }

    @NonNull
    public Flowable<LoginUserStatus> getUserByEmail(@NonNull LoginUserStatus loginUserStatus, @NonNull String email) {
        return userApi.getUserByEmail(loginUserStatus, email);
    }

    /**
     * Fills in whether the user with this email is a member of the venue, and how.
     */
    @NonNull
    public Flowable<LoginUserStatus> getUserStatusByEmail(@NonNull LoginUserStatus loginUserStatus, @NonNull String email) {
        // Fills in and emits the very LoginUserStatus the caller passed, so the caller's object
        // changes too.
        return remoteDataStore.getUserStatus(email, venueManager.getVenueId())
                .map(userStatus -> {
                    loginUserStatus.setUserStatus(userStatus);
                    return loginUserStatus;
                })
                .toFlowable();
    }

    /**
     * @return whether the user with this email is a member (in any state) of the venue.
     */
    @NonNull
    public Flowable<Boolean> getMemberExistsByEmail(int venueId, @NonNull String email) {
        // A member id above zero means some membership; zero or less means none.
        return remoteDataStore.getUserStatus(email, venueId)
                .map(userStatus -> userStatus.memberId > 0)
                .toFlowable();
    }

    /**
     * @param fromApi ignored: a member is always read from the server.
     */
    @NonNull
    public Flowable<Member> getMember(int memberId, boolean fromApi) {
        return remoteDataStore.getMember(memberId, authManager.accessToken(), venueManager.getVenueId()).toFlowable();
    }

    /** The survey questions the venue asks the signed-in member now (an NPS question, or none). */
    @NonNull
    public Single<java.util.List<SurveyQuestion>> getSurveyQuestions() {
        return remoteDataStore.getSurveyQuestions(authManager.accessToken(), venueManager.getVenueId());
    }

    /** Sends the answer to a survey question; a dismissal has no rating. */
    @NonNull
    public Single<Boolean> answerSurveyQuestion(String questionId, String rating, String feedback, boolean dismissed) {
        // A null feedback is sent as an empty string.
        return remoteDataStore.answerSurveyQuestion(authManager.accessToken(), venueManager.getVenueId(), questionId, rating,
                feedback == null ? "" : feedback, dismissed);
    }

    /** A team's public profile with its people, as members of the venue see it. */
    @NonNull
    public Flowable<Organization> getTeamProfile(int organizationId) {
        return remoteDataStore.getTeam(organizationId, authManager.accessToken()).toFlowable();
    }

    @NonNull
    public Flowable<Member> updateMember(int memberId, int status, int listOnDirectory) {
        return userApi.updateMember(memberId, status, listOnDirectory);
    }

    // Accounts

    @NonNull
    public Single<ArrayList<AccountContract>> getAccountContracts() {
        return remoteDataStore.getAccountContracts(organizationId());
    }

    @NonNull
    public Flowable<GetMeQuery.Me> getMe() {
        return remoteDataStore.getMe(organizationId()).toFlowable();
    }

    // Sign-up and sign-in

    @NonNull
    public Flowable<User> loginWithSocial(@NonNull SocialLoginUserInfo socialLoginUserInfo) {
        return userApi.loginWithSocial(socialLoginUserInfo);
    }

    @NonNull
    public Flowable<Boolean> signupUser(String email, String name, String surname, String password, String recaptchaToken) {
        // Sign-up is always for the current venue.
        return remoteDataStore.signupUser(email, name, surname, password, recaptchaToken, venueManager.getVenueId()).toFlowable();
    }

    /**
     * Completes the account of a user the venue invited: sets the name and password.
     */
    @NonNull
    public Flowable<Boolean> completeRegistration(String email, String name, String surname, String password) {
        return remoteDataStore.completeRegistration(email, name, surname, password, venueManager.getVenueId()).toFlowable();
    }

    /**
     * Checks the user in at the location (from a check-in notification); emits the check-in id.
     */
    @NonNull
    public Flowable<String> checkIn(int venueId, int locationId, int userId) {
        // A venue id of zero or less falls back to the current venue. checkIn(0, 5, 9) checks user
        // 9 in at location 5 of venueManager's venue.
        int organizationId = venueId > 0 ? venueId : venueManager.getVenueId();
        return remoteDataStore.checkIn(String.valueOf(organizationId), locationId, userId).toFlowable();
    }

    /**
     * Checks the user in at the location, or out of it when already checked in there (Home's check-in
     * action); emits whether the user is checked in afterwards.
     */
    @NonNull
    public Flowable<Boolean> toggleCheckIn(int locationId, int userId) {
        // Read once, so the status query and the commit target the same venue.
        String organizationId = String.valueOf(venueManager.getVenueId());
        // These are two requests in turn. The commit runs only after the status query succeeds,
        // and a failure in either fails the whole chain. Emits the opposite of the prior state: a
        // user who was checked in is checked out, and false is emitted.
        return remoteDataStore.isCheckedIn(organizationId, locationId)
                .flatMap(checkedIn -> (checkedIn ? remoteDataStore.checkOut(organizationId, locationId, userId)
                        : remoteDataStore.checkIn(organizationId, locationId, userId)).map(id -> !checkedIn))
                .toFlowable();
    }

    /**
     * Records that the user accepted the venue's own terms.
     */
    @NonNull
    public Flowable<Boolean> agreeToCustomTerms(int venueId) {
        // Uses the venue id the caller gives rather than the current venue.
        return remoteDataStore.agreeToCustomTerms(authManager.accessToken(), venueId).toFlowable();
    }

    /**
     * Sends the device's details (push token, model, versions, location permission) for the
     * signed-in user.
     */
    @NonNull
    public Flowable<Boolean> updateDeviceInfo(@NonNull DeviceInformation deviceInformation) {
        return remoteDataStore.updateDeviceInfo(authManager.accessToken(), deviceInformation).toFlowable();
    }

    // Profile and settings

    @NonNull
    public Flowable<NotificationSettings> getNotificationSettings() {
        return userApi.getNotificationSettings();
    }

    @NonNull
    public Flowable<Integer> updateNotificationSettings(int notificationSettingId, NotificationSettingItem.NotificationStatus status) {
        return userApi.updateNotificationSettings(notificationSettingId, status);
    }

    /**
     * Updates the basic profile fields, in the order the service sends them: name, surname, city,
     * phone, company, title.
     */
    @NonNull
    public Flowable<Boolean> updateUserInfo(String name, String surname, String city, String phone, String company, String title) {
        return userApi.updateUserInfo(name, surname, city, phone, company, title);
    }

    @NonNull
    public Flowable<Boolean> updateExtendedUserProfile(@NonNull UserDetail userDetail) {
        return userApi.updateExtendedUserProfile(userDetail);
    }

    /** The venue's custom profile properties of the member, by group, with the member's values. */
    @NonNull
    public Single<java.util.List<PropertyGroup>> getCustomPropertyGroups(int memberId) {
        return remoteDataStore.getCustomPropertyGroups(authManager.accessToken(), venueManager.getVenueId(), memberId);
    }

    /** Saves the member's values of one custom property (one value, or several for a multiple choice). */
    @NonNull
    public Single<Boolean> setCustomProperty(int memberId, int propertyId, java.util.List<String> values) {
        return remoteDataStore.setCustomProperty(authManager.accessToken(), venueManager.getVenueId(), memberId, propertyId, values);
    }

    /** Makes the location the member's home location (the primary location of the member's account). */
    @NonNull
    public Single<Boolean> updateHomeLocation(int memberId, int locationId) {
        // The member and location ids go as strings, with the venue as the organization.
        return remoteDataStore.updateHomeLocation(organizationId(), memberId, locationId);
    }

    @NonNull
    public Flowable<Boolean> setProfilePic(@NonNull Bitmap bitmap) {
        return userApi.setProfilePic(bitmap);
    }

    private String organizationId() {
        // GraphQL takes the venue id as a decimal string, so venue 123 becomes "123".
        return String.valueOf(venueManager.getVenueId());
    }
}
