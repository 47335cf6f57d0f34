/*
 * Stand-in for the content feed SDK's live preview player (com.bytedance.sdk.dp.proguard.draw.LiveController,
 * not served): makes a live entry's preview cell and plays it (shown bright) or holds it (dimmed).
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;

import unnamed.DrawItem;
import unnamed.LiveCell;

public class LiveController {
    private final Context context;
    private final DrawItem item;
    private LiveCell cell;

    private LiveController(Context context, DrawItem item) {
        this.context = context;
        this.item = item;
    }

    public static LiveController create(Context context, DrawItem item) {
        return new LiveController(context, item);
    }

    public LiveCell createLiveCell(String from, String cellType) {
        if (item == null) {
            return null;
        }
        cell = new LiveCell(context, item, from);
        return cell;
    }

    public void show() {
        resume();
    }

    public void resume() {
        if (cell != null) {
            cell.getView().setAlpha(1f);
        }
    }

    public void pause() {
        if (cell != null) {
            cell.getView().setAlpha(0.6f);
        }
    }

    public void release() {
        cell = null;
    }
}
