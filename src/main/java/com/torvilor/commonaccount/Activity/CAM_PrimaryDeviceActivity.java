/*
 * Hosts the two-step verification device screens in R.id.fragment_container and picks the first
 * fragment from the launch intent. With "openDetail" true it opens the device list and passes the
 * parcelable "factorsToBeRemoved" item through. Otherwise it opens the primary device selection.
 * The back key and the home arrow both go through onBackPressed, which returns result code 30 to
 * the caller unless the device list is showing.
 */
package com.torvilor.commonaccount.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Fragment.CAM_DeviceListFragment;
import com.torvilor.commonaccount.Fragment.CAM_SelectPrimaryDeviceFragment;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.R;

public class CAM_PrimaryDeviceActivity extends BaseActivity {

    /**
     * Both fields keep false and null when there is no intent, and in that case initViews opens
     * the selection fragment.
     */
    private boolean openDetail;
    private Item itemList;

    @Override
    public void onBackPressed() {
        // When the device list is showing, the default back handling runs. From any other
        // fragment, the caller receives result 30 with "backButtonClick" set to true, and this
        // activity closes.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CAM_DeviceListFragment)
            super.onBackPressed();
        else {
            Intent intent = new Intent();
            intent.putExtra("backButtonClick", true);
            setResult(30, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActionBarTitle(getResources().getString(R.string.cam_title_two_step_verfication), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_select_new_primary_layout);
        if (getIntent() != null) {
            openDetail = getIntent().getBooleanExtra("openDetail", false);
            itemList = getIntent().getParcelableExtra("factorsToBeRemoved");
        }
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves exactly like a hardware back press, including the
        // result-code path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        if (openDetail) {
            Fragment deviceListFragment = new CAM_DeviceListFragment();
            Bundle args = new Bundle();
            // The argument keys match the intent extras, so the fragment gets the same item and
            // flag this activity was started with.
            args.putParcelable("factorsToBeRemoved", itemList);
            args.putBoolean("openDetail", openDetail);
            deviceListFragment.setArguments(args);
            openFragment(deviceListFragment, false);
        } else
            openFragment(new CAM_SelectPrimaryDeviceFragment(), false);
    }


}
