/*
 * Base callback for network requests, with empty start, success, failure and finish hooks for
 * subclasses to override. It records a start time and reports String as the default response type.
 */
package unnamed;

import android.os.SystemClock;

public abstract class NetworkCallback<T> {

    protected long startTime;

    public NetworkCallback() {
        startTime = SystemClock.elapsedRealtime();
    }

    public Class<?> getType(){
        return String.class;
    }

    public void onStart(NetworkRequest request) {
        // Resetting here measures from the actual start instead of from construction;
        // elapsedRealtime is monotonic, so wall-clock changes do not skew durations.
        startTime = SystemClock.elapsedRealtime();
    }

    public void onFinish(NetworkRequest request) {

    }

    public void onSuccess(NetworkRequest request, NetworkResponse<T> response) {

    }

    public void onFailure(NetworkRequest request, int code, String message, Throwable throwable) {

    }
}
