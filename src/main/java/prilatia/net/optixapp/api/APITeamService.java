/*
 * Sends team (organization) requests for the current venue to the backend and routes each reply
 * back to the object that asked. Every request method builds a parameter map and hands it to the
 * shared APIService, with this object as the response listener. It then stores a CallerItem under
 * the returned request id in the static APIService.requestCallers map. When APIService later calls
 * apiResponse or apiError with that id, the stored item's name picks which delegate interface the
 * caller is cast to and which success or failure method runs, and the entry is then removed.
 */
package prilatia.net.optixapp.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;
import prilatia.net.optixapp.utilities.errorHandling.ErrorType;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * Acts as the single APIResponse_NonRetrofit listener for all its requests. The per-request caller
 * is recovered from requestCallers rather than kept on the instance, so one service object can
 * have several requests in flight.
 */
public class APITeamService implements APIResponse_NonRetrofit {
    private final Context context;
    /**
     * Read once at construction from the factory instance for this context; its venue id goes into
     * the create and invite payloads.
     */
    private final VenueManager venueManager;

    /**
     * Static and shared by all instances: it is overwritten with the parsed organization each time
     * a create request succeeds, and no code here clears it.
     */
    public static Organization team;

    public APITeamService(Context context) {
        this.context = context;
        this.venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
    }

    /**
     * Each request has its own delegate pair. The caller passed in is stored in a CallerItem and
     * later cast back to exactly this interface, so it must implement the interface of the method
     * it called.
     */
    public interface APITeamService_addTeam extends APIGenericDelegate {
        void apiTeamService_addTeamSuccess(Organization team);
        void apiTeamService_addTeamFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * Sends the organization name, the venue id and a nested admin object built from the user's
     * email, first name and last name. admin must not be null, since its fields are read directly.
     */
    public void addTeam(String name, User admin, APITeamService_addTeam caller) {
        Map<String, Object> user = new HashMap<>();
        user.put("email", admin.email);
        user.put("name", admin.firstname);
        user.put("surname", admin.lastname);
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("venue_id", venueManager.getVenueId());
        params.put("admin", user);
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "venues/organizations/create/", params, this, context);
        // The name "createTeam", not "addTeam", is the key that apiResponse and apiError switch
        // on; changing it on one side only would leave the reply with no delegate call.
        CallerItem callerItem = new CallerItem("createTeam", caller, "venues/organizations/create/", params);
        // apiResponse and apiError find the caller by this id; without this entry they return
        // early and the delegate is never called.
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APITeamService_deleteTeam extends APIGenericDelegate {
        void apiTeamService_deleteTeamSuccess();
        void apiTeamService_deleteTeamFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * Only org_id is sent; the success callback carries no data and no request id.
     */
    public void deleteTeam(int orgId, APITeamService_deleteTeam caller) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/delete/", params, this, context);
        CallerItem callerItem = new CallerItem("deleteTeam", caller, "organizations/delete/", params);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APITeamService_updateTeam extends APIGenericDelegate {
        void apiTeamService_updateTeamSuccess();
        void apiTeamService_updateTeamFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * org_id and name are always sent, even when name is null. Every other text field is sent only
     * when AppUtil.isNullSupportEmptyString returns false for it, so those fields are left out of
     * the payload instead of being sent empty.
     */
    public void updateTeam(int orgId,
                           String name,
                           String profile,
                           String address,
                           String address2,
                           String city,
                           String postcode,
                           String country,
                           String taxNumber,
                           String website,
                           String twitter,
                           String industry,
                           List<String> specialties,
                           String hqCity,
                           APITeamService_updateTeam caller) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("name", name);

        if (!AppUtil.isNullSupportEmptyString(profile)) {
            params.put("profile", profile);
        }

        if (!AppUtil.isNullSupportEmptyString(address)) {
            params.put("address", address);
        }

        if (!AppUtil.isNullSupportEmptyString(address2)) {
            params.put("address2", address2);
        }

        if (!AppUtil.isNullSupportEmptyString(city)) {
            params.put("city", city);
        }

        if (!AppUtil.isNullSupportEmptyString(postcode)) {
            params.put("postcode", postcode);
        }

        if (!AppUtil.isNullSupportEmptyString(country)) {
            params.put("country", country);
        }

        if (!AppUtil.isNullSupportEmptyString(taxNumber)) {
            params.put("tax_number", taxNumber);
        }

        if (!AppUtil.isNullSupportEmptyString(website)) {
            params.put("website", website);
        }

        if (!AppUtil.isNullSupportEmptyString(twitter)) {
            params.put("twitter", twitter);
        }

        if (!AppUtil.isNullSupportEmptyString(industry)) {
            params.put("industry", industry);
        }

        if (!AppUtil.isNullSupportEmptyString(hqCity)) {
            params.put("hq_city", hqCity);
        }

        // A null list leaves specialties out; an empty list still sends the key with an empty
        // string.
        if (specialties != null) {
            String specialties_str = "";
            // Joins with commas and no spaces: ["Design", "Legal", "Tax"] gives
            // "Design,Legal,Tax". The separator is chosen by whether the text built so far is
            // empty, so a leading empty entry adds nothing: ["", "Legal"] gives "Legal".
            for (String spec : specialties) {
                if (specialties_str.isEmpty()) {
                    specialties_str = specialties_str.concat(spec);
                } else {
                    specialties_str = specialties_str.concat("," + spec);
                }
            }
            params.put("specialties", specialties_str);
        }

        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/update/", params, this, context);
        CallerItem callerItem = new CallerItem("updateTeam", caller, "organizations/update/", params);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APITeamService_setTeamLogo extends APIGenericDelegate {
        void apiTeamService_setTeamLogoSuccess(String logoUrl);
        void apiTeamService_setTeamLogoFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * Compressing and Base64-encoding the bitmap runs on AsyncTask's shared background executor.
     * This method therefore returns before the request is issued, and no request id reaches the
     * caller.
     */
    public void setTeamLogo(int orgId, Bitmap bitmap, APITeamService_setTeamLogo caller) {
        // Inside the anonymous Runnables below, this would mean the Runnable, so the outer service
        // is captured here to be passed as the response listener.
        APITeamService _this = APITeamService.this;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so Bitmap.compress ignores the quality argument 50, and the
                // bitmap is encoded at its own size.
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output; that wrapped text is the
                // value sent under file.
                final String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                // With an Activity context, the request is started on the main thread through
                // runOnUiThread. With any other context, it is started directly on the background
                // thread that did the encoding.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> params = new HashMap<>();
                            // params carries the encoded image, while originalParams, which is
                            // what the CallerItem keeps, holds a fixed short text under file.
                            // Error reports built from callerItem.parameters therefore do not
                            // include the image data.
                            Map<String, Object> originalParams = new HashMap<>();
                            params.put("org_id", orgId);
                            originalParams.put("org_id", orgId);
                            params.put("file", encoded);
                            originalParams.put("file", "some data");
                            String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/upload/logo/", params, _this, context);
                            CallerItem callerItem = new CallerItem("setTeamLogo", caller, "organizations/upload/logo/", originalParams);
                            APIService.requestCallers.put(requestId, callerItem);
                        }
                    });
                } else {
                    // Same request and registration as the Activity branch above; the two copies
                    // must be kept in step when either is changed.
                    Map<String, Object> params = new HashMap<>();
                    Map<String, Object> originalParams = new HashMap<>();
                    params.put("org_id", orgId);
                    originalParams.put("org_id", orgId);
                    params.put("file", encoded);
                    originalParams.put("file", "some data");
                    String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/upload/logo/", params, _this, context);
                    CallerItem callerItem = new CallerItem("setTeamLogo", caller, "organizations/upload/logo/", originalParams);
                    APIService.requestCallers.put(requestId, callerItem);
                }
            }
        });
    }

    public interface APITeamService_addTeamMember extends APIGenericDelegate {
        void apiTeamService_addTeamMemberSuccess();
        void apiTeamService_addTeamMemberFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * Builds one map per participant and posts them together as a users array, along with the org
     * and venue ids. An empty participant list still sends an empty array.
     */
    public void addTeamMember(int orgId, ArrayList<Participant> participants, APITeamService_addTeamMember caller) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < participants.size(); i++) {
            // Participant is read only through its User fields, which requires it to be a User
            // subtype.
            User p = participants.get(i);
            Map<String, Object> user = new HashMap<>();

            // A positive userId is sent with registered true. Zero or a negative value sends
            // registered false and no user_id, and the map then carries only whichever of name,
            // surname, email and image are present.
            if (p.userId > 0) {
                user.put("user_id", p.userId);
                user.put("registered", true);
            } else {
                user.put("registered", false);
            }

            // Each optional field is added only when it is non-null and non-empty. A participant
            // with none of them and no positive userId is sent as just registered false.
            if (p.firstname != null && !p.firstname.equals("")) {
                user.put("name", p.firstname);
            }

            if (p.lastname != null && !p.lastname.equals("")) {
                user.put("surname", p.lastname);
            }

            if (p.email != null && !p.email.equals("")) {
                user.put("email", p.email);
            }

            if (p.imageLgPath != null && !p.imageLgPath.equals("")) {
                user.put("image", p.imageLgPath);
            }

            arrayList.add(user);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("venue_id", venueManager.getVenueId());
        // The users value is an Object array of these maps, not the list itself.
        params.put("users", arrayList.toArray());
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/people/invite/", params, this, context);
        CallerItem callerItem = new CallerItem("addTeamMember", caller, "organizations/people/invite/", params);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APITeamService_removeTeamMember extends APIGenericDelegate {
        void apiTeamService_removeTeamMemberSuccess(String requestTag);
        void apiTeamService_removeTeamMemberFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * Identifies the membership by its people id, the peopleId that getTeamMember fills in, not by
     * the user id.
     */
    public void removeTeamMember(int peopleId, APITeamService_removeTeamMember caller) {
        Map<String, Object> params = new HashMap<>();
        params.put("people_id", peopleId);
        final String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/people/delete/", params, this, context);
        CallerItem callerItem = new CallerItem("removeTeamMember", caller, "organizations/people/delete/", params);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APITeamService_getTeamMember extends APIGenericDelegate {
        void apiTeamService_getTeamMemberSuccess(String requestTag, ArrayList<User> people);
        void apiTeamService_getTeamMemberFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * The only request method that returns its id; passing that id to cancelRequestTag stops both
     * the request and its callback.
     */
    public String getTeamMember(int teamId, APITeamService_getTeamMember caller) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", teamId);
        final String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, "organizations/people/organization/", params, this, context);
        CallerItem callerItem = new CallerItem("getTeamMember", caller, "organizations/people/organization/", params);
        APIService.requestCallers.put(requestId, callerItem);
        return requestId;
    }

    public interface APITeamService_setTeamAdmin extends APIGenericDelegate {
        void APITeamService_setTeamAdminSuccess(String requestTag);
        void APITeamService_setTeamAdminFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * Sends both ids to the admins add endpoint; the success callback receives only the request
     * id, with no parsed data.
     */
    public void setTeamAdmin(int orgId, int userId, APITeamService_setTeamAdmin caller) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("user_id", userId);
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/admins/add/", params, this, context);
        CallerItem callerItem = new CallerItem("setTeamAdmin", caller, "organizations/admins/add/", params);
        APIService.requestCallers.put(requestId, callerItem);
    }

    public interface APITeamService_revokeTeamAdmin extends APIGenericDelegate {
        void APITeamService_revokeTeamAdminSuccess(String requestTag);
        void APITeamService_revokeTeamAdminFailed(String requestTag, ErrorInfo errorInfo);
    }
    /**
     * Same parameters and callback shape as setTeamAdmin, but on the revoke endpoint.
     */
    public void revokeTeamAdmin(int orgId, int userId, APITeamService_revokeTeamAdmin caller) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("user_id", userId);
        String requestId = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/admins/revoke/", params, this, context);
        CallerItem callerItem = new CallerItem("revokeTeamAdmin", caller, "organizations/admins/revoke/", params);
        APIService.requestCallers.put(requestId, callerItem);
    }

    /**
     * A null tag is ignored. Removing the entry as well as cancelling means that if a reply still
     * arrives, apiResponse or apiError finds no CallerItem and returns without calling the
     * delegate.
     */
    public void cancelRequestTag(String requestTag) {
        if (requestTag != null) {
            APIService.getInstance(context).cancelRequest(requestTag);
            APIService.requestCallers.remove(requestTag);
        }
    }

    //region - API Callbacks
    @Override
    public void apiResponse(JSONObject json, String requestTag) {
        // requestTag here is the id APIService generated, while callerItem.requestTag is the
        // request name given at registration; the two are different strings.
        CallerItem callerItem = APIService.requestCallers.get(requestTag);
        if (callerItem == null) {
            return;
        }
        String requestName = callerItem.requestTag;
        try {
            // A name with no matching case calls no delegate, but the entry is still removed at
            // the end.
            switch (requestName) {
                case "createTeam":
                    // getJSONObject throws JSONException when response is missing or is not an
                    // object; the catch below reports that through apiError as a parse error.
                    JSONObject orgObj = json.getJSONObject("response");
                    Organization parsedObject = new Organization(orgObj);
                    // A reply that parses but gives an organization id of zero or less counts as a
                    // failure. apiError calls addTeamFailed and removes the entry, and the static
                    // team is left unchanged.
                    if (parsedObject.organizationId <= 0) {
                        apiError(new ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.CUSTOM, null, callerItem.url, callerItem.parameters, "API Team Service 2", "Parse Result Error", json.toString(), null), requestTag);
                    } else {
                        team = parsedObject;
                        ((APITeamService_addTeam) callerItem.caller).apiTeamService_addTeamSuccess(parsedObject);
                    }
                    break;

                case "deleteTeam":
                    ((APITeamService_deleteTeam) callerItem.caller).apiTeamService_deleteTeamSuccess();
                    break;

                case "updateTeam":
                    ((APITeamService_updateTeam) callerItem.caller).apiTeamService_updateTeamSuccess();
                    break;

                case "setTeamLogo":
                    JSONObject res = json.getJSONObject("response");
                    // optString yields an empty string when logo_url is missing, so the success
                    // callback can receive an empty URL instead of a failure.
                    String teamLogoPath = res.optString("logo_url");
                    ((APITeamService_setTeamLogo) callerItem.caller).apiTeamService_setTeamLogoSuccess(teamLogoPath);
                    break;

                case "addTeamMember":
                    ((APITeamService_addTeamMember) callerItem.caller).apiTeamService_addTeamMemberSuccess();
                    break;

                case "getTeamMember":
                    JSONObject result = json.getJSONObject("response");
                    // optJSONArray returns null when people is absent or not an array, and an
                    // empty list is then passed to the delegate rather than an error.
                    JSONArray people = result.optJSONArray("people");
                    ArrayList<User> peopleList = new ArrayList<>();

                    if (people != null) {
                        // getJSONObject throws for an element that is not an object. That abandons
                        // the whole list and reports a parse error instead of skipping the
                        // element.
                        for (int i = 0; i < people.length(); i++) {
                            JSONObject user = people.getJSONObject(i);
                            if (user != null) {
                                user.optString("user_id");
                                // Missing numeric fields default to 0 through optInt, and missing
                                // text fields default to an empty string through optString, so a
                                // User is built even from a sparse entry.
                                User temp = new User(user.optInt("user_id"));
                                temp.orgId = user.optInt("org_id");
                                temp.peopleId = user.optInt("people_id");
                                temp.firstname = user.optString("name");
                                temp.lastname = user.optString("surname");
                                temp.email = user.optString("email");
                                temp.status = Member.MemberStatus.fromInt(user.optInt("status"));
                                temp.imagePath = user.optString("image");
                                temp.imageLgPath = user.optString("large_image");
                                // Only the value 1 marks a team admin; any other value, or a
                                // missing key, gives false.
                                temp.teamAdmin = (user.optInt("admin") == 1);
                                peopleList.add(temp);
                            }
                        }
                    }
                    ((APITeamService_getTeamMember) callerItem.caller).apiTeamService_getTeamMemberSuccess(requestTag, peopleList);
                    break;

                case "removeTeamMember":
                    ((APITeamService_removeTeamMember) callerItem.caller).apiTeamService_removeTeamMemberSuccess(requestTag);
                    break;

                case "setTeamAdmin":
                    ((APITeamService_setTeamAdmin) callerItem.caller).APITeamService_setTeamAdminSuccess(requestTag);
                    break;

                case "revokeTeamAdmin":
                    ((APITeamService_revokeTeamAdmin) callerItem.caller).APITeamService_revokeTeamAdminSuccess(requestTag);
                    break;
            }
        } catch (JSONException e) {
            // Routes the failure through apiError, which calls the matching Failed method and
            // removes the entry before control returns here.
            apiError(new ErrorInfo(ErrorType.RESPONSE_ERROR, ErrorOrigin.CUSTOM, e, callerItem.url, callerItem.parameters, "API Team Service 1", "Parse Result Error", json.toString(), null), requestTag);
        }

        // Runs after both the success and the error paths; on the error path, apiError has already
        // removed the entry.
        APIService.requestCallers.remove(requestTag);
    }

    @Override
    public void apiError(ErrorInfo errorInfo, String requestTag) {
        // Same lookup as apiResponse: an unknown or cancelled tag gets no callback.
        CallerItem callerItem = APIService.requestCallers.get(requestTag);
        if (callerItem == null) {
            return;
        }
        String requestName = callerItem.requestTag;
        // compareTo returning 0 is plain string equality here. The names checked must match the
        // ones given to CallerItem in the request methods, or the failure reaches no delegate.
        if (requestName.compareTo("createTeam") == 0) {
            ((APITeamService_addTeam) callerItem.caller).apiTeamService_addTeamFailed(requestTag, errorInfo);
        } else if (requestName.compareTo("deleteTeam") == 0) {
            ((APITeamService_deleteTeam) callerItem.caller).apiTeamService_deleteTeamFailed(requestTag, errorInfo);
        } else if (requestName.compareTo("updateTeam") == 0) {
            ((APITeamService_updateTeam) callerItem.caller).apiTeamService_updateTeamFailed(requestTag, errorInfo);
        } else if (requestName.compareTo("addTeamMember") == 0) {
            ((APITeamService_addTeamMember) callerItem.caller).apiTeamService_addTeamMemberFailed(requestTag, errorInfo);
        } else if (requestName.compareTo("setTeamLogo") == 0) {
            ((APITeamService_setTeamLogo) callerItem.caller).apiTeamService_setTeamLogoFailed(requestTag, errorInfo);
        } else if (requestName.compareTo("getTeamMember") == 0) {
            ((APITeamService_getTeamMember) callerItem.caller).apiTeamService_getTeamMemberFailed(requestTag, errorInfo);
        } else if (requestName.compareTo("removeTeamMember") == 0) {
            ((APITeamService_removeTeamMember) callerItem.caller).apiTeamService_removeTeamMemberFailed(requestTag, errorInfo);
        } else if (requestName.compareTo("setTeamAdmin") == 0) {
            ((APITeamService_setTeamAdmin) callerItem.caller).APITeamService_setTeamAdminFailed(requestTag, errorInfo);
        } else if (requestName.compareTo("revokeTeamAdmin") == 0) {
            ((APITeamService_revokeTeamAdmin) callerItem.caller).APITeamService_revokeTeamAdminFailed(requestTag, errorInfo);
        }

        // After this removal, a later call with the same tag finds no entry and returns early, so
        // the delegate hears of each request at most once.
        APIService.requestCallers.remove(requestTag);
    }
    //endregion
}
