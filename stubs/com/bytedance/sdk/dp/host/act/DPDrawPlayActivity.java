/*
 * Stand-in for the content feed SDK's full-screen video player (com.bytedance.sdk.dp.host.act.DPDrawPlayActivity,
 * not served): ặ opens it on a list of videos that starts with the one to play (the list stays in
 * this process until the activity takes it; the position is the caller's card position, which the
 * player doesn't need) with the host's ad listener; it shows them in the draw feed (DrawFragment), which goes on with the
 * feed server's videos. Opened with no list, it starts on the server's first page.
 */
package com.bytedance.sdk.dp.host.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPVideoCardListener;
import com.bytedance.sdk.dp.proguard.draw.DrawFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

import unnamed.VideoItem;

public class DPDrawPlayActivity extends AppCompatActivity {
    private static List<VideoItem> sVideos;
    private static DPWidgetDrawParams sParams;
    private static IDPAdListener sAdListener;

    public static void ặ(List<VideoItem> videos, String adCodeId, String nativeAdCodeId, int position, String scene,
                         IDPVideoCardListener listener, IDPAdListener adListener, int reportTopPadding,
                         int cardStyle, boolean disableLuckView) {
        DPWidgetDrawParams params = new DPWidgetDrawParams();
        params.mAdCodeId = adCodeId;
        params.mNativeAdCodeId = nativeAdCodeId;
        sVideos = videos;
        sParams = params;
        sAdListener = adListener;
        Intent intent = new Intent(InnerManager.getContext(), DPDrawPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InnerManager.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        DPWidgetDrawParams params = sParams == null ? new DPWidgetDrawParams() : sParams;
        DrawFragment fragment = new DrawFragment(params, sAdListener, sVideos, 0, "video");
        sVideos = null;
        sParams = null;
        sAdListener = null;
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment.getFragment()).commitNow();
    }
}
