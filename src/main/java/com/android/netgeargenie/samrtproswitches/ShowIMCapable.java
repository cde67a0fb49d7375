package com.android.netgeargenie.samrtproswitches;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Screen telling the user that the smart pro switch can be managed with Insight
 */
public class ShowIMCapable extends BaseActivity {
    @BindView(R.id.mTvWithLearnMore)
    CustomTextView mTvWithLearnMore;
    @BindView(R.id.mTvWithShowLess)
    CustomTextView mTvWithShowLess;
    @BindView(R.id.mIvLocalDevice)
    ImageView mIvLocalDevice;
    /**
     * Starts empty so the screen still works when the caller passes no "device_list" extra.
     */
    private List<DiscoveredDeviceModel> deviceList = new ArrayList<>();
    private Activity activity;

    /**
     * load data which manually added local setup
     */
    private void loadDeviceList() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("device_list")) {
            // Unchecked cast. If the extra exists but holds null, deviceList becomes null, which
            // is why initView checks for null.
            deviceList = (List<DiscoveredDeviceModel>) intent.getSerializableExtra("device_list");
        }
    }

    /**
     * open setup complete screen get device list
     */
    private void openSetupCompleteScreen() {
        Intent intent = new Intent(activity, SetupCompleteWithRegisteredDeviceList.class);
        // Cast needed for putExtra. It throws ClassCastException if the list from the caller's
        // intent is not Serializable.
        intent.putExtra("device_list", (Serializable) deviceList);
        intent.putExtra("is_manually_addition", true);
        intent.putExtra("is_local_devices", true);
        intent.putExtra("isSmartPro", true);
        startActivity(intent);
    }

    /**
     * load spamble  learn more test link
     */
    private void setupLearnMoreLink() {
        SpannableString mSpannableString = new SpannableString(activity.getResources().getString(R.string.did_you_know_that_your_product_able_remotely_managed_with_insight));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                //switch to the show less text
                mTvWithLearnMore.setVisibility(View.GONE);
                mTvWithShowLess.setVisibility(View.VISIBLE);
                // Each toggle rebuilds the other view's span from its current text.
                setupShowLessLink();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //set text colour and enable underline
                ds.setColor(ContextCompat.getColor(activity, R.color.white_opacity));
                ds.setUnderlineText(true);
            }
        };
        //find text to apply link on part of it and link click
        String completeString = mTvWithLearnMore.getText().toString().trim();
        String partToClick = activity.getString(R.string.learn_more);

        // Indexes come from the view's current trimmed text but are applied to the resource
        // string, so both must match. An end beyond the resource string's length makes setSpan
        // throw.
        if (!TextUtils.isEmpty(completeString) && !TextUtils.isEmpty(partToClick)) {
            //get start and end position where on part in enable as hyper link
            int startPositionOfLink = completeString.contains(partToClick) && completeString.lastIndexOf(partToClick.charAt(0)) < completeString.length() - 1 ? completeString.lastIndexOf(partToClick.charAt(0)) : completeString.length();
            int endPositionOfLink = completeString.length();
            //set link on text view
            mSpannableString.setSpan(clickableSpan, startPositionOfLink, endPositionOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTvWithLearnMore.setText(mSpannableString);
        // Without LinkMovementMethod the ClickableSpan never receives taps; the transparent
        // highlight hides the pressed background.
        mTvWithLearnMore.setMovementMethod(LinkMovementMethod.getInstance());
        mTvWithLearnMore.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * load spamble  show less test link
     */
    private void setupShowLessLink() {
        SpannableString mSpannableString = new SpannableString(activity.getResources().getString(R.string.did_you_know_that_your_product_able_remotely_managed_with_insight_show_less));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                //switch back to the learn more text
                mTvWithLearnMore.setVisibility(View.VISIBLE);
                mTvWithShowLess.setVisibility(View.GONE);
                setupLearnMoreLink();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //set text colour and enable underline
                ds.setColor(ContextCompat.getColor(activity, R.color.white_opacity));
                ds.setUnderlineText(true);
            }
        };
        //find text to apply link on part of it and link click
        String completeString = mTvWithShowLess.getText().toString().trim();
        String partToClick = activity.getString(R.string.show_less);

        if (!TextUtils.isEmpty(completeString) && !TextUtils.isEmpty(partToClick)) {
            //get start and end position where on part in enable as hyper link
            int startPositionOfLink = completeString.contains(partToClick) && completeString.lastIndexOf(partToClick.charAt(0)) < completeString.length() - 1 ? completeString.lastIndexOf(partToClick.charAt(0)) : completeString.length();
            int endPositionOfLink = completeString.length();
            //set link on text view
            mSpannableString.setSpan(clickableSpan, startPositionOfLink, endPositionOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTvWithShowLess.setText(mSpannableString);
        mTvWithShowLess.setMovementMethod(LinkMovementMethod.getInstance());
        mTvWithShowLess.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * init view on screen
     */
    private void initView() {
        // Must run before setupLearnMoreLink and image loading, which all read activity.
        activity = this;
        //setup learn more link on screen
        setupLearnMoreLink();
        // With a null or empty list the layout's default image stays.
        if (deviceList != null && !deviceList.isEmpty()){
            //for multiple smart pro switch
            if (deviceList.size() > 1) {
                // Several devices show one generic image; a single device's image is fetched by
                // its model number.
                mIvLocalDevice.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.smart_pro_switch));
            } else {
                String modelNo = deviceList.get(0).getModelNumber();
                DeviceImageSaveControl.getInstance().downloadImagesUsingGlide(activity, modelNo, mIvLocalDevice);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate so BaseActivity's fields are set when its
        // onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_im_capable);
        // Binding must follow setContentView so the views exist. loadDeviceList must precede
        // initView, which reads deviceList.
        ButterKnife.bind(this);
        //load data from where request come
        loadDeviceList();
        //init all visible component
        initView();
    }

    @OnClick({R.id.mBtnManageWithInsight, R.id.mBtnNotNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnManageWithInsight:
                //open manage with insight screen
                Intent intent = new Intent(activity, ManageWithInsight.class);
                intent.putExtra("device_list", (Serializable) deviceList);
                // Tells ManageWithInsight which screen opened it.
                intent.putExtra("fromScreen", "showImCapableScreen");
                startActivity(intent);
                break;
            case R.id.mBtnNotNow:
                //open next screen as per flow
                openSetupCompleteScreen();
                break;
        }
    }
}
