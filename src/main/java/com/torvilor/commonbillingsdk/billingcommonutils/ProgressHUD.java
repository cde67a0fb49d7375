/*
 * A themed dialog that shows a spinning image and an optional message. The static show method
 * builds it, sets its layout and message, applies the cancel behaviour, centre gravity and a half
 * dim on the window, then displays it. The spinner animation starts on window focus changes.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvilor.commonbillingsdk.R;

class ProgressHUD extends Dialog {

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.bil_progress_hud);
        dialog.setMessage(message);
        // The window settings, including cancelable and the cancel listener, are applied only when
        // a window exists; otherwise the dialog keeps its defaults.
        if (dialog.getWindow() != null) {
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // 0.5 darkens the content behind the dialog to half.
            lp.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(lp);

        }
        dialog.show();
        return dialog;
    }

    private ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This runs on focus gain and on focus loss alike. It needs the layout's spinner image to
        // carry an AnimationDrawable, or the cast fails.
        ImageView imageView = findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getDrawable();
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        // A null or empty message leaves the message view at whatever visibility the layout gives
        // it.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }
}
