/*
 * Reads the router from the arguments in onCreate. onCreateView then injects and hooks up the view
 * model, which first fetches the satellites already present and starts polling once the add
 * request is accepted. The view model reports back through the three navigator methods, which
 * update the status text, show the Done button and hide the spinner. Leaving the view stops the
 * poll.
 */
package com.android.netgeargenie.orbipro.detectsatellite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.introductory.AddSatelliteVM;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * Last step of adding a satellite: asks the mesh router to take a new satellite and waits (the
 * view model polls the satellite list for up to 3 minutes) until a new one shows up or the add
 * fails. "deviceMode" carries the router, as the intro screens hand it on.
 */
public class DetectingSatellites extends BaseFragment implements AddSatelliteNavigator {

    @Inject
    AddSatelliteVM addSatVM;

    private OrbiProInfoModel deviceInfo;
    private CustomTextView mTvDetectStatus;
    private ProgressBar mPbDetecting;
    private CustomButton mBtnDone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("deviceMode")) {
            deviceInfo = (OrbiProInfoModel) getArguments().getSerializable("deviceMode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection must run before addSatVM is used below; until then the field is still null.
        AndroidSupportInjection.inject(this);
        View view = inflater.inflate(R.layout.detecting_satellites, container, false);
        mTvDetectStatus = view.findViewById(R.id.mTvDetectStatus);
        mPbDetecting = view.findViewById(R.id.mPbDetecting);
        mBtnDone = view.findViewById(R.id.mBtnDone);
        // Done stays hidden until a result or a failure arrives, and tapping it only goes back.
        mBtnDone.setVisibility(View.GONE);
        mBtnDone.setOnClickListener(v -> requireActivity().onBackPressed());
        // The navigator is set before any request starts, so the earliest callbacks already reach
        // this fragment.
        addSatVM.setNavigator(this);
        // When the arguments carry no router, the empty string is used as the id.
        String deviceId = deviceInfo != null ? deviceInfo.getDeviceId() : "";
        // once the router has taken the add request, the satellite list is polled
        addSatVM.mldAddSat.observe(getViewLifecycleOwner(), message -> addSatVM.startGetSatPoll(deviceId));
        mTvDetectStatus.setText(getString(R.string.please_wait));
        addSatVM.getOldSat(deviceId, deviceId);
        return view;
    }

    @Override
    public void passGetSatellites(int count) {
        // Callbacks can arrive after the fragment is detached, when getString would throw, so each
        // callback leaves the views alone in that case.
        if (isAdded()) {
            mTvDetectStatus.setText(getString(R.string.satellites_count, String.valueOf(count)));
            mBtnDone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failCommand(String message) {
        if (isAdded()) {
            // An empty message and the code "2" both show the no-satellite text; any other message
            // is shown as sent.
            mTvDetectStatus.setText(TextUtils.isEmpty(message) || "2".equals(message)
                    ? getString(R.string.no_satellite_found) : message);
            mBtnDone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopPoll() {
        if (isAdded()) {
            mPbDetecting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The poll is stopped before the views are torn down, so later results cannot reach a
        // destroyed screen; the isAdded checks cover results already on their way.
        addSatVM.stopGetSatPoll();
        super.onDestroyView();
    }
}
