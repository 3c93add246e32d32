package prilatia.net.optixapp;

public final class BuildConfig {
    public static final String APPLICATION_ID = "prilatia.net.optixapp.summitgolfschool";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "7.9.1";

    // The backend hosts. Each defaults to the code's own address; tests and the start point them at
    // the stand-in backend (stubs/backend) by setting these system properties before the app starts.
    public static final String REST_API_URL = System.getProperty("optix.backend.rest", "https://api.backend.example/api/");
    public static final String RETROFIT_API_URL = System.getProperty("optix.backend.retrofit", "https://www.vendor.example/api/");
    public static final String GRAPHQL_URL = System.getProperty("optix.backend.graphql", "https://api.vendor.example/graphql");
    public static final String DOOR_ACCESS_HOST = System.getProperty("optix.backend.dooraccess", "https://kisi.platform.example");
    public static final String CREDENTIALS_HOST = System.getProperty("optix.backend.credentials", "https://api.credentials.example");
    public static final String WEB_HOST = System.getProperty("optix.backend.web", "https://app.example");
    public static final String WORKSPACE_WEB_HOST = System.getProperty("optix.backend.workspace", "https://app.workspace.example");
}
