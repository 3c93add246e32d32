/*
 * Declares the REST endpoints as Retrofit methods, each returning an RxJava Single that performs
 * the request when subscribed. @Query values go in the query string, @Field values in a
 * form-encoded body, @Part values as multipart parts, and @Path values replace the braces in the
 * path. Replies typed ApiEnvelope are unwrapped with the payload() or succeeded() extensions,
 * while ResponseBody replies are read as text by envelopePayload. Boxed or object parameters may
 * be null, and Retrofit then leaves that parameter out of the request entirely.
 */
package prilatia.net.optixapp.api;

import java.util.List;

import io.reactivex.rxjava3.core.Single;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import prilatia.net.optixapp.authUser.model.UserNotification;
import prilatia.net.optixapp.dataModels.PropertyGroup;
import prilatia.net.optixapp.features.connect.directory.Member;
import prilatia.net.optixapp.features.feed.model.FeedComment;
import prilatia.net.optixapp.features.feed.model.FeedItem;
import prilatia.net.optixapp.features.feed.model.LikedUser;
import prilatia.net.optixapp.features.homepage.model.Group;
import prilatia.net.optixapp.features.login.model.LoginUserStatus;
import prilatia.net.optixapp.features.login.model.VenueListItemResponse;
import prilatia.net.optixapp.features.survey.SurveyQuestion;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.features.teams.model.Skill;
import prilatia.net.optixapp.venue.VenueNetwork;
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation;

/**
 * The REST paths of the Retrofit client. The client adds no access token, so each call that needs
 * one carries it as its "access_token" parameter. Answers come in the {@link ApiEnvelope}; those
 * whose models are read from org.json objects come back as the raw body.
 */
public interface OptixApi {

    // Venue

    @GET("venues/locations/")
    Single<ApiEnvelope<List<VenueLocation>>> getVenueLocations(@Query("access_token") String accessToken,
                                                              @Query("venue_id") int venueId);

    /**
     * The location id fills the {location_id} segment, so 7 requests venues/locations/get/7/; the
     * token and venue id still travel as query parameters.
     */
    @GET("venues/locations/get/{location_id}/")
    Single<ApiEnvelope<VenueLocation>> getVenueLocation(@Path("location_id") int locationId,
                                                       @Query("access_token") String accessToken,
                                                       @Query("venue_id") int venueId);

    /**
     * Only the venue id is sent, with no access token, and the payload is read as a VenueNetwork.
     */
    @GET("venues/network/")
    Single<ApiEnvelope<VenueNetwork>> getVenueNetwork(@Query("venue_id") int venueId);

    /**
     * The result type is VenueListItemResponse itself rather than an ApiEnvelope, so payload() and
     * succeeded() do not apply here. The lookup goes by email and app package name, with no token.
     */
    @GET("users/venues/")
    Single<VenueListItemResponse> getUserVenueList(@Query("email") String email,
                                                   @Query("package_name") String packageName);

    /**
     * Multipart, so a file can travel with the report. Each text field is a RequestBody part that
     * the caller builds, and the file part brings its own field name and filename. Retrofit skips
     * a null part, so the file may be left out.
     */
    @Multipart
    @POST("issues/report/")
    Single<ApiEnvelope<Object>> reportIssue(@Part("access_token") RequestBody accessToken,
                                            @Part("venue_id") RequestBody venueId,
                                            @Part("type") RequestBody type,
                                            @Part("title") RequestBody title,
                                            @Part("location_id") RequestBody locationId,
                                            @Part("workspace_id") RequestBody workspaceId,
                                            @Part("notes") RequestBody notes,
                                            @Part MultipartBody.Part file);

    /**
     * Form-encoded. The favorite flag is an int rather than a boolean, so the caller chooses the
     * number, and the answer carries only a status.
     */
    @FormUrlEncoded
    @POST("resources/favorite/")
    Single<ApiEnvelope<Object>> favoriteResource(@Field("access_token") String accessToken,
                                                 @Field("venue_id") int venueId,
                                                 @Field("resource_id") int resourceId,
                                                 @Field("favorite") int favorite);

    // User

    @GET("users/appStatus/")
    Single<ApiEnvelope<UserNotification>> getUserNotification(@Query("access_token") String accessToken,
                                                             @Query("app_version") String appVersion,
                                                             @Query("platform") String platform,
                                                             @Query("package_name") String packageName);

    /**
     * Looked up by email and venue id without a token; the payload is read as
     * LoginUserStatus.UserStatus.
     */
    @GET("users/status/")
    Single<ApiEnvelope<LoginUserStatus.UserStatus>> getUserStatus(@Query("email") String email,
                                       @Query("venue_id") int venueId);

    /**
     * Sends the password and a reCAPTCHA token in the form body with no access token. The envelope
     * holds only a status, which succeeded() can turn into true or an ApiRequestException.
     */
    @FormUrlEncoded
    @POST("members/signup/")
    Single<ApiEnvelope<Object>> signupUser(@Field("email") String email,
                                           @Field("name") String name,
                                           @Field("surname") String surname,
                                           @Field("password") String password,
                                           @Field("recaptcha_token") String recaptchaToken,
                                           @Field("venue_id") int venueId,
                                           @Field("package_name") String packageName);

    /**
     * The same identity fields as signupUser, without the reCAPTCHA token and the package name.
     */
    @FormUrlEncoded
    @POST("members/completeRegistration/")
    Single<ApiEnvelope<Object>> completeRegistration(@Field("email") String email,
                                                     @Field("name") String name,
                                                     @Field("surname") String surname,
                                                     @Field("password") String password,
                                                     @Field("venue_id") int venueId);

    /**
     * Only the token and venue id are sent, and the answer is status-only.
     */
    @FormUrlEncoded
    @POST("members/agreeCustomTerms/")
    Single<ApiEnvelope<Object>> agreeToCustomTerms(@Field("access_token") String accessToken,
                                                   @Field("venue_id") int venueId);

    /**
     * device_type_id is a primitive and is always sent. A null location is left out of the form,
     * and so is any null string field.
     */
    @FormUrlEncoded
    @POST("users/device/update/")
    Single<ApiEnvelope<Object>> updateDeviceInfo(@Field("access_token") String accessToken,
                                                 @Field("device_id") String deviceId,
                                                 @Field("push_notification_token") String pushToken,
                                                 @Field("device_type_id") int deviceTypeId,
                                                 @Field("model") String model,
                                                 @Field("os_version") String osVersion,
                                                 @Field("app_version") String appVersion,
                                                 @Field("build") String build,
                                                 @Field("package_name") String packageName,
                                                 @Field("location") Integer locationStatus);

    /**
     * Property groups of one member at the venue. member_id is a primitive int here, so it is
     * always present.
     */
    @GET("members/properties/")
    Single<ApiEnvelope<List<PropertyGroup>>> getCustomPropertyGroups(@Query("access_token") String accessToken,
                                                                     @Query("venue_id") int venueId,
                                                                     @Query("member_id") int memberId);

    /**
     * values[] is a List, so Retrofit repeats the field once per element: ["a","b"] becomes
     * values[]=a&values[]=b. An empty list sends no values field at all.
     */
    @FormUrlEncoded
    @POST("members/properties/set/")
    Single<ApiEnvelope<Object>> setCustomProperty(@Field("access_token") String accessToken,
                                                  @Field("venue_id") int venueId,
                                                  @Field("member_id") int memberId,
                                                  @Field("property_id") int propertyId,
                                                  @Field("values[]") List<String> values);

    @GET("users/surveys/")
    Single<ApiEnvelope<List<SurveyQuestion>>> getSurveyQuestions(@Query("access_token") String accessToken,
                                                                 @Query("venue_id") int venueId);

    /**
     * question_id and rating go as strings and dismissed as an int. A null feedback is left out of
     * the form.
     */
    @FormUrlEncoded
    @POST("users/surveys/answer/")
    Single<ApiEnvelope<Object>> answerSurveyQuestion(@Field("access_token") String accessToken,
                                                     @Field("venue_id") int venueId,
                                                     @Field("question_id") String questionId,
                                                     @Field("rating") String rating,
                                                     @Field("feedback") String feedback,
                                                     @Field("dismissed") int dismissed);

    /**
     * Returns the raw body, which envelopePayload reads into a JSONObject. scope goes in the query
     * string as given, URL-encoded by Retrofit.
     */
    @GET("members/get/{member_id}/")
    Single<ResponseBody> getMember(@Path("member_id") int memberId,
                                   @Query("access_token") String accessToken,
                                   @Query("scope") String scope);

    // Teams

    @GET("organizations/get/{org_id}/")
    Single<ApiEnvelope<Organization>> getTeamDetail(@Path("org_id") int organizationId,
                                                   @Query("access_token") String accessToken);

    /**
     * All organizations listed for the venue, each read as an Organization.
     */
    @GET("venues/organizations/")
    Single<ApiEnvelope<List<Organization>>> getTeamDirectory(@Query("access_token") String accessToken,
                                                             @Query("venue_id") int venueId);

    /**
     * Here the organization id is a form field, whereas getTeamDetail puts it in the path.
     * list_on_directory is sent as an int.
     */
    @FormUrlEncoded
    @POST("organizations/membership/update/")
    Single<ApiEnvelope<Object>> updateTeamMembership(@Field("access_token") String accessToken,
                                                     @Field("org_id") int organizationId,
                                                     @Field("list_on_directory") int listOnDirectory);

    // Connect

    @GET("members/directory/")
    Single<ApiEnvelope<List<Member>>> listMembers(@Query("access_token") String accessToken,
                                                  @Query("venue_id") int venueId,
                                                  @Query("present_only") int presentOnly,
                                                  @Query("location_ids[]") List<Integer> locationIds,
                                                  @Query("skills[]") List<String> skills);

    /**
     * Skills for the venue, read as Skill objects. No paging parameters are sent.
     */
    @GET("members/skills/")
    Single<ApiEnvelope<List<Skill>>> listSkills(@Query("access_token") String accessToken,
                                                @Query("venue_id") int venueId);

    /**
     * Both venue and location are required ints, so the groups are always filtered by both.
     */
    @GET("connect/groups/")
    Single<ApiEnvelope<List<Group>>> getConnectGroups(@Query("access_token") String accessToken,
                                                      @Query("venue_id") int venueId,
                                                      @Query("location_id") int locationId);

    // Feed

    @GET("feed/posts/")
    Single<ApiEnvelope<List<FeedItem>>> getFeedList(@Query("access_token") String accessToken,
                                     @Query("venue_id") int venueId,
                                     @Query("page") int page,
                                     @Query("limit") int limit);

    /**
     * One post, identified by the id in its path; the token and venue id ride in the query.
     */
    @GET("feed/posts/get/{post_id}/")
    Single<ApiEnvelope<FeedItem>> getFeed(@Path("post_id") int postId,
                                 @Query("access_token") String accessToken,
                                 @Query("venue_id") int venueId);

    /**
     * location_ids is a single text part, unlike the repeated location_ids[] of listMembers, so
     * the caller decides how several ids are written into it. A null image part is omitted, and
     * the payload is the created FeedItem.
     */
    @Multipart
    @POST("feed/posts/create/")
    Single<ApiEnvelope<FeedItem>> createPost(@Part("access_token") RequestBody accessToken,
                                    @Part("venue_id") RequestBody venueId,
                                    @Part("message") RequestBody message,
                                    @Part("location_ids") RequestBody locationIds,
                                    @Part MultipartBody.Part image);

    /**
     * Users who liked the post. Only the post id in the path and the token are sent.
     */
    @GET("feed/posts/likes/{post_id}/")
    Single<ApiEnvelope<List<LikedUser>>> getLikedUsers(@Path("post_id") int postId,
                                                       @Query("access_token") String accessToken);

    /**
     * The post id goes in the form body here, not in the path as in the read calls; the answer is
     * status-only.
     */
    @FormUrlEncoded
    @POST("feed/posts/delete/")
    Single<ApiEnvelope<Object>> deletePost(@Field("access_token") String accessToken,
                                           @Field("post_id") int postId);

    /**
     * Comments of one post, with the post id in the path.
     */
    @GET("feed/posts/comments/{post_id}/")
    Single<ApiEnvelope<List<FeedComment>>> getComments(@Path("post_id") int postId,
                                                       @Query("access_token") String accessToken);

    /**
     * The payload is the created FeedComment, so the caller can show it without reloading the
     * list.
     */
    @FormUrlEncoded
    @POST("feed/posts/comments/create/")
    Single<ApiEnvelope<FeedComment>> createComment(@Field("access_token") String accessToken,
                                                   @Field("post_id") int postId,
                                                   @Field("message") String message);

    /**
     * The comment is named by its own id alone, with no post id.
     */
    @FormUrlEncoded
    @POST("feed/posts/comments/delete/")
    Single<ApiEnvelope<Object>> deleteComment(@Field("access_token") String accessToken,
                                              @Field("comment_id") int commentId);

    /**
     * like is an int, so the caller picks the value for liking and for unliking with this one
     * call.
     */
    @FormUrlEncoded
    @POST("feed/posts/like/")
    Single<ApiEnvelope<Object>> likePost(@Field("access_token") String accessToken,
                                         @Field("post_id") int postId,
                                         @Field("like") int like);

    // Payments

    @GET("payments/methods/")
    Single<ResponseBody> getPaymentMethods(@Query("access_token") String accessToken,
                                           @Query("venue_id") int venueId,
                                           @Query("member_id") Integer memberId,
                                           @Query("org_id") Integer organizationId);

    /**
     * Takes the same pm_id and processor_id pair as removePaymentMethod, with no venue id; the
     * answer is status-only.
     */
    @FormUrlEncoded
    @POST("payments/methods/default/")
    Single<ApiEnvelope<Object>> setDefaultPaymentMethod(@Field("access_token") String accessToken,
                                                        @Field("pm_id") int paymentId,
                                                        @Field("processor_id") int processorId);

    /**
     * Same parameters as setDefaultPaymentMethod; only the path differs.
     */
    @FormUrlEncoded
    @POST("payments/methods/remove/")
    Single<ApiEnvelope<Object>> removePaymentMethod(@Field("access_token") String accessToken,
                                                    @Field("pm_id") int paymentId,
                                                    @Field("processor_id") int processorId);

    /**
     * member_id and org_id are boxed, so either may be null and is then left out of the form.
     * auto_pay is an int.
     */
    @FormUrlEncoded
    @POST("payments/autopay/")
    Single<ApiEnvelope<Object>> setAutoPayment(@Field("access_token") String accessToken,
                                               @Field("venue_id") int venueId,
                                               @Field("member_id") Integer memberId,
                                               @Field("org_id") Integer organizationId,
                                               @Field("auto_pay") int autoPay);

    /**
     * No access token is sent, since the invoice is fetched by the token in the query. The raw
     * body is returned for envelopePayload.
     */
    @GET("invoices/token/")
    Single<ResponseBody> getInvoiceByToken(@Query("token") String token);

    // Presence

    @FormUrlEncoded
    @POST("presence/report/")
    Single<ApiEnvelope<Object>> reportPresence(@Field("access_token") String accessToken,
                                               @Field("venue_id") int venueId,
                                               @Field("connected") int connected,
                                               @Field("wifi_ssid") String wifiSsid,
                                               @Field("battery_level") float batteryLevel,
                                               @Field("push_token") String pushToken,
                                               @Field("latitude") Double latitude,
                                               @Field("longitude") Double longitude,
                                               @Field("created_at") long createdAt);

    /**
     * Returns the raw body like getMember, to be read with org.json.
     */
    @GET("presence/")
    Single<ResponseBody> getPresence(@Query("access_token") String accessToken,
                                     @Query("venue_id") int venueId);
}
