/*
 * Binds the back button and title text of a shared header layout to a HeaderController. The
 * constructor looks both views up first and then wires the click, so setTitle can be called right
 * after construction. The views are searched in the activity when one is given, otherwise in the
 * supplied view.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billinginterface.HeaderController;

public class HeaderManager {

    private RelativeLayout back_btn_rl = null;
    private TextView header_title_tv = null;
    private final View mView;
    private final AppCompatActivity mActivity;
    private final HeaderController mHeaderController;

    //Call with view when context will be fragmentactivity
    public HeaderManager(AppCompatActivity mContext, View mView, HeaderController mHeaderController) {
        this.mActivity = mContext;
        this.mView = mView;
        this.mHeaderController = mHeaderController;
        initViews();
        assignClick();
    }

    private void initViews() {
        // The activity wins when both are given; the tile fragment passes a null activity and its
        // own root view, so the lookup is limited to that fragment's layout.
        if (mActivity != null) {
            back_btn_rl = (RelativeLayout)mActivity.findViewById(R.id.back_btn_rl);
            header_title_tv = (TextView)mActivity.findViewById(R.id.header_title_tv);
        } else if(mView != null) {
            back_btn_rl = (RelativeLayout)mView.findViewById(R.id.back_btn_rl);
            header_title_tv = (TextView)mView.findViewById(R.id.header_title_tv);
        }
    }

    private void assignClick() {
        back_btn_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no controller, a tap on the back area does nothing.
                if(mHeaderController!=null){
                    mHeaderController.onBackPressHeader();
                }
            }
        });
    }

    public void setTitle(String title) {
        header_title_tv.setText(title);
    }
}
