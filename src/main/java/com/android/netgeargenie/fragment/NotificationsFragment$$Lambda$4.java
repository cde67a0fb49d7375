/*
 * Click listener that carries a NotificationsFragment and twelve values given at construction:
 * three linear layouts, three text views, three relative layouts and three ints. On each click it
 * passes all of them, in the same order and followed by the clicked view, to the fragment's
 * _lambda$openNotificationFilterDialog$4$NotificationsFragment method.
 */
package com.android.netgeargenie.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final /* synthetic */ class NotificationsFragment$$Lambda$4 implements View.OnClickListener {
    private final NotificationsFragment arg$1;
    private final LinearLayout arg$2;
    private final LinearLayout arg$3;
    private final LinearLayout arg$4;
    private final TextView arg$5;
    private final int arg$6;
    private final TextView arg$7;
    private final int arg$8;
    private final TextView arg$9;
    private final RelativeLayout arg$10;
    private final int arg$11;
    private final RelativeLayout arg$12;
    private final RelativeLayout arg$13;

    /**
     * Every value is final and stored once, so each click sees the same views and int values
     * captured here.
     */
    NotificationsFragment$$Lambda$4(NotificationsFragment notificationsFragment, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, int firstValue, TextView textView2, int secondValue, TextView textView3, RelativeLayout relativeLayout, int thirdValue, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3) {
        this.arg$1 = notificationsFragment;
        this.arg$2 = linearLayout;
        this.arg$3 = linearLayout2;
        this.arg$4 = linearLayout3;
        this.arg$5 = textView;
        this.arg$6 = firstValue;
        this.arg$7 = textView2;
        this.arg$8 = secondValue;
        this.arg$9 = textView3;
        this.arg$10 = relativeLayout;
        this.arg$11 = thirdValue;
        this.arg$12 = relativeLayout2;
        this.arg$13 = relativeLayout3;
    }

    /**
     * Argument order mirrors the constructor's and must stay in step with the fragment method's
     * parameter list.
     */
    public void onClick(View view) {
        this.arg$1._lambda$openNotificationFilterDialog$4$NotificationsFragment(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, view);
    }
}
