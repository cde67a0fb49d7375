/*
 * Shows a read-only screen of cellular radio statistics for a mobile hotspot, using a Details
 * object passed in the launching intent. onCreate runs in a fixed order: it inflates the layout,
 * binds the nineteen text views through ButterKnife, stores the activity reference, reads the
 * intent extra, copies each value into its view, and then sets up the header. The intent extra is
 * the screen's only data source. The header's left button goes back, and onDestroy releases the
 * view bindings.
 */
package com.android.netgeargenie.mhs.statistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.mhs.MhsDetailsResponseModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

public class MhsStatistics extends BaseActivity {

    private String tag = MhsStatistics.class.getSimpleName();
    /**
     * Set to this activity in initViews. populateDetails and manageHeaderView both read it, so it
     * must be set before either of them runs.
     */
    private Activity activity;
    /**
     * Returned by ButterKnife.bind in onCreate and used once in onDestroy, because a second unbind
     * throws.
     */
    private Unbinder butterKnifeUnbinder;
    /**
     * Stays null unless the intent carries a "mhsModel" extra; populateDetails checks it before
     * touching any view.
     */
    private MhsDetailsResponseModel.Details mhsDetails;


    /**
     * The bound views are package-private because MhsStatistics_ViewBinding assigns them directly.
     * They are null before ButterKnife.bind runs and null again after unbind, so they may only be
     * used between onCreate and onDestroy.
     */
    @BindView(R.id.mTvNetworkSelection)
    CustomTextView mTvNetworkSelection;

    @BindView(R.id.mTvCountry)
    CustomTextView mTvCountry;

    @BindView(R.id.mTvRoaming)
    CustomTextView mTvRoaming;

    @BindView(R.id.mTvRSRP)
    CustomTextView mTvRSRP;

    @BindView(R.id.mTvRSRQ)
    CustomTextView mTvRSRQ;

    @BindView(R.id.mTvRsSinr)
    CustomTextView mTvRsSinr;

    @BindView(R.id.mTvCurrentRadioBand)
    CustomTextView mTvCurrentRadioBand;

    @BindView(R.id.mTvQuality)
    CustomTextView mTvQuality;

    @BindView(R.id.mTvPsServiceType)
    CustomTextView mTvPsServiceType;

    @BindView(R.id.mTvMCC)
    CustomTextView mTvMCC;

    @BindView(R.id.mTvMNC)
    CustomTextView mTvMNC;

    @BindView(R.id.mTvRAC)
    CustomTextView mTvRAC;

    @BindView(R.id.mTvCellId)
    CustomTextView mTvCellId;

    @BindView(R.id.mTvChannelNumber)
    CustomTextView mTvChannelNumber;

    @BindView(R.id.mTvMNCFormat)
    CustomTextView mTvMNCFormat;

    @BindView(R.id.mTvPLMNServiceError)
    CustomTextView mTvPLMNServiceError;

    @BindView(R.id.mTvRSSI)
    CustomTextView mTvRSSI;

    @BindView(R.id.mTvRSCP)
    CustomTextView mTvRSCP;

    @BindView(R.id.mTvTAC)
    CustomTextView mTvTAC;

    /**
     * Update UI with details
     */
    private void populateDetails() {
        // Without the intent extra nothing is written, and every view keeps the text it was given
        // in the layout.
        if (mhsDetails != null) {
            String networkSelection = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getNetworkSelection());
            mTvNetworkSelection.setText(networkSelection);

            String country = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getCountry());
            mTvCountry.setText(country);

            // The boolean maps to the on or off string resource rather than being shown as true or
            // false.
            String isRoaming = mhsDetails.getRoaming() ? activity.getResources().getString(R.string.on) : activity.getResources().getString(R.string.off);
            mTvRoaming.setText(isRoaming);

            // The four signal readings below get a " dBm" suffix when non-empty, so "-10" is shown
            // as "-10 dBm". An empty string shows the na resource instead. Unlike the other
            // fields, these readings do not go through checkValueForNull.
            String rsrq = mhsDetails.getRsrq();
            String rsrqDbm = !rsrq.isEmpty() ? (rsrq + " dBm") : activity.getResources().getString(R.string.na);
            mTvRSRQ.setText(rsrqDbm);

            String rsrp = mhsDetails.getRsrp();
            String rsrpDbm = !rsrp.isEmpty() ? (rsrp + " dBm") : activity.getResources().getString(R.string.na);
            mTvRSRP.setText(rsrpDbm);

            String sinr = mhsDetails.getSinr();
            String sinrDbm = !sinr.isEmpty() ? (sinr + " dBm") : activity.getResources().getString(R.string.na);
            mTvRsSinr.setText(sinrDbm);

            // The remaining fields are passed through checkValueForNull with the activity and
            // shown without units.
            String currentBand = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getCurrentBand());
            mTvCurrentRadioBand.setText(currentBand);

            String qualityDbm = mhsDetails.getQuality();
            qualityDbm = !qualityDbm.isEmpty() ? (qualityDbm + " dBm") : activity.getResources().getString(R.string.na);
            mTvQuality.setText(qualityDbm);

            String psServiceType = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getPsServiceType());
            mTvPsServiceType.setText(psServiceType);

            String mcc = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getMcc());
            mTvMCC.setText(mcc);

            String mnc = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getMnc());
            mTvMNC.setText(mnc);

            String rac = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getRac());
            mTvRAC.setText(rac);

            String cellId = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getCellId());
            mTvCellId.setText(cellId);

            String channelNumber = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getChannelNumber());
            mTvChannelNumber.setText(channelNumber);

            String mncFormat = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getMncFormat());
            mTvMNCFormat.setText(mncFormat);

            String plmnServiceError = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getPlmnServiceErrorBitmask());
            mTvPLMNServiceError.setText(plmnServiceError);

            String rssi = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getRssi());
            mTvRSSI.setText(rssi);

            String rscp = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getRscp());
            mTvRSCP.setText(rscp);

            String tac = CommonCodeUtils.checkValueForNull(activity, mhsDetails.getLac());
            mTvTAC.setText(tac);
        }
    }

    /**
     * Reads the details passed in the intent
     */
    private void getIntentData() {
        // The sender must put a Details object under the key "mhsModel". A value of another type
        // under that key makes the cast throw ClassCastException.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("mhsModel")) {
                mhsDetails = (MhsDetailsResponseModel.Details) intent.getSerializableExtra("mhsModel");
            }
        }
    }

    private void manageHeaderView() {
        // The header gets a fresh listener here, and its subheading shows the network name that
        // SessionManager currently holds for this activity.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.statistics));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        // The layout must be set before binding, because the binding searches the window's decor
        // view and throws when a required id is missing.
        setContentView(R.layout.mhs_statistics);
        butterKnifeUnbinder = ButterKnife.bind(this);
        // This must come before populateDetails and manageHeaderView, which both dereference the
        // activity field.
        initViews();
        // Intent data must be read before populateDetails, which writes nothing while mhsDetails
        // is null.
        getIntentData();
        populateDetails();
        manageHeaderView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears every bound view field, so no code may touch the views after this point.
        butterKnifeUnbinder.unbind();
    }

    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // A tap on the header's left view behaves exactly like the system back action.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }


    /*
     * Keeps a reference to this activity
     * */
    private void initViews() {
        // Gives populateDetails and manageHeaderView the Activity reference they use for resources
        // and SessionManager.
        activity = MhsStatistics.this;
    }
}
