/*
 * Supplies a TransitionTrackerCam whose methods all have empty bodies; ApplicationModule passes a
 * new one to CommonAccountManager.initialize.
 */
package com.android.netgeargenie.di.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.commonaccount.TransitionTrackerCam;

/**
 * Begin, end and cancel calls, with or without a name or TransitionTypeCam, are all ignored, so no
 * state is kept and no calls need to pair up.
 */
public class EmptyTransitionTracker implements TransitionTrackerCam{
    @Override
    public void begin() {

    }

    @Override
    public void begin(@NonNull String transitionName) {

    }

    @Override
    public void begin(@NonNull String transitionName, @NonNull TransitionTypeCam transitionType) {

    }

    @Override
    public void cancelPendingTransition() {

    }

    @Override
    public void cancelPendingTransition(@Nullable String apiName) {

    }

    @Override
    public void end(@NonNull String apiName) {

    }

    @Override
    public void end(@NonNull String apiName, @NonNull TransitionTypeCam transitionType) {

    }
}
