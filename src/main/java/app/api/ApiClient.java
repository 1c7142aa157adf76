package app.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the OneDrive client. The hosts the app names are served by the server that the setting
 * onedrive.base_url (system property, else the environment variable ONEDRIVE_BASE_URL) names on
 * this machine; without it, http://127.0.0.1:8768/.
 */
public final class ApiClient {

    public static DriveApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(DriveApi.class);
    }

    static String serverUrl() {
        String url = System.getProperty("onedrive.base_url");
        if (url == null) {
            url = System.getenv("ONEDRIVE_BASE_URL");
        }
        if (url == null) {
            url = "http://127.0.0.1:8768/";
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
