/*
 * Groups the relative endpoint paths of the REST API into user and team services.
 * APIService.requestJson appends each path to BuildConfig.REST_API_URL by plain concatenation, so
 * a path's trailing slash, or lack of one, is sent exactly as written. The fields are
 * package-private, so only code in this package can use them.
 */
package prilatia.net.optixapp.api;

public final class APIRoutes_NonRetrofit {

    //User Related Services
    public static final class User {

        /**
         * Same path as USER_GET_PUBLIC_DETAILS.
         */
        static final String GET_USER = "users/get/";
        static final String LOGIN = "auth/login/";
        static final String LOGOUT = "auth/logout/";
        static final String GET_NOTIFICATION_SETTINGS = "users/notifications/getSettings/";
        static final String SET_NOTIFICATION_SETTING = "users/notifications/set/";

        //Password Related Services
        static final String RESET_PASSWORD = "users/resetPassword";
        static final String RESET_USER_PASSWORD = "users/password/change/";
        static final String AGREE_TOS = "users/agreeTOS/";
        /**
         * requestJson does no substitution, so the ":id" segment reaches the server literally
         * unless the caller replaces it first.
         */
        static final String GET_MEMBER = "members/get/:id/";
        static final String USER_GET_PUBLIC_DETAILS = "users/get/";
        static final String SEARCH_USER_BY_EMAIL = "users/";

        static final String USER_PROFILE_UPDATE = "users/update/";
        static final String UPDATE_PHOTO = "users/picture/mobile";

        static final String SOCIAL_LOGIN = "auth/mobile/social/";
        static final String SOCIAL_LOGIN_NO_VENUE = "auth/mobile/anonsocial";


        static final String UPDATE_INFO = "users/update/";
        static final String UPDATE_MEMBER = "members/update";

        //Membership
        static final String REQUEST_ACCESS = "members/mobile/requestAccess/";

    }

    //Team Related Services
    public static final class Team {

        static final String GET_TEAM_MEMBER = "organizations/people/organization/";
        static final String ADD_TEAM = "venues/organizations/create/";
        static final String UPDATE_TEAM = "organizations/update/";
        static final String DELETE_TEAM = "organizations/delete/";
        static final String ADD_TEAM_MEMBER = "organizations/people/invite/";
        static final String REMOVE_TEAM_MEMBER = "organizations/people/delete/";
        /**
         * APIService looks for this path inside the full url and sends any match as a multipart
         * POST upload.
         */
        static final String SET_TEAM_LOGO = "organizations/upload/logo/";

        static final String SET_TEAM_ADMIN = "organizations/admins/add/";
        static final String REVOKE_TEAM_ADMIN = "organizations/admins/revoke/";
    }
}
