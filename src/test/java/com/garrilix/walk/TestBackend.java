package com.garrilix.walk;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.zzxy.httplibrary.RetrofitManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for a test run and points the app at it, makes the WeChat stand-in
 * (com.tencent.mm.plugin.base.stub.WXEntryActivity) known as the installed WeChat app; waits for
 * answers.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() {
        try {
            RetrofitManager.getInstance().setBaseUrl(BackendServer.start(0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        installWeChat();
        return BackendServer.get();
    }

    /** WeChat's package, signed with the certificate that the WeChat OpenSDK checks it for. */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        try {
            java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredField("WX_APP_SIGNATURE");
            certificate.setAccessible(true);
            wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** Runs the main looper until {@code done} holds (answers arrive there), for at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
