/*
 * Shows the traffic meter screen. The fragment reads an optional id argument, sets up the header
 * and ties the view model's error popup code and traffic LiveData to the view lifecycle. It then
 * either starts loading behind a progress dialog or shows the no-internet popup. Each traffic
 * emission replaces the list adapter and reveals the legend, while errors arrive through
 * handleErrorMessage and end in a dialog that leaves the screen.
 */
package com.android.netgeargenie.orbipro.traffic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.ThreeBarListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.ThreeBarDataModel;
import com.android.netgeargenie.models.CustomDialogBuilder;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

public class OrbiTraffic extends BaseFragment implements ShowCommonErrorMessageNavigator {

    @Inject
    OrbiTrafficVM viewModel;
    private Unbinder unbinder;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.llLegends)
    LinearLayout llLegends;
    private ThreeBarListAdapter adapter;

    /**
     * Starts as an empty string so loadTraffic still gets a value when the arguments hold no "id"
     * key.
     */
    private String trafficId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.orbi_traffic, container, false);
        unbinder = ButterKnife.bind(this, v);
        manageHeaderView(v);
        // Observers use the view lifecycle owner, so they stop delivering after onDestroyView,
        // when the bound views are released.
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        // The navigator is set before loading starts, so any callback raised by the load has a
        // target.
        viewModel.setNavigator(this);
        viewModel.trafficLiveData.observe(getViewLifecycleOwner(), arrListTraffic ->
                displayTrafficData(arrListTraffic));

        // When offline, no request is made and no progress dialog appears; instead the shared
        // session and connectivity popup handler is called with VISIBLE.
        if (NetgearUtils.isOnline(getActivity())) {
            showHideProgressDialog(getString(R.string.please_wait), View.VISIBLE);
            viewModel.loadTraffic(trafficId);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(View.VISIBLE);
        }
        return v;
    }

    /**
     * The getActivity check skips updates that arrive once the fragment is detached.
     */
    private void displayTrafficData(final List<ThreeBarDataModel> data) {
        if (getActivity() != null) {
            showHideProgressDialog("", View.GONE);
            // A fresh adapter is created for each emission, so every update redraws the whole
            // list, with bars scaled by the maximum the view model computes for this data.
            adapter = new ThreeBarListAdapter(getActivity());
            lv.setAdapter(adapter);
            adapter.addUpdateDataIntoList(data, viewModel.getMaxTrafficValue(data), 112);
            // Legends are made visible once data has arrived.
            llLegends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so viewModel is set before any lifecycle code can
        // use it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("id")) {
            trafficId = getArguments().getString("id");
        }
    }

    /**
     * to manage the different click events present in the header view
     */
    private void manageHeaderView(View v) {
        HeaderViewManager.getInstance().initializeHeaderView(null, v, false, CommonHeaderCodeUtils.manageHeaderClick(requireActivity()));
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.traffic_meter), getActivity());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setHeadingTextSize(getResources().getInteger(R.integer.header_txt_size__22));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings of the destroyed view.
        unbinder.unbind();
    }

    @Override
    public void handleErrorMessage(Object... objects) {
        // isAdded guards against callbacks arriving after the fragment has left its activity.
        if (getActivity() != null && isAdded()) {
            showHideProgressDialog("", View.GONE);
            // The first argument is read as the message; null or empty text falls back to the
            // generic error string.
            String errMsg = (String) objects[0];
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = getActivity().getString(R.string.some_error_occurred);
            }
            // Both dialog buttons press back, so dismissing the error also closes this screen.
            showCustomDialog(new CustomDialogBuilder.Builder()
                    .title("")
                    .boolIsNeedToShowTitle(false)
                    .strMsg(errMsg)
                    .boolIsNeedToMessage(true)
                    .btnMsg(getActivity().getString(R.string.ok))
                    .boolIsNeedToShowOKBtn(true)
                    .boolIsNeedToShowCrossButton(false)
                    .choiceDialogClickListener(new ChoiceDialogClickListener() {
                        @Override
                        public void onClickOfNegative() {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }

                        @Override
                        public void onClickOfPositive() {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }

                    })
                    .build());

        }
    }
}
