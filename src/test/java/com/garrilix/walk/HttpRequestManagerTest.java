/*
 * Checks how HttpRequestManager reports each kind of outcome to a ResultCallback: a normal answer,
 * a failure carrying the backend's own code and message, a 404, and a server that cannot be
 * reached. Outcome records whatever it was told, and call() waits until one of its methods has
 * run. RetrofitManager is a shared instance, so its base URL is pointed at an unreachable port and
 * restored in finally.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zzxy.httplibrary.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;
import unnamed.HttpRequestManager;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    /** What a ResultCallback was told. */
    static class Outcome implements HttpRequestManager.ResultCallback<Object> {
        /**
         * Null until a callback arrives; call() polls this.
         */
        Boolean success;
        Object result;
        boolean codeError;
        int code;
        String msg;

        @Override
        public void onSuccess(Object result, int status, String msg) {
            success = true;
            this.result = result;
            this.code = status;
        }

        @Override
        public void onFailed(boolean isCodeError, int code, String msg) {
            success = false;
            codeError = isCodeError;
            this.code = code;
            this.msg = msg;
        }
    }

    private Outcome call(java.util.function.Consumer<Outcome> request) {
        Outcome outcome = new Outcome();
        request.accept(outcome);
        TestBackend.await(() -> outcome.success != null);
        return outcome;
    }

    @Test
    public void answersAndFailuresReachTheCallback() {
        BackendServer server = TestBackend.start();
        HttpRequestManager manager = new HttpRequestManager();

        Outcome config = call(manager::requestHomeConfig);
        assertTrue(config.success);
        // The config answer arrives as a map whose tab_list is a list.
        assertTrue(((Map<?, ?>) config.result).get("tab_list") instanceof java.util.List);

        server.route("common/requestSignInState", c -> {
            throw new BackendServer.Failure(3001, "今日已签到");
        });
        Outcome refused = call(manager::requestSignInState);
        assertFalse(refused.success);
        // A failure raised by the route comes back as a code error carrying the route's own code
        // and message.
        assertTrue(refused.codeError);
        assertEquals(3001, refused.code);
        assertEquals("今日已签到", refused.msg);

        // The backend answers 404 for the unread count, which is reported as a non-code error with
        // that status.
        Outcome unknown = call(manager::requestUnreadCount);
        assertFalse(unknown.codeError);
        assertEquals(404, unknown.code);

        String url = RetrofitManager.getInstance().getBaseUrl();
        // Loopback port 1 refuses connections, which comes back as code -1 with the generic
        // network message.
        RetrofitManager.getInstance().setBaseUrl("http://127.0.0.1:1/");
        try {
            Outcome down = call(manager::requestHomeConfig);
            assertFalse(down.codeError);
            assertEquals(-1, down.code);
            assertEquals("网络错误，请稍后重试", down.msg);
        } finally {
            RetrofitManager.getInstance().setBaseUrl(url);
        }
    }
}
