/*
 * Walks the user through three instruction panels held in one layout (position satellite, ring
 * LED, press sync) by switching which panel is visible. Next advances one panel. From the sync
 * panel it opens DetectingSatellites on the device tab, passing the deviceMode, noOfSatellites and
 * comingFrom values read from this fragment's arguments. The on-screen back button and the system
 * back both step to the previous panel, and from the first panel they defer to the activity or
 * base class. The info button opens SatelliteHelpScreen. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.android.netgeargenie.orbipro.introductory;

import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.detectsatellite.DetectingSatellites;
import com.android.netgeargenie.orbipro.satellitehelpscreen.SatelliteHelpScreen;
import com.android.netgeargenie.view.MainDashBoard;

public class SatelliteIntroductoryScreens extends BaseFragment {

    @BindView(R.id.mPositionSatelliteLayout)
    RelativeLayout mPositionSatelliteLayout;
    @BindView(R.id.mOrbiRingLedLayout)
    RelativeLayout mOrbiRingLedLayout;
    @BindView(R.id.mPressSyncButtonLayout)
    RelativeLayout mPressSyncButtonLayout;

    private OrbiProInfoModel deviceModeInfo;
    private int noOfSatellites;
    private String comingFrom;
    private Unbinder unbinder;


    /**
     * On API 24 and later it parses in compact mode with line breaks around blockquotes; older
     * versions use legacy mode.
     */
    private Spanned fromHtml(String body) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return HtmlCompat.fromHtml(body,
                    HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE |
                            HtmlCompat.FROM_HTML_MODE_COMPACT
            );
        } else {
            return HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
    }

    /**
     * From the first panel it delegates to the activity's back handling when attached; otherwise
     * it shows the previous panel. If none of the three panels is visible, nothing happens.
     */
    private void handleBackClick() {

        if (mPositionSatelliteLayout.getVisibility() == View.VISIBLE) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (mOrbiRingLedLayout.getVisibility() == View.VISIBLE) {
            showPositionSatelliteScreen();
        } else if (mPressSyncButtonLayout.getVisibility() == View.VISIBLE) {
            showOrbiRingLedScreen();
        }
    }

    /**
     * Parses the description string as HTML so its markup renders as formatting; it needs the
     * bound layout, so it runs after binding.
     */
    private void setPressSyncDescription() {
        TextView tvPressSyncDesc = mPressSyncButtonLayout.findViewById(R.id.tvPressSyncDescription);
        tvPressSyncDesc.setText(fromHtml(getResources().getString(R.string.press_sync_button_description)));
    }

    private void showOrbiRingLedScreen() {
        mPositionSatelliteLayout.setVisibility(View.GONE);
        mOrbiRingLedLayout.setVisibility(View.VISIBLE);
        mPressSyncButtonLayout.setVisibility(View.GONE);
    }

    private void showPositionSatelliteScreen() {
        mPositionSatelliteLayout.setVisibility(View.VISIBLE);
        mOrbiRingLedLayout.setVisibility(View.GONE);
        mPressSyncButtonLayout.setVisibility(View.GONE);
    }


    /**
     * Panels are checked in order, so only one branch runs per click. For example, from the ring
     * LED panel one click shows the sync panel, and a second click opens DetectingSatellites.
     */
    private void handleNextButtonClick() {

        if (mPositionSatelliteLayout.getVisibility() == View.VISIBLE) {
            mPositionSatelliteLayout.setVisibility(View.GONE);
            mOrbiRingLedLayout.setVisibility(View.VISIBLE);
            mPressSyncButtonLayout.setVisibility(View.GONE);
        } else if (mOrbiRingLedLayout.getVisibility() == View.VISIBLE) {
            mPositionSatelliteLayout.setVisibility(View.GONE);
            mOrbiRingLedLayout.setVisibility(View.GONE);
            mPressSyncButtonLayout.setVisibility(View.VISIBLE);
        } else if (mPressSyncButtonLayout.getVisibility() == View.VISIBLE) {
            Fragment detectingSatellites = new DetectingSatellites();
            Bundle bundle = new Bundle();

            bundle.putSerializable("deviceMode", deviceModeInfo);
            bundle.putInt("noOfSatellites", noOfSatellites);
            bundle.putString("comingFrom", comingFrom);

            detectingSatellites.setArguments(bundle);

            MainDashBoard.getInstance().pushFragments("tab_device_bar", detectingSatellites, true);

        }
    }

    /**
     * From the first panel it calls BaseFragment's back handling but returns false. From the later
     * panels it steps back one panel and returns true. With no panel visible it returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (mPositionSatelliteLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            if (mOrbiRingLedLayout.getVisibility() == View.VISIBLE) {
                showPositionSatelliteScreen();
                return true;
            } else if (mPressSyncButtonLayout.getVisibility() == View.VISIBLE) {
                showOrbiRingLedScreen();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is read only if present, so missing keys leave the defaults: null
        // deviceModeInfo, 0 satellites and null comingFrom. These are what Next forwards.
        if (getArguments() != null) {

            if (getArguments().containsKey("deviceMode")) {
                deviceModeInfo = (OrbiProInfoModel) getArguments().getSerializable("deviceMode");
            }

            if (getArguments().containsKey("noOfSatellites")) {
                noOfSatellites = getArguments().getInt("noOfSatellites");
            }

            if (getArguments().containsKey("comingFrom")) {
                comingFrom = getArguments().getString("comingFrom");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.satellite_introductory_screens, container, false);
        // Binding must come before setPressSyncDescription, which reads mPressSyncButtonLayout.
        unbinder = ButterKnife.bind(this, view);

        setPressSyncDescription();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made for this view; the unbinder is replaced on each onCreateView.
        unbinder.unbind();
    }

    /**
     * All three buttons share this handler and are told apart by view id; any other id does
     * nothing.
     */
    @OnClick({R.id.nextBtn, R.id.rlBackBtn, R.id.rlInfoBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBackBtn:
                handleBackClick();
                break;
            case R.id.rlInfoBtn:
                MainDashBoard.getInstance().pushFragments("tab_device_bar", new SatelliteHelpScreen(), true);
                break;
            case R.id.nextBtn:
                handleNextButtonClick();
                break;
        }
    }
}
