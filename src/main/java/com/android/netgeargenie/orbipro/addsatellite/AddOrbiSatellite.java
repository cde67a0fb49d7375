/*
 * Fragment screen where the user picks a satellite count between 1 and 3 with plus and minus
 * buttons, then either continues to SatelliteIntroductoryScreens or skips to CreateWifiNetwork.
 * onCreateView binds the views, reads the deviceMode model and comingFrom string from the
 * arguments, and then lets initViews draw the starting state. readArguments must run before
 * initViews, because the skip button's visibility depends on comingFrom. Both navigation paths
 * forward deviceMode and push the next fragment onto MainDashBoard's "tab_device_bar" stack, but
 * only the continue path also passes the count and comingFrom.
 */
package com.android.netgeargenie.orbipro.addsatellite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.orbipro.introductory.SatelliteIntroductoryScreens;
import com.android.netgeargenie.orbipro.satellitehelpscreen.SatelliteHelpScreen;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class AddOrbiSatellite extends BaseFragment {

    @BindView(R.id.ivDecreaseSatellite)
    ImageView mIvDecreaseSatellite;

    @BindView(R.id.mTvSatelliteNo)
    CustomTextView mTvSatelliteNo;

    @BindView(R.id.ivIncreaseSatellite)
    ImageView mIvIncreaseSatellite;

    @BindView(R.id.skipBtn)
    CustomButton mSkipBtn;

    private Unbinder unbinder;
    /**
     * Starts at the lower bound of 1. updateSatelliteCount disables the minus button at 1 and the
     * plus button at 3, which keeps clicks within 1 to 3.
     */
    private int satelliteCount = 1;
    private OrbiProInfoModel orbiProInfoModel;
    private String comingFrom;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_satellite, container, false);
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no method touching them may run once the
        // view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.rlBackBtn, R.id.rlInfoBtn, R.id.continueBtn, R.id.skipBtn,
            R.id.ivDecreaseSatellite, R.id.ivIncreaseSatellite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBackBtn:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.rlInfoBtn:
                Fragment satelliteHelpScreen = new SatelliteHelpScreen();
                // The help screen is pushed without arguments, so it gets neither the model nor
                // the count.
                MainDashBoard.getInstance().pushFragments("tab_device_bar", satelliteHelpScreen, true);
                break;
            case R.id.continueBtn:
                navigateToIntroductoryScreens();
                break;
            case R.id.skipBtn:
                navigateToCreateWifiNetwork();
                break;
            case R.id.ivIncreaseSatellite:
                // Increment, then redraw. For example, 2 becomes 3, and updateSatelliteCount then
                // disables the plus button and dims it to 0.4.
                satelliteCount++;
                updateSatelliteCount(satelliteCount);
                break;
            case R.id.ivDecreaseSatellite:
                satelliteCount--;
                updateSatelliteCount(satelliteCount);
                break;
        }
    }

    /******************************************************************************************/
    /* ------------------------------------ PRIVATE METHODS --------------------------------- */
    /******************************************************************************************/

    private void updateSatelliteCount(int satelliteCount) {
        // At 1 the minus button is disabled and dimmed. The plus button's opacity is left as it
        // was.
        if (satelliteCount == 1) {
            mTvSatelliteNo.setText(String.valueOf(satelliteCount));
            mIvIncreaseSatellite.setEnabled(true);
            mIvDecreaseSatellite.setEnabled(false);
            mIvDecreaseSatellite.setAlpha(0.4f);
        } else if (satelliteCount < 3) {
            mTvSatelliteNo.setText(String.valueOf(satelliteCount));
            mIvIncreaseSatellite.setEnabled(true);
            mIvDecreaseSatellite.setEnabled(true);
            // Restores full opacity, because x + (1 - x) is 1 for any alpha. For example, 0.4 +
            // 0.6 = 1.0 undoes the dimming set at either bound.
            mIvIncreaseSatellite.setAlpha(mIvIncreaseSatellite.getAlpha() + (1 - mIvIncreaseSatellite.getAlpha()));
            mIvDecreaseSatellite.setAlpha(mIvDecreaseSatellite.getAlpha() + (1 - mIvDecreaseSatellite.getAlpha()));
        } else if (satelliteCount == 3) {
            mTvSatelliteNo.setText(String.valueOf(satelliteCount));
            mIvIncreaseSatellite.setEnabled(false);
            mIvDecreaseSatellite.setEnabled(true);
            mIvIncreaseSatellite.setAlpha(0.4f);
        }

    }

    /**
     * A missing key leaves the field null, and a null orbiProInfoModel is then forwarded unchanged
     * to the next screen.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("deviceMode")) {
                orbiProInfoModel = (OrbiProInfoModel) bundle.getSerializable("deviceMode");
            }
            if (bundle != null && bundle.containsKey("comingFrom")) {
                comingFrom = bundle.getString("comingFrom");
            }
        }

    }

    private void navigateToIntroductoryScreens() {
        Fragment fragment = new SatelliteIntroductoryScreens();
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceMode", orbiProInfoModel);
        // Only the continue path forwards the chosen count and comingFrom.
        bundle.putInt("noOfSatellites", satelliteCount);
        bundle.putString("comingFrom", comingFrom);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    private void navigateToCreateWifiNetwork() {
        Fragment fragment = new CreateWifiNetwork();
        Bundle bundle = new Bundle();
        // The skip path forwards only deviceMode, so the next screen never learns the count.
        bundle.putSerializable("deviceMode", orbiProInfoModel);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    private void initViews() {
        // Draws the initial state for count 1: the minus button is disabled and dimmed.
        updateSatelliteCount(satelliteCount);

        // Skip is hidden only when comingFrom equals "satellites", ignoring case. A null or empty
        // comingFrom leaves it visible.
        if (!TextUtils.isEmpty(comingFrom)) {
            if (comingFrom.equalsIgnoreCase("satellites")) {
                mSkipBtn.setVisibility(View.GONE);
            }
        }
    }
}
