/*
 * Wraps the backend's user and member endpoints. Each public request method builds its endpoint
 * and parameters and passes them to the shared APIService instance, with this object as the
 * response handler. It then stores a CallerItem, holding a text tag and the caller's listener,
 * under the returned request id in the static APIService.requestCallers map. When the request
 * finishes, apiResponse or apiError looks that entry up, picks a branch by tag, casts the listener
 * to the matching interface and calls its success or failure method with parsed model objects. The
 * entry is then removed, so later calls for the same id return without doing anything.
 */
package prilatia.net.optixapp.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;
import prilatia.net.optixapp.utilities.errorHandling.ErrorType;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

public class APIUserService implements APIResponse_NonRetrofit {
    /**
     * Taken from the VenueManagerFactory instance for this context; its venue id is sent by
     * updateMember and passed to every Member built from a response.
     */
    private final VenueManager venueManager;
    /**
     * Passed to APIService and APIAuthService on every request this service makes.
     */
    private final Context context;

    public APIUserService(Context context) {
        this.context = context;

        venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
    }

    /* Search Users */
    public interface APIUserService_SearchUsers extends APIGenericDelegate {
        void apiUserService_SearchUsersSuccess(ArrayList<User> uArray);
        void apiUserService_SearchUsersFailed(ErrorInfo err);
    }

    /**
     * Sends a GET to users/ with the email as its only parameter; the reply arrives in apiResponse
     * as a list of User, empty when the response field is not an array.
     */
    public void searchUserByEmail(String email, APIUserService_SearchUsers cb) {

        HashMap rqParams = new HashMap<String, Object>();
        rqParams.put("email", email);

        String endPoint = "users/";

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, endPoint, rqParams, this, context);

        // The tag must match a branch in apiResponse and apiError, and cb must implement the
        // interface that branch casts to, or the cast fails when the reply is handled.
        CallerItem ci = new CallerItem("searchUsers", cb, endPoint, rqParams);
        APIService.requestCallers.put(requestId, ci);
    }


    /* Get User Organizations */
    public interface APIUserService_GetUserOrganizations extends APIGenericDelegate {
        void apiUserService_GetUserOrganizationsSuccess(ArrayList<Organization> orgArray);
        void apiUserService_GetUserOrganizationsFailed(ErrorInfo err);
    }

    /**
     * Requests the current member and returns the request id to the caller. The managed flag does
     * not change the request itself; it picks the tag, and apiResponse uses that tag to keep only
     * organizations the member administers.
     */
    public String getUserOrganizations(boolean managed, APIUserService_GetUserOrganizations cb) {

        String endPoint = "members/get/:id/";
        // Fills the placeholder with the stored member id, e.g. id 42 gives members/get/42/.
        endPoint = endPoint.replace(":id", String.valueOf(APIAuthService.getMemberId(context)));

        HashMap rqParams = new HashMap<String, Object>();
        // This scope asks for the membership status and organizations that apiResponse reads from
        // the parsed Member.
        rqParams.put("scope", "membership_status,organizations");

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, endPoint, rqParams, this, context);

        CallerItem ci;
        if (managed) {
            ci = new CallerItem("getManagedUserOrganizations", cb, endPoint, rqParams);
        } else {
            ci = new CallerItem("getUserOrganizations", cb, endPoint, rqParams);
        }

        APIService.requestCallers.put(requestId, ci);

        return requestId;
    }

    /**
     * Receives the UserDetail built by parseVerifyEmailResponse, which is null when that parse
     * fails or user_id is not positive.
     */
    public interface APIUserService_GetPublicUserInvoiceDetail extends APIGenericDelegate {
        void apiUserService_GetPublicUserInvoiceDetailSuccess(UserDetail u);
        void apiUserService_GetPublicUserInvoiceDetailFailed(ErrorInfo err);
    }

    /**
     * The scope is placed in the query string here, so no parameter map is passed to requestJson
     * or stored in the CallerItem.
     */
    public void getPublicUserDetail(int userId, APIUserService_GetPublicUserInvoiceDetail cb){

        String endPoint = "users/get/" + userId + "/?scope=full,organizations";

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, endPoint, null, this, context);

        //instanccia delegata
        CallerItem ci = new CallerItem("getPublicUserDetail", cb, endPoint, null);
        APIService.requestCallers.put(requestId, ci);
    }

    /*Reset Password*/
    public interface APIUserService_ResetPassword extends APIGenericDelegate{
        void apiUserService_ResetPasswordSuccess();
        void apiUserService_ResetPasswordFailed(ErrorInfo err);
    }

    /**
     * POSTs the current and new password to the change endpoint; success carries no data, so
     * apiResponse reads nothing from the response for this tag.
     */
    public void resetPassword(String oldPassword, String newPassword, APIUserService_ResetPassword cb){

        Map<String, Object> restParams = new HashMap<String, Object>();
        restParams.put("password", oldPassword);
        restParams.put("new_password", newPassword);

        final String endPoint = "users/password/change/";

        //esegue la mia richiesta con il seguente metodo
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, endPoint, restParams, this, context);

        //instanccia delegata
        CallerItem ci = new CallerItem("resetUserPassword", cb, endPoint, null);
        APIService.requestCallers.put(requestId, ci);

    }

    public interface APIUserService_GetMember extends APIGenericDelegate {
        void apiUserService_GetMemberSuccess(Member member);

        void apiUserService_GetMemberFailed(ErrorInfo errorInfo);
    }

    /**
     * Same endpoint and scope as getUserOrganizations, but the parsed Member itself is handed to
     * the callback rather than its organizations.
     */
    public String getMember(APIUserService_GetMember cb) {

        String endPoint = "members/get/:id/";
        endPoint = endPoint.replace(":id", String.valueOf(APIAuthService.getMemberId(context)));

        HashMap rqParams = new HashMap<String, Object>();
        rqParams.put("scope", "membership_status,organizations");

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, endPoint, rqParams, this, context);

        CallerItem ci;

        ci = new CallerItem("getMember", cb, endPoint, rqParams);


        APIService.requestCallers.put(requestId, ci);

        return requestId;
    }

    public interface APIUserService_UpdateMember extends APIGenericDelegate {
        void apiUserService_UpdateMemberSuccess(Member member);

        void apiUserService_UpdateMemberFailed(ErrorInfo errorInfo);
    }

    /**
     * Posts a member update for the current venue. A negative status or listOnDirectory leaves
     * that field out, so passing -1 for one changes only the other; member_id and venue_id are
     * always sent, the venue id as text.
     */
    public void updateMember(int memberId, int status, int listOnDirectory, APIUserService_UpdateMember cb){

        final HashMap<String, Object> restParams = new HashMap<String, Object>();

        final String endPoint = "members/update";

        restParams.put("member_id", memberId);
        restParams.put("venue_id", String.valueOf(venueManager.getVenueId()));

        if (status > -1) {
            restParams.put("status", status);
        }

        if (listOnDirectory > -1) {
            restParams.put("list_on_directory", listOnDirectory);
        }


        //esegue la mia richiesta con il seguente metodo
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, endPoint, restParams, this, context);

        //instanccia delegata
        CallerItem ci = new CallerItem("updateMember", cb, endPoint, restParams);
        APIService.requestCallers.put(requestId, ci);
    }

    public interface APIUserService_AgreeTos extends APIGenericDelegate {
        void apiUserService_AgreeTosSuccess();

        void apiUserService_AgreeTosFailed(ErrorInfo errorInfo);
    }

    /**
     * Records agreement to the terms; the body carries only a fixed source string describing the
     * client, and success returns no data.
     */
    public void agreeWithTermsAndConditions(APIUserService_AgreeTos cb) {

        final HashMap<String, Object> restParams = new HashMap<String, Object>();

        final String endPoint = "users/agreeTOS/";

        restParams.put("source", "Android-7.9.1 (15)");

        //esegue la mia richiesta con il seguente metodo
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, endPoint, restParams, this, context);

        //instanccia delegata
        CallerItem ci = new CallerItem("agreeTos", cb, endPoint, restParams);
        APIService.requestCallers.put(requestId, ci);
    }

    @Override
    public void apiResponse(JSONObject response, String requestId) {
        CallerItem ci = APIService.requestCallers.get(requestId);
        if (ci == null) {
            return;
        }

        String requestTag = ci.requestTag;

        try {

            if (requestTag.compareTo("searchUsers") == 0) {

                ArrayList<User> uArray = new ArrayList<>();

                // response.get throws when the field is absent, which takes the error path; a
                // field that is present but not an array gives an empty list.
                if (response.get("response") instanceof JSONArray) {
                    JSONArray uData = response.getJSONArray("response");

                    for (int i = 0; i < uData.length(); i++) {

                        JSONObject uItem = uData.getJSONObject(i);

                        // user_id is required: getInt throws on a missing or non-numeric value and
                        // fails the whole search, while the other fields fall back to optString
                        // defaults.
                        int user_id = uItem.getInt("user_id");
                        User u = new User(user_id);
                        u.firstname = uItem.optString("name");
                        // The literal text "null" is replaced by an empty string for the two name
                        // fields only; the other text fields keep whatever optString returns.
                        if (u.firstname.compareTo("null") == 0) {
                            u.firstname = "";
                        }

                        u.lastname = uItem.optString("surname");
                        if (u.lastname.compareTo("null") == 0) {
                            u.lastname = "";
                        }

                        u.email = uItem.optString("email");
                        u.title = uItem.optString("title");
                        u.city = uItem.optString("city");
                        u.imagePath = uItem.optString("image");
                        u.imageLgPath = uItem.optString("large_image");
                        // optInt gives 0 when status is absent, and that 0 is what fromInt
                        // receives.
                        u.status = Member.MemberStatus.fromInt(uItem.optInt("status"));

                        uArray.add(u);
                    }
                }

                ((APIUserService_SearchUsers) ci.caller).apiUserService_SearchUsersSuccess(uArray);

            } else if (requestTag.compareTo("getUserOrganizations") == 0 || requestTag.compareTo("getManagedUserOrganizations") == 0) {

                JSONObject uObj = response.getJSONObject("response");
                // The Member is built with the current venue id; its organization list is then
                // copied whole or filtered by tag.
                Member member = new Member(uObj, venueManager.getVenueId());

                // Managed requests keep only the organizations the member administers
                ArrayList<Organization> filteredOrganizations = new ArrayList<>();
                for (Organization organization : member.organizationArrayList) {
                        if (requestTag.compareTo("getManagedUserOrganizations") == 0) {
                            // Only the admin value "1" counts, e.g. organizations with admin "1",
                            // "0", "1" give a list of two for a managed request.
                            if (organization.admin.equals("1")) {
                                filteredOrganizations.add(organization);
                            }
                        } else {
                            filteredOrganizations.add(organization);
                        }
                }

                ((APIUserService_GetUserOrganizations) ci.caller).apiUserService_GetUserOrganizationsSuccess(filteredOrganizations);

            } else if (requestTag.compareTo("getPublicUserDetail") == 0) {
                // parseVerifyEmailResponse catches its own exceptions, so a malformed user does
                // not reach the catch below; the callback gets null instead.
                JSONObject uObj = response.getJSONObject("response");
                ((APIUserService_GetPublicUserInvoiceDetail) ci.caller).apiUserService_GetPublicUserInvoiceDetailSuccess(parseVerifyEmailResponse(uObj));
            }else if(requestTag.compareTo("resetUserPassword") == 0){
                ((APIUserService_ResetPassword) ci.caller).apiUserService_ResetPasswordSuccess();
            }else if(requestTag.compareTo("getMember") == 0){
                ((APIUserService_GetMember) ci.caller).apiUserService_GetMemberSuccess(new Member(response.getJSONObject("response"), venueManager.getVenueId()));
            }
            else if(requestTag.compareTo("updateMember") == 0){
                ((APIUserService_UpdateMember) ci.caller).apiUserService_UpdateMemberSuccess(new Member(response.getJSONObject("response"), venueManager.getVenueId()));
            }
            else if(requestTag.compareTo("agreeTos") == 0){
                ((APIUserService_AgreeTos) ci.caller).apiUserService_AgreeTosSuccess();
            }

        } catch (JSONException e) {

            // The ErrorInfo keeps the exception and the raw response text for the failure
            // callback.
            ErrorInfo err = new ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.GENERIC, e, null, null, "Parse Result Error", null, response.toString(), null);

            // apiError runs before the remove below, so it still finds the CallerItem; it removes
            // the entry itself, and the second remove then does nothing.
            apiError(err, requestId);
        }

        // Removal happens for every tag, including one that no branch matches, so each id is
        // handled at most once.
        APIService.requestCallers.remove(requestId);

    }

    @Override
    public void apiError(ErrorInfo err, String requestId) {
        CallerItem ci = APIService.requestCallers.get(requestId);
        if (ci == null) {
            return;
        }
        String requestTag = ci.requestTag;

        if (requestTag.compareTo("searchUsers") == 0) {
            ((APIUserService_SearchUsers) ci.caller).apiUserService_SearchUsersFailed(err);
        } else if (requestTag.compareTo("getUserOrganizations") == 0 || requestTag.compareTo("getManagedUserOrganizations") == 0) {
            ((APIUserService_GetUserOrganizations) ci.caller).apiUserService_GetUserOrganizationsFailed(err);
        } else if (requestTag.compareTo("getPublicUserDetail") == 0) {
            ((APIUserService_GetPublicUserInvoiceDetail) ci.caller).apiUserService_GetPublicUserInvoiceDetailFailed(err);
        } else if(requestTag.compareTo("resetUserPassword") == 0){
            ((APIUserService_ResetPassword) ci.caller).apiUserService_ResetPasswordFailed(err);
        }
        else if(requestTag.compareTo("getMember") == 0){
            ((APIUserService_GetMember)ci.caller).apiUserService_GetMemberFailed(err);
        }else if(requestTag.compareTo("updateMember") == 0) {
            ((APIUserService_UpdateMember) ci.caller).apiUserService_UpdateMemberFailed(err);
        }else if(requestTag.compareTo("agreeTos") == 0) {
            ((APIUserService_AgreeTos) ci.caller).apiUserService_AgreeTosFailed(err);
        }

        APIService.requestCallers.remove(requestId);
    }

    /**
     * Builds a UserDetail from the response object. Returns null when user_id is zero or negative,
     * or when anything throws, including a missing user_id or organizations array; the exception
     * is only logged at debug level.
     */
    private UserDetail parseVerifyEmailResponse(JSONObject data)
    {

        try {

            int userId = data.getInt("user_id");

            if (userId > 0) {

                UserDetail u = new UserDetail(userId);

                // Each text field is set only when its key is present, so absent keys keep the
                // UserDetail defaults; a present value of "null" becomes an empty string.
                if (data.has("name")) {
                    u.name = data.optString("name");
                    if (u.name.equals("null")) {
                        u.name = "";
                    }
                }

                if (data.has("surname")) {
                    u.surname = data.optString("surname");
                    if (u.surname.equals("null")) {
                        u.surname = "";
                    }
                }

                if (data.has("title")) {
                    u.title = data.optString("title");
                    if (u.title.equals("null")) {
                        u.title = "";
                    }
                }

                if (data.has("bio")) {
                    u.bio = data.optString("bio");
                    if (u.bio.equals("null")) {
                        u.bio = "";
                    }
                }

                if (data.has("skills")) {
                    // skills goes straight to setSkills without the "null" check the other fields
                    // get.
                    u.setSkills(data.optString("skills"));
                }


                if(data.has("company")){
                    u.company = data.optString("company");
                    if(u.company.equals("null")){
                        u.company = "";
                    }
                }

                if(data.has("email")){
                    u.email = data.optString("email");
                    if(u.email.equals("null")){
                        u.email = "";
                    }
                }

                if(data.has("phone")){
                    u.phone = data.optString("phone");
                    if(u.phone.equals("null")){
                        u.phone = "";
                    }
                }

                if(data.has("city")){
                    u.city = data.optString("city");
                    if(u.city.equals("null")){
                        u.city = "";
                    }
                }

                if(data.has("country")){
                    u.country = data.optString("country");
                    if(u.country.equals("null")){
                        u.country = "";
                    }
                }

                if(data.has("linkedin")){
                    u.linkedin = data.optString("linkedin");
                    if(u.linkedin.equals("null")){
                        u.linkedin = "";
                    }
                }

                if(data.has("terms_version")){
                    u.termsVersion = data.optString("terms_version");
                    if(u.termsVersion.equals("null")){
                        u.termsVersion = "";
                    }
                }

                if(data.has("image")){
                    u.image = data.optString("image");
                    if(u.image.equals("null")){
                        u.image = "";
                    }
                }

                if(data.has("round_image")){
                    u.roundImage = data.optString("round_image");
                    if(u.roundImage.equals("null")){
                        u.roundImage = "";
                    }
                }

                if(data.has("large_image")){
                    u.largeImage = data.optString("large_image");
                    if(u.largeImage.equals("null")){
                        u.largeImage = "";
                    }
                }

                if(data.has("large_image_2x")){
                    u.largeImageTwoTimes = data.optString("large_image_2x");
                    if(u.largeImageTwoTimes.equals("null")){
                        u.largeImageTwoTimes = "";
                    }
                }

                if(data.has("xlarge_image")){
                    u.xlargeImage = data.optString("xlarge_image");

                    if(u.xlargeImage.equals("null")){
                        u.xlargeImage = "";
                    }

                }

                if(data.has("xlarge_image_2x")){
                    u.xlargeImageTwoTimes = data.optString("xlarge_image_2x");

                    if(u.xlargeImageTwoTimes.equals("null")){
                        u.xlargeImageTwoTimes = "";
                    }

                }

                JSONArray teamArray = data.getJSONArray("organizations");
                // teams is assigned only for a non-empty array; an empty one leaves the UserDetail
                // default in place.
                if(teamArray.length() > 0){
                    List<Organization> team = new ArrayList<>(teamArray.length());

                    for(int i = 0;i < teamArray.length();i++){

                        // optJSONObject gives null for an element that is not an object, and that
                        // null is what Organization receives.
                        JSONObject teamObj = teamArray.optJSONObject(i);

                        Organization organization = new Organization(teamObj, true);

                        team.add(organization);
                    }

                    u.teams = team;
                }

                return u;
            }

        }catch (Exception ex){

            Log.d("Exception", ex.toString());

        }

        return null;

    }



}
