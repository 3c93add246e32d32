/*
 * Sends sign-in, account and profile requests to the backend through APIService and hands each
 * answer back to the object that asked for it. Each request method builds a parameter map, starts
 * the call with requestJson (or handleJsonResult for raw SSO data), and files a CallerItem under
 * the returned request id in the shared APIService.requestCallers map. apiResponse and apiError
 * look that item up by id, branch on its request tag, and cast the stored caller to the matching
 * nested interface. A successful login is written to private shared preferences, and the static
 * getters read those keys back to rebuild the signed-in user without a network call.
 * updateUserInfo stages its preference writes in an editor field that is committed only when the
 * matching success response arrives.
 */
package prilatia.net.optixapp.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.instabug.library.Instabug;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.NotificationSettingItem;
import prilatia.net.optixapp.dataModels.NotificationSettings;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.doorAccess.DoorAccessService;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.logging.OptixFirebase;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;
import prilatia.net.optixapp.utilities.errorHandling.ErrorType;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * Each instance passes itself as the listener to APIService, so every response or failure for the
 * requests it starts comes back through apiResponse or apiError on this same instance.
 */
public class APIAuthService implements APIResponse_NonRetrofit {
    /**
     * Used to reach shared preferences and APIService. In setProfilePic its runtime type decides
     * whether the upload is started on the UI thread.
     */
    private final Context context;
    /**
     * Resolved once in the constructor. requestAccess reads the venue id from it, and the
     * getSsoLoggedInUser response uses it to pick the membership that belongs to the selected
     * venue.
     */
    private final VenueManager venueManager;
    private SharedPreferences.Editor tempSharedPrefEditor = null;    // Holds the pending profile changes until the update succeeds

    public APIAuthService(Context context) {
        this.context = context;
        this.venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
    }

    /**
     * The request is only sent from inside the token listener, so the login goes out after the
     * token lookup completes, whether or not it succeeded. The context argument is used to store
     * the token and send the request, while addLoginParams reads the field instead.
     */
    public void login(Context context, final String username, final String password, final APIAuthService_Login caller)
    {
        //Retrieve the push notification token in case we need one
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // Stays empty when the token lookup fails. addLoginParams then leaves out
                    // push_notification_token entirely instead of sending an empty value.
                    String token = "";
                    if (task.isSuccessful() && task.getResult() != null) {
                        token = task.getResult();
                        PersistenceUtil.setFireBaseToken(context, token);
                    }
                    final Map<String, Object> parameters = new HashMap<>();
                    parameters.put("email", username);
                    parameters.put("password", password);

                    addLoginParams(parameters,token);

                    String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/login/", parameters, this, context);
                    // The parameters slot is null here, so an ErrorInfo built for a failed login
                    // carries no request parameters. The "login" tag routes the answer to
                    // parseLoginResponse.
                    CallerItem callerItem = new CallerItem("login", caller, "auth/login/", null);
                    APIService.requestCallers.put(requestId, callerItem);
                });
    }

    /**
     * memberId only shapes the URL. The access token is passed as an extra argument to requestJson
     * and is also kept in the CallerItem, because apiResponse needs it to build the User and the
     * response body is not read for it.
     */
    public void getSsoLoggedInUser(String accessToken, int memberId, final APIAuthService_Login caller) {
        HashMap<String, Object> parameters = new HashMap<>();
        String url = "users/get/" + memberId + "/?scope=full,memberships";

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, url, parameters, this, context, accessToken);

        // apiResponse reads "accessToken" back from the CallerItem parameters. Without this entry
        // the token would be null, and parseLoginUserResponseHelper would return null, which is
        // reported as a login failure.
        HashMap<String, Object> _userInfo = new HashMap<>();
        _userInfo.put("accessToken", accessToken);

        CallerItem callerItem = new CallerItem("getSsoLoggedInUser", caller, url, _userInfo);
        APIService.requestCallers.put(requestId, callerItem);
    }


    /**
     * Adds device and app details to a login request. Optional fields such as device_id,
     * push_notification_token and model are added only when they are non-null and non-empty. The
     * numeric fields are sent as strings, except venue_id, which is added as an integer.
     */
    private void addLoginParams(Map<String, Object> parameters, String token) {
        String android_id = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        parameters.put("venue_id", 24713);

        if (android_id != null && android_id.compareTo("") != 0)
            parameters.put("device_id", android_id);
        if (token != null && token.compareTo("") != 0)
            parameters.put("push_notification_token", token);
        parameters.put("device_type_id", String.valueOf(2));
        if (Build.MODEL != null && Build.MODEL.compareTo("") != 0)
            parameters.put("model", Build.MODEL);
        // SDK_INT is the platform API level, sent as text; for example, level 33 goes out as "33".
        parameters.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        // Produces width x height in pixels of the default display, for example "1080x2340".
        String resolution = getScreenResolution(context);
        if (resolution.compareTo("") != 0)
            parameters.put("screen_resolution", resolution);

        parameters.put("app_version", "7.9.1 (15)");
        parameters.put("agree_terms", "Android-7.9.1 (15)");
        parameters.put("build", String.valueOf(7090115));

        // if the Features include Location Reporting, then send back the location status as a 0 or 1, every time
        Features features = Features.with(context);
        // location is sent only when the feature flag is present: "1" when location mode is
        // anything but off, otherwise "0".
        if (features.hasFeature("feature.location_reporting")) {
            if (isLocationEnabled(context))
                parameters.put("location", String.valueOf(1));
            else
                parameters.put("location", String.valueOf(0));
        }
    }

    /**
     * Sends only the device id, and only when the system returns a non-empty one. The reply is
     * routed under the "logout" tag, and the parameters are kept in the CallerItem so an error
     * report can include them.
     */
    public void logout(Context context, final APIAuthService_Logout caller)
    {
        HashMap<String, Object> parameters = new HashMap<>();

        String android_id = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id != null && android_id.compareTo("") != 0)
            parameters.put("device_id", android_id);

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/logout/", parameters, this, context);

        CallerItem callerItem = new CallerItem("logout", caller, "auth/logout/", parameters);
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * Any location mode other than LOCATION_MODE_OFF counts as enabled. If the setting cannot be
     * found, the exception is printed and the method returns false.
     */
    public static boolean isLocationEnabled(Context context) {
        boolean locationEnabled = false;
        try {
            int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            locationEnabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationEnabled;
    }

    /**
     * The string is built as width, then "x", then height, so it always contains at least the
     * separator.
     */
    private static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics;
        Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return "" + displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }

    /**
     * Optional profile fields are added only when non-null and non-empty. Provider id, social id,
     * email and hash are always put in the map, even when null.
     */
    public void loginWithSocial(SocialLoginUserInfo socialLoginUserInfo, final APIAuthService_Login caller)
    {
        HashMap<String, Object> parameters = new HashMap<>();

        if (APIVenueService.organization != null)
            parameters.put("venue_id", APIVenueService.organization.getOrganization_id());
        parameters.put("provider_id", String.valueOf(socialLoginUserInfo.getProviderId()));
        parameters.put("social_id", socialLoginUserInfo.getSocialId());
        parameters.put("email", socialLoginUserInfo.getEmail());
        parameters.put("hash", socialLoginUserInfo.getHash());
        if (socialLoginUserInfo.getFirstname() != null && socialLoginUserInfo.getFirstname().compareTo("") != 0)
            parameters.put("name", socialLoginUserInfo.getFirstname());
        if (socialLoginUserInfo.getLastname() != null && socialLoginUserInfo.getLastname().compareTo("") != 0)
            parameters.put("last_name", socialLoginUserInfo.getLastname());
        if (socialLoginUserInfo.getCity() != null && socialLoginUserInfo.getCity().compareTo("") != 0)
            parameters.put("city", socialLoginUserInfo.getCity());
        if (socialLoginUserInfo.getCountry() != null && socialLoginUserInfo.getCountry().compareTo("") != 0)
            parameters.put("country", socialLoginUserInfo.getCountry());
        if (socialLoginUserInfo.getTitle() != null && socialLoginUserInfo.getTitle().compareTo("") != 0)
            parameters.put("title", socialLoginUserInfo.getTitle());
        if (socialLoginUserInfo.getPictureUrl() != null && socialLoginUserInfo.getPictureUrl().compareTo("") != 0)
            parameters.put("picture_url", socialLoginUserInfo.getPictureUrl());

        // With a known organization, the request includes venue_id and goes to the social
        // endpoint. Without one, it goes to the anonsocial endpoint with no venue_id. Either way
        // the "socialLogin" tag parses the reply like a password login.
        String request_url = APIVenueService.organization != null ? "auth/mobile/social/" : "auth/mobile/anonsocial";
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, request_url, parameters, this, context);
        CallerItem callerItem = new CallerItem("socialLogin", caller, request_url, parameters);

        APIService.requestCallers.put(requestId, callerItem);
    }



    /**
     * Uses the same endpoint as resetPassword but sends only the email. The request tag, not the
     * URL, tells the two answers apart in apiResponse.
     */
    public void sendPasswordResetCode(String email_address, final APIAuthService_SendPasswordResetCode caller) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("email", email_address);

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/resetPassword", parameters, this, context);
        CallerItem callerItem = new CallerItem("sendPasswordResetCode", caller, "users/resetPassword", parameters);
        APIService.requestCallers.put(requestId, callerItem);
    }


    /**
     * Adds the code and new password to the same endpoint used to request the code. The CallerItem
     * stores null parameters, so an error report for this call does not include the password.
     */
    public void resetPassword(String email_address, String code, String password, final APIAuthService_ResetPassword caller) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("email", email_address);
        parameters.put("code", code);
        parameters.put("password", password);

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/resetPassword", parameters, this, context);
        CallerItem callerItem = new CallerItem("resetPassword", caller, "users/resetPassword", null);
        APIService.requestCallers.put(requestId, callerItem);
    }


    /**
     * The venue id comes from the venue manager and is sent as a string. The app package name is
     * sent along with the name and captcha token.
     */
    public void requestAccess(String email_address, String firstname, String lastname, String recaptcha_token, final APIAuthService_RequestAccess caller) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("email", email_address);
        parameters.put("venue_id", String.valueOf(venueManager.getVenueId()));
        parameters.put("name", firstname);
        parameters.put("surname", lastname);
        parameters.put("recaptcha_token", recaptcha_token);
        parameters.put("package_name", context.getPackageName());

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "members/mobile/requestAccess/", parameters, this, context);
        CallerItem callerItem = new CallerItem("requestAccess", caller, "members/mobile/requestAccess/", parameters);
        APIService.requestCallers.put(requestId, callerItem);
    }


    /**
     * A null bitmap returns at once, and no success or failure callback is made. Otherwise the PNG
     * compression and Base64 encoding run on a background thread through AsyncTask.execute.
     */
    public void setProfilePic(Bitmap bmp, final APIAuthService_SetProfilePic caller)
    {
        if (bmp == null)
            return;
        // Inside a Java lambda, this already refers to the service, so this reference is the same
        // object that is registered as the listener.
        final APIAuthService localAPIAuthServiceReference = this;
        Runnable runnable = () -> {
            // convert profile_bmp to base64 String
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 50 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 50, baos);
            byte[] byteArrayImage = baos.toByteArray();
            // Base64.DEFAULT wraps the encoded text with line breaks, so the uploaded string
            // contains newlines.
            final String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

            Context context = this.context;
            // When the context is not an Activity, the request is started directly on the
            // background thread. For an Activity, the same request is posted to the UI thread
            // instead.
            if (!(context instanceof Activity)) {
                Map<String, Object> parameters = new HashMap<>();
                parameters.put("file", encodedImage);
                String requestId = APIService.getInstance(this.context).requestJson(APIService.HttpMethod.POST, "users/picture/mobile", parameters, localAPIAuthServiceReference, this.context);
                CallerItem callerItem = new CallerItem("updateProfilePicture", caller, "users/picture/mobile", null);
                APIService.requestCallers.put(requestId, callerItem);
            } else {
                Activity activity = (Activity) this.context;
                activity.runOnUiThread(() -> {
                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put("file", encodedImage);
                    String requestId = APIService.getInstance(this.context).requestJson(APIService.HttpMethod.POST, "users/picture/mobile", parameters, localAPIAuthServiceReference, this.context);
                    CallerItem callerItem = new CallerItem("updateProfilePicture", caller, "users/picture/mobile", null);
                    APIService.requestCallers.put(requestId, callerItem);
                });
            }
        };
        AsyncTask.execute(runnable);
    }

    /**
     * The server receives name and surname keys, while the staged preferences use auth_firstname
     * and auth_lastname. Nothing is written to disk until apiResponse commits the editor for the
     * "updateUserInfo" tag. apiError drops the editor, so a failed update leaves the stored
     * profile unchanged.
     */
    public void updateUserInfo(String firstname, String lastname, String city, String phone, String company, String title, final APIAuthService_UpdateUserInfo caller)
    {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("name", firstname);
        parameters.put("surname", lastname);
        parameters.put("city", city);
        parameters.put("phone", phone);
        parameters.put("company", company);
        parameters.put("title", title);

        // After successful run, store in shared preferences
        tempSharedPrefEditor = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE).edit();
        tempSharedPrefEditor.putString("auth_firstname", firstname);
        tempSharedPrefEditor.putString("auth_lastname", lastname);
        tempSharedPrefEditor.putString("auth_title", title);
        tempSharedPrefEditor.putString("auth_city", city);
        tempSharedPrefEditor.putString("auth_phone", phone);
        tempSharedPrefEditor.putString("auth_company", company);

        // Registration happens after the editor is staged, so the editor is already in place when
        // the response handler for this request id runs.
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/update/", parameters, this, context);
        CallerItem callerItem = new CallerItem("updateUserInfo", caller, "users/update/", parameters);
        APIService.requestCallers.put(requestId, callerItem);
    }


    // NotificationSettings methods ====================================================================================================================================
    // Get Notification Settings
    public void getNotificationSettings(final APIAuthService_GetNotificationSettings caller)
    {
        // Sends a GET with an empty parameter map. The response object under "response" is handed
        // whole to the NotificationSettings constructor.
        HashMap<String, Object> parameters = new HashMap<>();
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, "users/notifications/getSettings/", parameters, this, context);
        CallerItem callerItem = new CallerItem("getNotificationSettings", caller, "users/notifications/getSettings/", parameters);
        APIService.requestCallers.put(requestId, callerItem);
    }


    // Set Notification Setting
    public void setNotificationSettings(final int _typeId, final NotificationSettingItem.NotificationStatus _status, final APIAuthService_SetNotificationSetting caller)
    {
        // The status is sent as "1" for ON and "0" for any other value. The type id and status
        // name are built into the request tag so the handler can recover them; for example, type 5
        // set ON gives the tag "setNotificationSetting:5:ON".
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type_id", String.valueOf(_typeId));
        parameters.put("status", String.valueOf(_status == NotificationSettingItem.NotificationStatus.ON ? 1 : 0));

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/notifications/set/", parameters, this, context);
        CallerItem callerItem = new CallerItem("setNotificationSetting:" + _typeId + ":" + _status.name(), caller, "users/notifications/set/", parameters);
        APIService.requestCallers.put(requestId, callerItem);
    }


    // Parse SSO Login by passing in the raw data
    public void parseSsoLoginResponse(String detailsNotMissingData, final APIAuthService_Login caller) {
        // No network call is made. The raw string goes through APIService's normal result
        // handling, and the "ssoLogin" tag makes apiResponse expect response.user_data and
        // response.access_token, just as for a password login.
        String requestId = APIService.getInstance(context).handleJsonResult(detailsNotMissingData, this);
        CallerItem callerItem = new CallerItem("ssoLogin", caller, "Parse SSO Login Response", null);
        APIService.requestCallers.put(requestId, callerItem);
    }

    // Update extended user profile
    public void updateExtendedUserProfile(UserDetail userDetail, final APIAuthService_UpdateExtendedProfile caller) {
        // Posts to the same users/update/ endpoint as updateUserInfo but under its own tag and
        // without staging any preference writes, so the stored profile is not changed here. Skills
        // are sent as an array built from the skills list.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("name", userDetail.name);
        parameters.put("surname", userDetail.surname);
        parameters.put("city", userDetail.city);
        parameters.put("country", userDetail.country);
        parameters.put("title", userDetail.title);
        parameters.put("bio", userDetail.bio);
        parameters.put("company", userDetail.company);
        parameters.put("phone", userDetail.phone);

        parameters.put("linkedin", userDetail.linkedin);
        // toArray turns the skills list into an Object array, so the value is stored as an array
        // in the parameter map rather than as a list.
        parameters.put("skills", userDetail.getSkillsAsList().toArray());

        String request_url = "users/update/";
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, request_url, parameters, this, context);
        CallerItem callerItem = new CallerItem("updateUserProfileExtended", caller, request_url, parameters);

        APIService.requestCallers.put(requestId, callerItem);
    }


    // =================================================================================================================
    @Override
    public void apiResponse(JSONObject rootObject, String requestId) {
        // An unknown request id is ignored. A JSONException from any branch is turned into an
        // ErrorInfo and sent to apiError, which removes the entry itself. The final remove covers
        // the success paths, and removing an absent key does nothing.
        CallerItem callerItem = APIService.requestCallers.get(requestId);
        if (callerItem == null)
            return;
        String requestTag = callerItem.requestTag;

        try {
            // The three login styles share one parser. parseLoginResponse returns null when a
            // required field is missing or the token is empty, and that null is reported as a
            // "Parse Result Error" through apiError.
            if (requestTag.compareTo("login") == 0 || requestTag.compareTo("socialLogin") == 0 || requestTag.compareTo("ssoLogin") == 0) {
                User loggedInUser = parseLoginResponse(rootObject.getJSONObject("response"));
                APIAuthService_Login caller = ((APIAuthService_Login) callerItem.caller);
                if (loggedInUser != null)
                    caller.apiAuthService_LoginSuccess(loggedInUser);
                else {
                    // No valid loggedInUser info returned
                    ErrorInfo errorInfo = new ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.GENERIC, null, callerItem.url, callerItem.parameters, "Parse Result Error", null, rootObject.toString(), null);
                    apiError(errorInfo, requestId);
                }
            }
            else if (requestTag.compareTo("getSsoLoggedInUser") == 0) {
                String accessToken = null;
                // The token is read back from the CallerItem that getSsoLoggedInUser filled in. An
                // empty token stays null, which makes the helper below return null.
                if (callerItem.parameters != null && callerItem.parameters.containsKey("accessToken") && !callerItem.parameters.get("accessToken").toString().isEmpty()) {
                    accessToken = callerItem.parameters.get("accessToken").toString();
                }

                // These defaults remain when no venue is selected or no membership matches. A
                // negative member id also stops storeAuthenticatedUser from overwriting the stored
                // member keys.
                int memberId = -1;
                Member.MemberStatus memberStatus = Member.MemberStatus.UNKNOWN_MEMBER;

                // When org is selected, we need to get the correct member id
                if (venueManager.isVenueSelected()) {
                    // getJSONObject throws when "response" is missing, so that case takes the
                    // JSON-failure path.
                    JSONArray memberships = rootObject.getJSONObject("response").optJSONArray("memberships");
                    if (memberships != null) {
                        // The first membership whose venue_id equals the selected venue wins, and
                        // break stops the scan. optInt gives 0 for a missing venue_id, so such an
                        // entry matches only a venue id of 0.
                        for (int i = 0; i < memberships.length(); i++) {
                            JSONObject curr = memberships.getJSONObject(i);
                            if (curr != null) {
                                // Make sure same venue
                                if (curr.optInt("venue_id") == venueManager.getVenueId()) {
                                    memberId = curr.optInt("member_id");
                                    memberStatus = Member.MemberStatus.fromInt(curr.optInt("member_status"));
                            break;
                                }
                            }
                        }
                    }
                }

                // User fields are read from the response object itself, not from a user_data child
                // as in parseLoginResponse.
                User loggedInUser = parseLoginUserResponseHelper(rootObject.getJSONObject("response"), accessToken, memberId, memberStatus);
                APIAuthService_Login caller = ((APIAuthService_Login) callerItem.caller);
                if (loggedInUser != null)
                    caller.apiAuthService_LoginSuccess(loggedInUser);
                else {
                    // No valid loggedInUser info returned
                    ErrorInfo errorInfo = new ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.GENERIC, null, callerItem.url, callerItem.parameters, "Unable to login", null, rootObject.toString(), null);
                    apiError(errorInfo, requestId);
                }
            }
            else if (requestTag.compareTo("logout") == 0) {
                // A response without a "logout" flag counts as success. An explicit false is
                // passed through to the caller.
                boolean success = rootObject.getJSONObject("response").optBoolean("logout", true);
                APIAuthService_Logout caller = ((APIAuthService_Logout) callerItem.caller);
                caller.apiAuthService_LogoutSuccess(success);
            }
            else if (requestTag.compareTo("sendPasswordResetCode") == 0) {
                APIAuthService_SendPasswordResetCode caller = ((APIAuthService_SendPasswordResetCode) callerItem.caller);
                caller.apiAuthService_SendPasswordResetCodeSuccess();
            }
            else if (requestTag.compareTo("resetPassword") == 0) {
                APIAuthService_ResetPassword caller = ((APIAuthService_ResetPassword) callerItem.caller);
                caller.apiAuthService_ResetPasswordSuccess();
            }
            else if (requestTag.compareTo("requestAccess") == 0) {
                APIAuthService_RequestAccess caller = ((APIAuthService_RequestAccess) callerItem.caller);
                caller.apiAuthService_RequestAccessSuccess();
            }
            else if (requestTag.compareTo("updateProfilePicture") == 0) {
                APIAuthService_SetProfilePic caller = ((APIAuthService_SetProfilePic) callerItem.caller);
                // parseUpdateProfilePic writes the new URLs to preferences, and the large-image
                // path is then read back from them. That path is the response's picture_url, or ""
                // if nothing is stored.
                parseUpdateProfilePic(rootObject.getJSONObject("response"));
                SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
                String pathToLargeImage = prefs.getString("auth_imageLgPath", "");

                // Success
                caller.apiAuthService_SetProfilePicSuccess(pathToLargeImage);
            }
            else if (requestTag.compareTo("updateUserInfo") == 0) {
                // Commit Shared Preferences
                tempSharedPrefEditor.commit();
                // The commit above writes synchronously. The field is then cleared, so the next
                // updateUserInfo call starts from a fresh editor.
                tempSharedPrefEditor = null;

                APIAuthService_UpdateUserInfo caller = ((APIAuthService_UpdateUserInfo) callerItem.caller);
                caller.apiAuthService_UpdateUserInfoSuccess();
            }


            // Get Notification Settings
            else if (requestTag.compareTo("getNotificationSettings") == 0) {
                NotificationSettings notificationSettings = new NotificationSettings(rootObject.getJSONObject("response"));
                APIAuthService_GetNotificationSettings caller = ((APIAuthService_GetNotificationSettings) callerItem.caller);
                caller.apiAuthService_GetNotificationSettingsSuccess(notificationSettings);
            }


            // Set Notification Setting
            else if (requestTag.length() > 23 && requestTag.substring(0, 23).compareTo("setNotificationSetting:") == 0) {
                String[] components = requestTag.split(":");
                if (components.length == 3) {
                    int typeId = Integer.parseInt(components[1]);
                    APIAuthService_SetNotificationSetting caller = ((APIAuthService_SetNotificationSetting) callerItem.caller);
                    caller.apiAuthService_SetNotificationSettingSuccess(typeId);
                }
            }


            // Update user profile
            else if (requestTag.compareTo("updateUserProfileExtended") == 0) {
                APIAuthService_UpdateExtendedProfile caller = ((APIAuthService_UpdateExtendedProfile) callerItem.caller);
                caller.apiAuthService_UpdateExtendedProfileSuccess();
            }
        }
        catch (JSONException e) {
            // Handle exception
            ErrorInfo errorInfo = new ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.GENERIC, null, callerItem.url, callerItem.parameters, "Parse Result Error", null, rootObject.toString(), null);
            // This reuses the same error path as a network failure, so the caller gets its Failed
            // callback and the entry is removed there.
            apiError(errorInfo, requestId);
        }

        // At the end
        APIService.requestCallers.remove(requestId);
    }

    @Override
    public void apiError(ErrorInfo errorInfo, String requestId) {
        // Removing before dispatch means a second error for the same id finds nothing and returns.
        // getSsoLoggedInUser failures are reported through the login failure callback, like the
        // other login styles.
        CallerItem callerItem = APIService.requestCallers.remove(requestId);
        if (callerItem == null)
            return;
        String requestTag = callerItem.requestTag;

        if (requestTag.compareTo("login") == 0 || requestTag.compareTo("socialLogin") == 0 || requestTag.compareTo("ssoLogin") == 0 || requestTag.compareTo("getSsoLoggedInUser") == 0) {
            APIAuthService_Login caller = ((APIAuthService_Login) callerItem.caller);
            caller.apiAuthService_LoginFailed(errorInfo);
        }
        else if (requestTag.compareTo("logout") == 0) {
            APIAuthService_Logout caller = ((APIAuthService_Logout) callerItem.caller);
            caller.apiAuthService_LogoutFailed(errorInfo);
        }
        else if (requestTag.compareTo("sendPasswordResetCode") == 0) {
            APIAuthService_SendPasswordResetCode caller = ((APIAuthService_SendPasswordResetCode) callerItem.caller);
            caller.apiAuthService_SendPasswordResetCodeFailed(errorInfo);
        }
        else if (requestTag.compareTo("resetPassword") == 0) {
            APIAuthService_ResetPassword caller = ((APIAuthService_ResetPassword) callerItem.caller);
            caller.apiAuthService_ResetPasswordFailed(errorInfo);
        }
        else if (requestTag.compareTo("requestAccess") == 0) {
            APIAuthService_RequestAccess caller = ((APIAuthService_RequestAccess) callerItem.caller);
            caller.apiAuthService_RequestAccessFailed(errorInfo);
        }
        else if (requestTag.compareTo("updateProfilePicture") == 0) {
            APIAuthService_SetProfilePic caller = ((APIAuthService_SetProfilePic) callerItem.caller);
            caller.apiAuthService_SetProfilePicFailed(errorInfo);
        }
        else if (requestTag.compareTo("updateUserInfo") == 0) {
            // The staged values are never committed, so the preferences keep their earlier
            // contents.
            tempSharedPrefEditor = null;        // Dropping the editor discards the pending changes
            APIAuthService_UpdateUserInfo caller = ((APIAuthService_UpdateUserInfo) callerItem.caller);
            caller.apiAuthService_UpdateUserInfoFailed(errorInfo);
        }


        // Get Notification Settings
        else if (requestTag.compareTo("getNotificationSettings") == 0) {
            APIAuthService_GetNotificationSettings caller = ((APIAuthService_GetNotificationSettings) callerItem.caller);
            caller.apiAuthService_GetNotificationSettingsFailed(errorInfo);
        }


        // Set Notification Setting
        else if (requestTag.length() > 23 && requestTag.substring(0, 23).compareTo("setNotificationSetting:") == 0) {
            String[] components = requestTag.split(":");
            if (components.length == 3) {
                // The type id is recovered from the tag in the same way as in apiResponse, and the
                // failed callback receives it along with the ErrorInfo.
                int typeId = Integer.parseInt(components[1]);
                APIAuthService_SetNotificationSetting caller = ((APIAuthService_SetNotificationSetting) callerItem.caller);
                caller.apiAuthService_SetNotificationSettingFailed(typeId, errorInfo);
            }
        }


        // Update user profile
        else if (requestTag.compareTo("updateUserProfileExtended") == 0) {
            APIAuthService_UpdateExtendedProfile caller = ((APIAuthService_UpdateExtendedProfile) callerItem.caller);
            caller.apiAuthService_UpdateExtendedProfileFailed(errorInfo);
        }
    }


    /**
     * Requires user_data and access_token. When user_data has no member_id, it falls back to -1,
     * and member_status falls back to the status for -1. The helper already stores the user and
     * resets the switching venue, so on success these two steps run a second time with the same
     * values.
     */
    private User parseLoginResponse(JSONObject loginResponse) {
        try {
            JSONObject userData = loginResponse.getJSONObject("user_data");
            int memberId = userData.optInt("member_id", -1);
            Member.MemberStatus memberStatus = Member.MemberStatus.fromInt(userData.optInt("member_status", -1));
            String accessToken = loginResponse.getString("access_token");

            User user = parseLoginUserResponseHelper(userData, accessToken, memberId, memberStatus);
            if (user != null) {
                // Store userId and accessToken
                storeAuthenticatedUser(user, accessToken);

                // Erase any "switching venues in progress" venue ID
                PersistenceUtil.setSwitchingVenueId(context, -1, "");
            }
            return user;
        }
        catch(JSONException objectException) {
            return null;
        }
    }


    /**
     * Returns null for a null or empty token, or when any required key is missing, since getString
     * throws and the catch returns null. org.json returns the text "null" for a JSON null. That
     * text is replaced with "" for name, surname, title, city, phone and company, but not for
     * email or the image paths.
     */
    protected User parseLoginUserResponseHelper(JSONObject userData, String accessToken, int memberId, Member.MemberStatus memberStatus) {
        try {
            if (accessToken != null && !accessToken.isEmpty())
            {
                User user = new User(userData.getInt("user_id"));
                user.memberId = memberId;
                user.memberStatus = memberStatus;
                user.firstname = userData.getString("name");
                if (user.firstname.compareTo("null") == 0)
                    user.firstname = "";
                user.lastname = userData.getString("surname");
                if (user.lastname.compareTo("null") == 0)
                    user.lastname = "";
                user.email = userData.getString("email");
                user.title = userData.getString("title");
                if (user.title.compareTo("null") == 0)
                    user.title = "";
                user.city = userData.getString("city");
                if (user.city.compareTo("null") == 0)
                    user.city = "";
                user.imagePath = userData.getString("image");
                user.imageLgPath = userData.getString("large_image_2x");
                user.imageXLgPath = userData.getString("xlarge_image");
                user.phone = userData.getString("phone");
                if (user.phone.compareTo("null") == 0)
                    user.phone = "";
                user.company = userData.getString("company");
                if (user.company.compareTo("null") == 0)
                    user.company = "";
                // status uses optInt with -1, so a missing status does not fail parsing, unlike
                // the getString fields above.
                user.status = Member.MemberStatus.fromInt(userData.optInt("status", -1));

                // Store userId and accessToken
                storeAuthenticatedUser(user, accessToken);

                // Erase any "switching venues in progress" venue ID
                PersistenceUtil.setSwitchingVenueId(context, -1, "");
                return user;
            }
            else
                return null;
        }
        catch (JSONException objectException) {
            return null;
        }
    }


    /**
     * Uses apply, so the write to disk happens asynchronously. The member id and member status are
     * written only when memberId is zero or more; otherwise the values from an earlier login stay
     * in place. The same user is also identified to Instabug and tagged in Crashlytics when a
     * Crashlytics instance is available.
     */
    private void storeAuthenticatedUser(User user, String accessToken) {
        // Store userId and accessToken for future API calls
        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("auth_userId", user.userId);
        editor.putString("auth_firstname", user.firstname);
        editor.putString("auth_lastname", user.lastname);
        editor.putString("auth_email", user.email);
        editor.putString("auth_title", user.title);
        editor.putString("auth_city", user.city);
        editor.putString("auth_imagePath", user.imagePath);
        editor.putString("auth_imageLgPath", user.imageLgPath);
        editor.putString("auth_imageXLgPath", user.imageXLgPath);
        editor.putString("auth_phone", user.phone);
        editor.putString("auth_company", user.company);
        editor.putString("auth_accessToken", accessToken);
        editor.putInt("auth_status", user.status.rawValue());
        if (user.memberId >= 0) {
            editor.putInt("auth_memberId", user.memberId);
            editor.putInt("auth_memberStatus", user.memberStatus.rawValue());
        }
        editor.apply();

        // Update Instabug with user info
        Instabug.identifyUser(user.getFullName(), user.email);

        // Update Firebase
        FirebaseCrashlytics crashlytics = OptixFirebase.Companion.getCrashlytics();
        if (crashlytics != null) crashlytics.setCustomKey("user_id", user.userId);
    }

    /**
     * picture_url and the images object are required and throw if absent. The xlarge URL is
     * optional and defaults to "", which setProfileImage stores as is.
     */
    private void parseUpdateProfilePic(JSONObject jsonObject) throws JSONException {
        String largeImageUrl = jsonObject.getString("picture_url");
        JSONObject imagesObject = jsonObject.getJSONObject("images");
        String xLargeImageUrl = "";
        if (imagesObject.has("xlarge"))
            xLargeImageUrl = imagesObject.getString("xlarge");
        setProfileImage(context, largeImageUrl, xLargeImageUrl);
    }


    // =============================================================================================
    // Public Static methods
    public static String getAccessToken(Context context) {
        // Returns "" when no token has been stored.
        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        return prefs.getString("auth_accessToken", "");
    }
    public static int getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // Returns -1 when no user has been stored.
        return prefs.getInt("auth_userId", -1);
    }


    public static int getMemberId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // Returns -1 when no member id has been stored, for example after a login whose response
        // had no member id.
        return prefs.getInt("auth_memberId", -1);
    }


    public static Member.MemberStatus getMemberStatus(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // With no stored status, this returns whatever fromInt gives for -1.
        return Member.MemberStatus.fromInt(prefs.getInt("auth_memberStatus", -1));
    }


    /**
     * Writes with apply and then starts the door credential fetch at once. The fetch takes no
     * arguments, so it does not receive the new id from this call.
     */
    public static void setMemberId(Context context, int memberId, Member.MemberStatus memberStatus) {
        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("auth_memberId", memberId);
        editor.putInt("auth_memberStatus", memberStatus.rawValue());
        editor.apply();

        // Fetch door access credentials
        DoorAccessService.Companion.fetchCredentials();
    }


    public static void setProfileImage(Context context, String pictureUrl, String xLargeUrl) {
        // If either URL is null, nothing is written, so the old image paths are kept.
        if (pictureUrl == null || xLargeUrl == null)
            return;

        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("auth_imagePath", pictureUrl);
        // The picture URL is stored under both the "imagePath" and the "imageLgPath" keys
        editor.putString("auth_imageLgPath", pictureUrl);
        editor.putString("auth_imageXLgPath", xLargeUrl);
        editor.apply();
    }


    /**
     * Rebuilds the user only when the stored user id is greater than 0 and a token key exists. An
     * empty stored token still counts, because only null is checked; for example, user id 42 with
     * token "" gives a User. Missing text fields default to "", and missing ints default to -1.
     */
    public static User getAuthenticatedUser(Context context) {
        User user = null;
        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        int userId = prefs.getInt("auth_userId", -1);
        if (userId > 0) {
            String accessToken = prefs.getString("auth_accessToken", null);
            if (accessToken != null) {
                user = new User(userId);
                user.firstname = prefs.getString("auth_firstname", "");
                user.lastname = prefs.getString("auth_lastname", "");
                user.email = prefs.getString("auth_email", "");
                user.title = prefs.getString("auth_title", "");
                user.city = prefs.getString("auth_city", "");

                // Image paths
                user.imagePath = prefs.getString("auth_imagePath", "");
                user.imageLgPath = prefs.getString("auth_imageLgPath", "");
                user.imageXLgPath = prefs.getString("auth_imageXLgPath", "");

                user.phone = prefs.getString("auth_phone", "");
                user.company = prefs.getString("auth_company", "");
                user.memberId = prefs.getInt("auth_memberId", -1);
                user.memberStatus = Member.MemberStatus.fromInt(prefs.getInt("auth_memberStatus", -1));
                user.status = Member.MemberStatus.fromInt(prefs.getInt("auth_status", -1));
            }
        }
        return user;
    }


    public static boolean isLoggedIn(Context context) {
        // Reads all the stored profile fields just to test that the result is non-null, so it
        // follows the same user id and token rules as getAuthenticatedUser.
        return getAuthenticatedUser(context) != null;
    }


    // Returns the cached email address of the last authenticated user, or null if none
    public static String getCachedEmailAddress(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        return prefs.getString("auth_email", null);
    }

    // Caches the email address the user signs in with, before the login answers
    public static void setCachedEmailAddress(Context context, String email) {
        // Writes the same auth_email key that storeAuthenticatedUser sets, so a later successful
        // login replaces this value.
        context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE).edit().putString("auth_email", email).apply();
    }


    //region Interfaces
    public interface APIAuthService_Login extends APIGenericDelegate {
        /**
         * Success is called after the user has already been saved to preferences. Failure is
         * shared by the login, socialLogin, ssoLogin and getSsoLoggedInUser tags.
         */
        void apiAuthService_LoginSuccess(User user);
        void apiAuthService_LoginFailed(ErrorInfo errorInfo);
    }

    public interface APIAuthService_Logout extends APIGenericDelegate {
        /**
         * The flag comes from response.logout and is true when the key is absent.
         */
        void apiAuthService_LogoutSuccess(boolean success);
        void apiAuthService_LogoutFailed(ErrorInfo errorInfo);
    }

    public interface APIAuthService_SendPasswordResetCode extends APIGenericDelegate {
        void apiAuthService_SendPasswordResetCodeSuccess();
        void apiAuthService_SendPasswordResetCodeFailed(ErrorInfo errorInfo);
    }

    public interface APIAuthService_ResetPassword extends APIGenericDelegate {
        void apiAuthService_ResetPasswordSuccess();
        void apiAuthService_ResetPasswordFailed(ErrorInfo errorInfo);
    }

    public interface APIAuthService_RequestAccess extends APIGenericDelegate {
        void apiAuthService_RequestAccessSuccess();
        void apiAuthService_RequestAccessFailed(ErrorInfo errorInfo);
    }

    public interface APIAuthService_SetProfilePic extends APIGenericDelegate {
        /**
         * The path is the large image path as read back from preferences after the upload response
         * was stored.
         */
        void apiAuthService_SetProfilePicSuccess(String pathToLargeImage);
        void apiAuthService_SetProfilePicFailed(ErrorInfo errorInfo);
    }

    public interface APIAuthService_UpdateUserInfo extends APIGenericDelegate {
        void apiAuthService_UpdateUserInfoSuccess();
        void apiAuthService_UpdateUserInfoFailed(ErrorInfo errorInfo);
    }


    // Get Notification Info
    public interface APIAuthService_GetNotificationSettings extends APIGenericDelegate {
        void apiAuthService_GetNotificationSettingsSuccess(NotificationSettings _notificationSettings);
        void apiAuthService_GetNotificationSettingsFailed(ErrorInfo errorInfo);
    }


    // Set Notification Setting
    public interface APIAuthService_SetNotificationSetting extends APIGenericDelegate {
        /**
         * The type id is taken from the request tag rather than from the response body.
         */
        void apiAuthService_SetNotificationSettingSuccess(int _typeId);
        void apiAuthService_SetNotificationSettingFailed(int _typeId, ErrorInfo errorInfo);
    }


    // Extended Profile Interface
    public interface APIAuthService_UpdateExtendedProfile extends APIGenericDelegate {
        /**
         * Success means only that the request succeeded. Unlike updateUserInfo, no stored profile
         * values are changed.
         */
        void apiAuthService_UpdateExtendedProfileSuccess();
        void apiAuthService_UpdateExtendedProfileFailed(ErrorInfo errorInfo);
    }
    //endregion
}
