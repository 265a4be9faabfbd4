// Stand-in for KProgressHUD (com.kaopiz.kprogresshud): a small dialog with a spinner and a details
// label, with only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private Dialog dialog;
    private TextView detailsText;
    private String detailsLabel;
    private boolean cancellable = true;
    private float dimAmount = 0;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The spinner is the only style. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /**
     * Takes effect only at the next show, while the library's setter changes a HUD that is already
     * on screen.
     */
    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** The spinner turns at the platform's speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * The label is copied into the view only in show, so a HUD already on screen keeps its old
     * text, unlike the library, which relabels it at once.
     */
    public KProgressHUD setDetailsLabel(String detailsLabel) {
        this.detailsLabel = detailsLabel;
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(48, 48, 48, 48);
            layout.addView(new ProgressBar(context));
            detailsText = new TextView(context);
            layout.addView(detailsText);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
        }
        dialog.setCancelable(cancellable);
        dialog.getWindow().setDimAmount(dimAmount);
        detailsText.setText(detailsLabel);
        detailsText.setVisibility(detailsLabel == null ? View.GONE : View.VISIBLE);
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }
}
