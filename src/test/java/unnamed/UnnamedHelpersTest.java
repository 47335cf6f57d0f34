/*
 * Runs the helpers of this package one by one under Robolectric. Those that talk to the server use
 * the backend that TestBackend starts and wait on the main looper with its await. The others
 * (encryption, stores, the version warning, the debug view, the timer and click debouncing) are
 * called directly. Some tests set static state that the helpers read, such as
 * AppConfigHolder.config, DevInfo.sIsDebug and DPDebugTools.sDrawDebugInfo, before the calls that
 * read it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPDebugTools;
import com.bytedance.sdk.dp.core.DevInfo;
import com.garrilix.common.event.ReportEvent;
import com.garrilix.walk.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.List;

import javax.crypto.Cipher;

import backend.BackendServer;

/** The helpers in unnamed/ that no screen calls yet, each through its own entry. */
@RunWith(RobolectricTestRunner.class)
public class UnnamedHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void iconReportsAndTheProfileReachTheServer() {
        BackendServer server = TestBackend.start();
        // The list is taken before any event is posted, and await below re-reads its size as
        // reports come in.
        List<String> reports = server.user(AppConfig.getInstance().getUserId()).actionReports;
        AppConfigHolder.config = new AppConfigHolder.Config();
        // The model is made before the first ReportEvent is posted.
        ActionReportModel.getInstance();
        // Three events are posted, with use_test_ad switched on and off between them. The test
        // waits for two reports and expects the two names asserted below.
        EventBus.getDefault().post(new ReportEvent(2, 1));
        AppConfigHolder.config.use_test_ad = true;
        EventBus.getDefault().post(new ReportEvent(3, 2));
        AppConfigHolder.config.use_test_ad = false;
        EventBus.getDefault().post(new ReportEvent(4, 2));
        TestBackend.await(() -> reports.size() == 2);
        assertTrue(reports.contains("ali_dzp_icon_click"));
        assertTrue(reports.contains("ali_tx_icon_show"));

        ProfileFetchGuard.fetchIfAllowed(2);
        // This is checked without idling the looper, so it only shows that argument 2 set no user
        // at once. Argument 1 is the one awaited.
        assertNull(UserManager.getInstance().getUser());
        ProfileFetchGuard.fetchIfAllowed(1);
        TestBackend.await(() -> UserManager.getInstance().getUser() != null);
    }

    @Test
    public void rsaEncryptsInChunksOfTheCiphersBlockSize() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String content = "步数".repeat(45); // 270 bytes: chunks of 117, 117 and 36
        byte[] encrypted = RsaEncryptor.rsaEncrypt(content,
                Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT));
        // A 1024-bit key gives 128-byte RSA blocks, and PKCS#1 padding takes 11 bytes of each, so
        // a chunk holds at most 117 bytes. The 270 bytes ("步数" is 6 UTF-8 bytes, times 45) give
        // 117 + 117 + 36, which is 3 blocks or 384 bytes.
        assertEquals(3 * 128, encrypted.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Each 128-byte block is decrypted on its own and the plain parts are appended in order,
        // undoing the chunking.
        for (int i = 0; i < 3; i++) {
            plain.write(cipher.doFinal(encrypted, i * 128, 128));
        }
        assertEquals(content, plain.toString("UTF-8"));
        // The key argument here is not an RSA public key, and rsaEncrypt answers null rather than
        // throwing.
        assertNull(RsaEncryptor.rsaEncrypt(content, "bm90IGEga2V5"));
    }

    @Test
    public void storesKeepWhatTheyAreGiven() throws Exception {
        CacheDatabaseManager cache = CacheDatabaseManager.getInstance();
        assertFalse(cache.hasKey("crash-1"));
        cache.save(new CacheRecord("crash-1", "reported"));
        assertTrue(cache.hasKey("crash-1"));

        JSONObject first = new JSONObject();
        JSONObject second = new JSONObject();
        // A second provider gives the same cdid, so the id outlives the instance that made it.
        assertTrue(new CdidProvider(new DeviceParams(context)).fillInto(first));
        new CdidProvider(new DeviceParams(context)).fillInto(second);
        assertEquals(first.getString("cdid"), second.getString("cdid"));

        SettingsStore settings = SettingsStore.getInstance(context);
        int[] told = {-1};
        settings.addListener(priority -> told[0] = priority);
        settings.setPersistEnabled(true);
        settings.updateSettings(new JSONObject().put("preload", 1));
        // Expects the listener to be told priority 0 for this update, and the settings to be
        // persisted as the JSON text.
        assertEquals(0, told[0]);
        assertEquals("{\"preload\":1}", PrefsStore.getString(context, SettingsStore.SETTINGS_KEY));

        ConfigManager.getInstance().init(context, "app-key");
        assertEquals("app-key", ConfigManager.getInstance().getAppKey());
        assertEquals(context.getPackageName(), ConfigManager.getInstance().getPackageName());
        // The device id from ConfigManager is the same cdid that CdidProvider wrote.
        assertEquals(first.getString("cdid"), ConfigManager.getInstance().getDeviceId());
    }

    @Test
    public void versionWarningComparesVersionsAsNumbers() throws Exception {
        DevInfo.sIsDebug = true;
        VersionChecker.checkVersions(); // AppLog 6.16.3 is above 6.2.2
        assertNull(ShadowToast.getLatestToast());
        // As strings, "6.16.3" would sort below "6.2.2"; by number, 16 > 2, so the first check
        // gave no toast. Here 1 < 2, so the warning shows.
        AppLog.getHeader().put("sdk_version_name", "6.1.9");
        VersionChecker.checkVersions();
        assertEquals("AppLog版本过低，推荐版本为6.2.2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void debugViewTimerAndClicks() {
        FrameLayout container = new FrameLayout(context);
        assertNull(DebugViewHelper.createDebugView(container));
        DPDebugTools.sDrawDebugInfo = true;
        TextView debugView = DebugViewHelper.createDebugView(container);
        // The flag is static and is switched back off once the view has been made.
        DPDebugTools.sDrawDebugInfo = false;
        assertSame(debugView, container.getChildAt(0));

        int[] ticks = {0};
        PollingTimer timer = new PollingTimer(() -> ticks[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000)); // at 5 s, then every 0.5 s
        // Ticks come at 5.0, 5.5, 6.0, 6.5 and 7.0 s, which is 5 within the 7 s idled.
        assertEquals(5, ticks[0]);
        timer.restart(); // starts over after 5 s, without a second chain of ticks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        // Another 5 ticks after the restart makes 10. An old chain still running would have pushed
        // the count above 10.
        assertEquals(10, ticks[0]);

        int[] clicks = {0};
        View.OnClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clicks[0]++;
            }
        };
        // The two clicks come with no time passing between them, so only the first reaches
        // onDebouncedClick.
        listener.onClick(container);
        listener.onClick(container);
        assertEquals(1, clicks[0]);
    }
}
