package com.garrilix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog that shows one view in the middle of the screen on a clear window, the screen
 * behind dimmed when {@code dim} is true.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, boolean dim) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (dim) {
                window.setDimAmount(0.7f);
            } else {
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /** The dialog's content. */
    public void setView(View view) {
        setContentView(view);
    }
}
