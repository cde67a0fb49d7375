/*
 * Shows the static routes of one switch and opens the add/edit screen for them. The switch passed
 * in the "SWITCH" extra supplies the serial number, which serves as the header subtitle and as the
 * key for finding that switch again in each response. Every onResume asks RoutingVLANViewModel for
 * the route info of the session's network; the LiveData observers set up in onCreate drive the
 * loader, the error popups and the list refresh. updateSwitchList picks the switch with the
 * matching serial, and updateUI rebuilds the adapter from its routes by converting them through
 * Gson into the adapter's bean type. The header add button and a row click both start
 * ADDStaticRouteActivity with the route list, the device id and the adapter's default route.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.DefaultStaticRouteListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.StaticRouteInfo;
import com.android.netgeargenie.models.StaticRouteResponse;
import com.android.netgeargenie.models.SwitchListInfo;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.viewmodels.RoutingVLANViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.lang.reflect.Type;

import com.android.netgeargenie.staticroute.StaticRouteResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Receives row taps from DefaultStaticRouteListAdapter through onItemClick.
 */
public class DefaultStaticRouteActivity extends BaseActivity implements DefaultStaticRouteListAdapter.OnItemClickListener {
    @BindView(R.id.default_static_route_list)
    RecyclerView staticRouteRecyclerView;
    private Activity mActivity;
    /**
     * Serial number of the switch from the intent; it stays empty when the extra is absent, and
     * updateSwitchList also uses it as the match key.
     */
    private String mStrSubTitle = "";
    private RoutingVLANViewModel mRoutingVLANViewModel;

    /**
     * Starts as the switch from the intent and is replaced by the matching switch from each
     * response; its device id and serial go into the launched intents.
     */
    private SwitchListInfo mSwitchListInfo;
    /**
     * Rebuilt on every updateUI; the adapter is built from a Gson copy of this list in the same
     * order, so onItemClick indexes it by row position.
     */
    private ArrayList<StaticRouteInfo> mStaticRouteInfoList = new ArrayList<StaticRouteInfo>();
    private DefaultStaticRouteListAdapter mStaticRouteListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_static_route);
        ButterKnife.bind(this);
        this.mActivity = this;
        // Must run before manageHeaderView so the subtitle already holds the serial number.
        getIntents();
        manageHeaderView();

        // The ViewModel is scoped to this activity, and each observer below is tied to its
        // lifecycle, so no callbacks arrive after it is destroyed.
        mRoutingVLANViewModel = new ViewModelProvider(this).get(RoutingVLANViewModel.class);
        mRoutingVLANViewModel.getLoaderVisibility().observe(this, integer -> showHideProgressDialog(getString(R.string.please_wait), integer));
        mRoutingVLANViewModel.getErrorPopUpCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        mRoutingVLANViewModel.getResponseCodeWithMessage().observe(this, this::showPopUpWithMessage);
        // Each route info response replaces the list through updateSwitchList.
        mRoutingVLANViewModel.getStaticRouteInfo().observe(this, this::updateSwitchList);
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, manageHeaderClick());
        HeaderViewManager.getInstance().setHeading(true, getResources().getString(R.string.static_route));
        HeaderViewManager.getInstance().setSubHeading(true, mStrSubTitle);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.add_white_small, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private HeaderViewClickListener manageHeaderClick() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                Intent intent = new Intent(DefaultStaticRouteActivity.this, ADDStaticRouteActivity.class);
                // The add screen gets the current routes as "device_list"; the adapter's default
                // route, when present, is copied back from the adapter bean into a StaticRouteInfo
                // under "default".
                intent.putExtra("device_list", mStaticRouteInfoList);

                if (mStaticRouteListAdapter != null && mStaticRouteListAdapter.getStaticRouteInfo() != null) {
                    intent.putExtra("default", (StaticRouteInfo) convert(mStaticRouteListAdapter.getStaticRouteInfo(), StaticRouteInfo.class));
                }
                // Expects mSwitchListInfo to be set, from the intent or from a response.
                intent.putExtra("device_id", mSwitchListInfo.getDeviceId());
                startActivity(intent);
            }
        };
    }

    private void getIntents() {
        //get Intents
        Intent intent = getIntent();
        // Without "SWITCH", mSwitchListInfo stays null and the subtitle stays empty.
        if (intent.hasExtra("SWITCH")) {
            mSwitchListInfo = (SwitchListInfo) intent.getSerializableExtra("SWITCH");
            if (mSwitchListInfo != null && mSwitchListInfo.getSerialNo() != null) {
                mStrSubTitle = mSwitchListInfo.getSerialNo();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every resume, so it reloads when the user returns from the
        // add/edit screen.
        callGetStaticRouteInfoApi(mRoutingVLANViewModel);
    }

    private void callGetStaticRouteInfoApi(RoutingVLANViewModel mRoutingVLANViewModel) {
        // The result arrives through the getStaticRouteInfo observer registered in onCreate.
        mRoutingVLANViewModel.getRouteInfoApiCall(SessionManager.getInstance(mActivity).getNetworkID(), true);
    }


    /**
     * Example: the response holds switches with serials A and B and the subtitle is B, so
     * mSwitchListInfo becomes B and the list is rebuilt from B's routes. If no serial matches, the
     * UI is left as it was. A null or empty array redraws from the switch already held.
     */
    private void updateSwitchList(StaticRouteResponse mStaticRouteResponse) {
        SwitchListInfo[] switchListInfo = mStaticRouteResponse.getSwitchListInfo();
        if (switchListInfo != null && switchListInfo.length > 0) {
            ArrayList<SwitchListInfo> mSwitchListInfoList = new ArrayList<SwitchListInfo>(Arrays.asList(switchListInfo));

            for (SwitchListInfo mSwitchInfo : mSwitchListInfoList) {
                if (mSwitchInfo.getSerialNo().equals(mStrSubTitle)) {
                    this.mSwitchListInfo = mSwitchInfo;
                    updateUI();
                    break;
                }
            }
        } else {
            updateUI();
        }
    }

    private void updateUI() {
        if (mSwitchListInfo != null && mSwitchListInfo.getStaticRouteInfo() != null) {
            // Wrapping the array in an ArrayList gives a mutable list that can be passed as a
            // Serializable intent extra.
            mStaticRouteInfoList = new ArrayList<StaticRouteInfo>(Arrays.asList(mSwitchListInfo.getStaticRouteInfo()));
            // The Gson round trip with a TypeToken converts the StaticRouteInfo list into the
            // adapter's bean list; the anonymous TypeToken subclass keeps the generic element type
            // at runtime.
            mStaticRouteListAdapter = new DefaultStaticRouteListAdapter(mActivity, convert(mStaticRouteInfoList, new TypeToken<List<StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean>>() {}.getType()));
        } else {
            // With no switch or no routes, both the list and the adapter are empty, so rows from
            // an earlier response disappear.
            mStaticRouteInfoList = new ArrayList<StaticRouteInfo>();
            mStaticRouteListAdapter = new DefaultStaticRouteListAdapter(mActivity, convert(mStaticRouteInfoList, new TypeToken<List<StaticRouteResponseModel.SwitchListInfoBean.StaticRouteInfoBean>>() {}.getType()));
        }
        staticRouteRecyclerView.setAdapter(mStaticRouteListAdapter);
        staticRouteRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes mStaticRouteInfoList, which has the same order as the adapter's
        // rows.
        StaticRouteInfo info = mStaticRouteInfoList.get(position);
        Intent intent = new Intent(this, ADDStaticRouteActivity.class);
        // The edit flow passes the selected route under "SWITCH" plus "serialNo", which the header
        // add flow does not send.
        intent.putExtra("SWITCH", info);

        if (mStaticRouteListAdapter != null && mStaticRouteListAdapter.getStaticRouteInfo() != null) {
            intent.putExtra("default", (StaticRouteInfo) convert(mStaticRouteListAdapter.getStaticRouteInfo(), StaticRouteInfo.class));
        }
        intent.putExtra("serialNo", mSwitchListInfo.getSerialNo());
        intent.putExtra("device_list", mStaticRouteInfoList);
        intent.putExtra("device_id", mSwitchListInfo.getDeviceId());
        startActivity(intent);
    }

    /**
     * object[1] holds the response code string; an empty code, or one that maps to no message,
     * falls back to the generic error text.
     */
    private void showPopUpWithMessage(Object[] object) {
        String message = "";
        String responseCode = (String) object[1];
        if (!TextUtils.isEmpty(responseCode)) {
            message = MessagesAccToResponseCodes.getMessageAccToRespCode(getApplication(), responseCode);
        }

        message = TextUtils.isEmpty(message) ? getString(R.string.some_error_occurred) : message;

        CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity,
                mActivity.getResources().getString(R.string.txt_heading_alert_warning)
                , false, message, true, mActivity.getResources().getString(R.string.ok), true, null, true);

    }

    /** The list adapter holds StaticRouteResponseModel beans, which carry the same fields as the models here. */
    private static <T> T convert(Object source, Type type) {
        // The source is serialized to JSON and parsed into the target type, so fields are copied
        // by matching JSON names and any target field without a match keeps its default.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(source), type);
    }
}
