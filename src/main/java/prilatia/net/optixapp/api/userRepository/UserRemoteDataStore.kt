/*
 * Wraps user-related server calls as RxJava Singles. Contracts, profile, home location and
 * check-in go through Apollo GraphQL queries and mutations, run with rxSingle and the application.
 * Notification status, membership status, members, custom properties, surveys, teams, terms,
 * device info and sign-up go through the Retrofit OptixApi. No state is kept between calls, so
 * callers pass the access token, venue id or organization id each time. REST results end in
 * payload() or succeeded(), except members, which are parsed from the raw body through
 * envelopePayload.
 */
package prilatia.net.optixapp.api.userRepository

import com.apollographql.apollo3.ApolloClient
import io.reactivex.rxjava3.core.Single
import com.apollographql.apollo3.api.Optional
import prilatia.net.optixapp.BuildConfig
import prilatia.net.optixapp.CheckinCommitMutation
import prilatia.net.optixapp.CheckinStatusQuery
import prilatia.net.optixapp.CheckoutCommitMutation
import prilatia.net.optixapp.GetAccountContractsQuery
import prilatia.net.optixapp.GetMeQuery
import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UpdateUserAccountMutation
import prilatia.net.optixapp.api.OptixApi
import prilatia.net.optixapp.features.survey.SurveyQuestion
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.api.envelopePayload
import prilatia.net.optixapp.api.exceptions.ApiRequestException
import prilatia.net.optixapp.api.payload
import prilatia.net.optixapp.api.rxSingle
import prilatia.net.optixapp.api.succeeded
import prilatia.net.optixapp.authUser.model.UserNotification
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.features.login.model.LoginUserStatus

/**
 * The user's data on the servers that the Volley services do not cover: GraphQL account
 * contracts and profile, and the REST app status, sign-up and member calls.
 */
internal class UserRemoteDataStore(
    private val app: PrilatiaApplication,
    private val api: OptixApi,
    private val apolloClient: ApolloClient
) {

    /**
     * Drops null contract entries and contracts that AccountContract.fromFragment turns into null.
     * A null user or a user with no contracts gives an empty list, not an error.
     */
    fun getAccountContracts(organizationId: String): Single<ArrayList<AccountContract>> =
        apolloClient.query(GetAccountContractsQuery(organizationId)).rxSingle(app).map { data ->
            ArrayList(data.me.user?.account_contracts.orEmpty().filterNotNull()
                .mapNotNull { AccountContract.fromFragment(it.accountContractFragment) })
        }

    fun getMe(organizationId: String): Single<GetMeQuery.Me> =
        apolloClient.query(GetMeQuery(organizationId)).rxSingle(app).map { it.me }

    /**
     * A null profile in the response becomes an ApiRequestException with code 404, so the Single
     * fails instead of emitting null.
     */
    fun getUserProfile(organizationId: String, userId: Int): Single<GetUserProfileQuery.UserProfile> =
        apolloClient.query(GetUserProfileQuery(organizationId, userId.toString())).rxSingle(app)
            .map { it.userProfile ?: throw ApiRequestException(404, "User not found", null) }

    /**
     * Sends the app's version name, the platform string android and the application id along with
     * the token.
     */
    fun userNotification(accessToken: String): Single<UserNotification> =
        api.getUserNotification(accessToken, BuildConfig.VERSION_NAME, "android", BuildConfig.APPLICATION_ID).payload()

    /**
     * Whether a user with this email exists, is a member of the venue (and how), and has a
     * password.
     */
    fun getUserStatus(email: String, venueId: Int): Single<LoginUserStatus.UserStatus> =
        api.getUserStatus(email, venueId).payload()

    /**
     * Asks for the membership_status and organizations fields. It builds the Member from the
     * unwrapped payload together with the venue id passed in.
     */
    fun getMember(memberId: Int, accessToken: String, venueId: Int): Single<Member> =
        api.getMember(memberId, accessToken, "membership_status,organizations")
            .map { body -> Member(envelopePayload(body.string()), venueId) }

    /**
     * Emits true only when the accountUpdate result is non-empty; an empty result gives false, not
     * an error.
     */
    fun updateHomeLocation(organizationId: String, memberId: Int, locationId: Int): Single<Boolean> =
        apolloClient.mutation(UpdateUserAccountMutation(organizationId, memberId.toString(), locationId.toString())).rxSingle(app)
            .map { it.accountUpdate.isNotEmpty() }

    fun getCustomPropertyGroups(accessToken: String, venueId: Int, memberId: Int): Single<List<PropertyGroup>> =
        api.getCustomPropertyGroups(accessToken, venueId, memberId).payload()

    fun setCustomProperty(accessToken: String, venueId: Int, memberId: Int, propertyId: Int, values: List<String>): Single<Boolean> =
        api.setCustomProperty(accessToken, venueId, memberId, propertyId, values).succeeded()

    fun getSurveyQuestions(accessToken: String, venueId: Int): Single<List<SurveyQuestion>> =
        api.getSurveyQuestions(accessToken, venueId).payload()

    /**
     * The dismissed flag goes to the server as 1 or 0.
     */
    fun answerSurveyQuestion(accessToken: String, venueId: Int, questionId: String, rating: String, feedback: String, dismissed: Boolean): Single<Boolean> =
        api.answerSurveyQuestion(accessToken, venueId, questionId, rating, feedback, if (dismissed) 1 else 0).succeeded()

    fun getTeam(organizationId: Int, accessToken: String): Single<Organization> =
        api.getTeamDetail(organizationId, accessToken).payload()

    /**
     * A location or user id of zero or less is left out of the mutation as Optional.Absent. For
     * example, userId 0 with locationId 5 sends only the organization and location 5. The Single
     * emits the id of the check-in that was created.
     */
    fun checkIn(organizationId: String, locationId: Int, userId: Int): Single<String> =
        apolloClient.mutation(
            CheckinCommitMutation(
                organization_id = organizationId,
                location_id = if (locationId > 0) Optional.Present(locationId.toString()) else Optional.Absent,
                user_id = if (userId > 0) Optional.Present(userId.toString()) else Optional.Absent
            )
        ).rxSingle(app).map { it.checkinCommit.checkin.checkin_id }

    /**
     * Asks about the one location only and emits true when the user has at least one active
     * check-in there. A null user or a null list counts as not checked in.
     */
    fun isCheckedIn(organizationId: String, locationId: Int): Single<Boolean> =
        apolloClient.query(
            CheckinStatusQuery(organization_id = organizationId, location_id = Optional.Present(listOf(locationId.toString())))
        ).rxSingle(app).map { it.me.user?.active_checkins.orEmpty().isNotEmpty() }

    /**
     * Unlike checkIn, both ids are sent as present whatever their value. The emitted id is read
     * from the checkinCommit.checkin path of the response.
     */
    fun checkOut(organizationId: String, locationId: Int, userId: Int): Single<String> =
        apolloClient.mutation(
            CheckoutCommitMutation(
                organization_id = organizationId,
                location_id = Optional.Present(locationId.toString()),
                user_id = Optional.Present(userId.toString())
            )
        ).rxSingle(app).map { it.checkinCommit.checkin.checkin_id }

    fun agreeToCustomTerms(accessToken: String, venueId: Int): Single<Boolean> =
        api.agreeToCustomTerms(accessToken, venueId).succeeded()

    /**
     * A location status equal to DeviceInformation.NOT_SET is sent as null. The application id
     * goes along with the other device fields.
     */
    fun updateDeviceInfo(accessToken: String, device: DeviceInformation): Single<Boolean> =
        api.updateDeviceInfo(
            accessToken, device.deviceId, device.pushToken, device.deviceTypeId, device.model, device.osVersion,
            device.appVersion, device.appBuild, BuildConfig.APPLICATION_ID,
            if (device.locationStatus == DeviceInformation.NOT_SET) null else device.locationStatus
        ).succeeded()

    /**
     * Sends the application id together with the sign-up fields and the reCAPTCHA token.
     */
    fun signupUser(email: String, name: String, surname: String, password: String, recaptchaToken: String, venueId: Int): Single<Boolean> =
        api.signupUser(email, name, surname, password, recaptchaToken, venueId, BuildConfig.APPLICATION_ID).succeeded()

    fun completeRegistration(email: String, name: String, surname: String, password: String, venueId: Int): Single<Boolean> =
        api.completeRegistration(email, name, surname, password, venueId).succeeded()
}
