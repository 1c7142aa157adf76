/*
 * Holds callback interfaces: failure-only for loads, success code or error for other calls.
 */
package app.cloud;

public final class ApiCallbacks {

    public interface LoadCallback {
        void onFailure(String message);
    }

    public interface ResultCallback {
        void onSuccess(int code);

        void onError(String message);
    }
}
