/*
 * Shows a static help screen for satellites with one button that closes it. onCreateView inflates
 * the layout without attaching it to the container and binds the button. onDestroyView releases
 * that binding.
 */
package com.android.netgeargenie.orbipro.satellitehelpscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;

public class SatelliteHelpScreen extends BaseFragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.satellite_help_screen,
                container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the button listener; a second onDestroyView
        // without a new onCreateView would throw from the binder.
        unbinder.unbind();
    }

    @OnClick(R.id.gotItBtn)
    public void onViewClicked() {
        // The fragment may already be detached when the click arrives, so back navigation is sent
        // only when an activity is present.
        if(getActivity() != null){
            getActivity().onBackPressed();
        }
    }
}
