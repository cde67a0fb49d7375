/*
 * Shows a preview of a captive portal page built from intent extras: an SSID title, a message, an
 * EULA flag with its text, and optional image bytes, with a bundled logo used when no image
 * arrives. onCreate runs injection before super.onCreate, binds views after setContentView, and
 * reads the extras before populateViews fills the views. Only then does it style the status bar
 * and the header. The connect button and the header's back icon both only call onBackPressed.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.io.ByteArrayOutputStream;

public class CaptivePortalPreview extends BaseActivity {


    @BindView(R.id.mIvCPImage)
    ImageView mIvCPImage;
    @BindView(com.torvilor.insight.R.id.mTvSSIDName)
    CustomTextView mTvSSIDName;
    @BindView(R.id.mBtnConnect)
    CustomButton mBtnConnect;
    @BindView(com.torvilor.insight.R.id.mTvMessage)
    CustomTextView mTvMessage;
    @BindView(R.id.mTvEulaContent)
    CustomTextView mTvEulaContent;
    @BindView(R.id.mLlEulaContent)
    LinearLayout mLlEulaContent;
    private Activity activity;
    /**
     * These defaults survive only when the intent has no extras bundle; when a bundle exists, each
     * missing key replaces its default with null from getStringExtra.
     */
    private String title = "", message = "", eulaStatus = "0", eulaDescription = "";

    private byte[] cpImageBytes;


    private void populateViews() {
        // activity is first assigned here, so statusBarColor and manageHeaderView, which read it,
        // must run after populateViews or they would receive null.
        activity = this;

        mTvSSIDName.setText(title);

        mTvMessage.setText(message);

        mTvEulaContent.setText(eulaDescription);

        // Only "1" in any letter case shows the EULA block; "0", null or any other value hides it
        // as INVISIBLE, which still keeps its layout space.
        if ("1".equalsIgnoreCase(eulaStatus)) {
            mLlEulaContent.setVisibility(View.VISIBLE);
        } else {
            mLlEulaContent.setVisibility(View.INVISIBLE);
        }

        // A null or zero-length array falls through to the bundled logo.
        if (cpImageBytes != null && cpImageBytes.length > 0) {
            Bitmap userImage = decodeImage(cpImageBytes);
            mIvCPImage.setImageBitmap(userImage);
        } else {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.captive_portal_logo);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The logo is compressed to PNG and decoded back, so both branches go through
            // decodeImage; PNG is lossless, so the quality argument of 100 has no effect.
            icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            Bitmap userImage = decodeImage(byteArray);
            mIvCPImage.setImageBitmap(userImage);
        }
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
            message = getIntent().getStringExtra("message");
            eulaStatus = getIntent().getStringExtra("eulastatus");
            eulaDescription = getIntent().getStringExtra("euladesc");
            cpImageBytes = getIntent().getByteArrayExtra("cp_image");
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.preview));
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before super.onCreate, as AndroidInjection requires for
        // activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.captive_portal_preview_screen);
        ButterKnife.bind(this);

        getIntentData();
        populateViews();
        NetgearUtils.statusBarColor(activity, true);
        manageHeaderView();
    }

    private Bitmap decodeImage(byte[] iconImageData) {
        // Returns null when the bytes are not a decodable image, and setImageBitmap(null) then
        // leaves the ImageView empty; a null array would throw, but neither caller above passes
        // one.
        return BitmapFactory.decodeByteArray(iconImageData, 0, iconImageData.length);
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            // The right header view is hidden by manageHeaderView, and its handler does nothing.
            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    @OnClick(R.id.mBtnConnect)
    public void onViewClicked() {
        onBackPressed();
    }
}
