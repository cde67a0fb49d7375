/*
 * Lists the user's saved networks, lets them pick one as the current network, or opens a screen to
 * create a new one. Each onResume rebuilds the list from SaveGlobalInformation. The network
 * matching the stored network ID moves to the top. The list is then narrowed to a stored meshable
 * extender's networks and to the stored wireless region. Picking a row writes its ID, name and
 * region into the injected DataManager. In the add-device flow the screen then finishes with
 * RESULT_OK, and a successful create-network result is passed back the same way.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.AvailableNetworksAdapter;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.inject.Inject;

/**
 * Class to list the available networks
 */
public class AvailableNetworksActivity extends BaseActivity {

    private static final String TAG = AvailableNetworksActivity.class.getSimpleName();
    @Inject
    DataManager networkDataManager;
    @BindView(R.id.lvNetworks)
    ListView lvNetworks;
    @BindView(R.id.loading_progress)
    ProgressBar mPBar;
    @BindView(R.id.mTvChangeLocTxt)
    CustomTextView mTvChangeLocTxt;
    private Activity activity;
    /**
     * Set from the "fromScreen" extra; only "add_device_flow" makes a row tap close the screen,
     * and the value is also forwarded to the create-network screen.
     */
    private String fromScreen = "";
    private boolean isBulkAddition = false;
    /**
     * Backing list shared with the adapter built in onResume; populateNetworkList mutates this
     * same instance in place, so row positions and adapter contents stay aligned.
     */
    private ArrayList<GetNetworkModel> networkList = new ArrayList<>();
    private boolean isOrbiDevice = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger.android requires, so networkDataManager
        // is set before any lifecycle code uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_networks);
        ButterKnife.bind(this);
        activity = this;

        if (getIntent() != null && getIntent().hasExtra("fromScreen")) {
            fromScreen = getIntent().getStringExtra("fromScreen");
        }

        CommonCodeUtils.setColorFilter(mPBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.white_opacity));
        lvNetworks.setOnItemClickListener((parent, view, position, id) -> onNetworkItemSelected(parent, view, position, id));


        if (getIntent() != null && getIntent().hasExtra("isBulkAddition")) {
            isBulkAddition = getIntent().getBooleanExtra("isBulkAddition", false);
        }

        if (getIntent() != null && getIntent().hasExtra("isOrbiDevice")) {
            isOrbiDevice = getIntent().getBooleanExtra("isOrbiDevice", false);
        }

        updateLocationTextVisibility();

    }

    @OnClick({R.id.rlBack, R.id.tvBtnCreateNewNetwork})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                super.onBackPressed();
                break;
            case R.id.tvBtnCreateNewNetwork:
                openAddNetworkScreen();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh list on each resume keeps saved networks from being appended again on top of the
        // previous resume's entries.
        networkList = new ArrayList<>();
        AvailableNetworksAdapter networkAdapter = new AvailableNetworksAdapter(this, networkList);
        lvNetworks.setAdapter(networkAdapter);

        populateNetworkList();
    }

    private void populateNetworkList() {
        showNetworkList();

        LinkedHashMap<String, GetNetworkModel> savedNetworkList = SaveGlobalInformation.getSavedNetworkList();
        if (savedNetworkList != null) {
            GetNetworkModel defaultNetworkModel = new GetNetworkModel();

            // Copies the values in the map's iteration order, which for a LinkedHashMap is the
            // order the entries were put in.
            networkList.addAll(savedNetworkList.values());

            String defaultNetworkID = networkDataManager.getNetworkID();
            DiscoveredDeviceModel model = SaveGlobalInformation.getSingleMeshableExtenderModel();

            if (!networkList.isEmpty()) {
                int postionItem = -1;
                // Scans the whole list, so if several entries share the default ID the last one
                // wins; matches at indexes 1 and 3 leave postionItem at 3.
                for (int i = 0; i < networkList.size(); i++) {
                    if (networkList.get(i).getmNetworkId().equals(defaultNetworkID)) {
                        defaultNetworkModel = networkList.get(i);
                        postionItem = i;
                    }
                }

                // Moves the default network to the front: with [A, B, C] and default C, removing
                // index 2 and inserting at 0 gives [C, A, B].
                if (postionItem >= 0) {
                    networkList.remove(postionItem);
                    networkList.add(0, defaultNetworkModel);
                }

                // The extender filter runs before the region filter, so region matching only sees
                // the networks the extender belongs to, or the whole list if none matched.
                if (model != null) {
                    filterByDeviceNetworkIds(model);
                }
                filterByRegion();
            }

        } else {
            NetgearUtils.showErrorLog(TAG, " No Network List exists");
        }
    }

    private void filterByRegion() {
        ArrayList<GetNetworkModel> finalNetworkList = new ArrayList<>();
        // Region filtering applies only when NetgearUtils.sessionList is non-empty or
        // isFromGroupConfDeviceAddition is set; otherwise finalNetworkList stays empty and the
        // list is left as it was.
        if (!NetgearUtils.sessionList.isEmpty() || NetgearUtils.isFromGroupConfDeviceAddition) {
            for (GetNetworkModel model : networkList) {
                if (networkDataManager.getWireLessRegion().equals(model.getWirelessRegion())) {
                    finalNetworkList.add(model);
                }
            }
        }
        // An empty result keeps the unfiltered list instead of showing nothing, so a region with
        // no matching networks still shows all of them.
        if (!finalNetworkList.isEmpty()) {
            networkList.clear();
            networkList.addAll(finalNetworkList);
        }
    }

    private void filterByDeviceNetworkIds(DiscoveredDeviceModel model) {
        ArrayList<GetNetworkModel> finalNetworkList = new ArrayList<>();
        String[] deviceNetworkIdList = model.getNetworkId();
        // The result follows the order of the device's network IDs, not the list order, and IDs
        // are compared ignoring case; a null or empty ID array leaves the list unchanged.
        if (deviceNetworkIdList != null && deviceNetworkIdList.length > 0) {
            for (String deviceNetworkId : deviceNetworkIdList) {
                for (GetNetworkModel network : networkList) {
                    if (deviceNetworkId != null && deviceNetworkId.equalsIgnoreCase(network.getmNetworkId())) {
                        finalNetworkList.add(network);
                    }
                }
            }
        }

        if (!finalNetworkList.isEmpty()) {
            networkList.clear();
            networkList.addAll(finalNetworkList);
        }
    }

    private void openAddNetworkScreen() {

        Intent intent = new Intent(activity, AddNetworkScreen.class);
        intent.putExtra("fromScreen", fromScreen);
        intent.putExtra("isOrbiDevice", isOrbiDevice);
        // Request code 201 is matched in onActivityResult to pass a successful creation back to
        // this screen's caller.
        activity.startActivityForResult(intent, 201);
    }

    private void onNetworkItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only non-empty values overwrite the stored ID, name and region, so a network missing one
        // of them keeps the previously stored value for that item.
        if (!TextUtils.isEmpty(networkList.get(position).getmNetworkId())) {
            networkDataManager.setNetworkID(networkList.get(position).getmNetworkId());
        }

        if (!TextUtils.isEmpty(networkList.get(position).getmNetworkName())) {
            networkDataManager.setCurrentSelectedNetwork(networkList.get(position).getmNetworkName());
        }

        if (!TextUtils.isEmpty(networkList.get(position).getWirelessRegion())) {
            networkDataManager.setWireLessRegion(networkList.get(position).getWirelessRegion());
        }

        // Outside the add-device flow the screen stays open after a pick, with only the stored
        // selection changed.
        if (fromScreen.equalsIgnoreCase("add_device_flow")) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void updateLocationTextVisibility() {
        if (isBulkAddition) {
            mTvChangeLocTxt.setVisibility(View.VISIBLE);
        } else {
            mTvChangeLocTxt.setVisibility(View.GONE);
        }
    }

    private void showNetworkList() {
        mPBar.setVisibility(View.GONE);
        lvNetworks.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {

            // Forwards RESULT_OK to this screen's caller and closes, so creating a network also
            // ends the picking step.
            setResult(resultCode);
            finish();
        }
    }
}
