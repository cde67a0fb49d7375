/*
 * Builds a login-settings screen whose menu entries come from a string-array resource, filtered by
 * login mode and feature flags, and routes taps to the email, password or two-step screens. Each
 * navigation happens only when the network check passes; otherwise the shared error banner shows a
 * message and is handed to Util.hideErrorBanner. onCreate wires up the list, the banner and the
 * fingerprint switch, and onResume then calls updateSettingsMenu, which relies on disable_touch_id
 * having been assigned in onCreate. The switch writes its state into preferenceManager on every
 * checked change.
 */
package com.torvilor.commonaccount.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.AccountManagementMenuAdaptor;
import com.torvilor.commonaccount.util.Util;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class LoginSettingsActivity extends BaseActivity {

    /**
     * Shared by all three menu branches and assigned in onCreate before the list can receive a
     * click.
     */
    private TextView mErrorBanner;
    /**
     * Assigned in onCreate; updateSettingsMenu reads it from onResume, which the lifecycle always
     * runs after onCreate.
     */
    private Switch disable_touch_id;

    /**
     * Only the Facebook label is resized, and this runs as the last step of onCreate.
     */
    private void initView() {
        setTextSize((TextView)findViewById(R.id.tvFacebook));
    }

    /**
     * Compares the tapped label to the three title resources ignoring case; a label matching none
     * of them does nothing.
     */
    private void setLoginSettingMenuItems(String menuItem){
        if (menuItem.equalsIgnoreCase(getResources().getString(R.string.cam_title_activity_change_email))) {

            if (Util.isNetworkAvailable(this)) {
                mErrorBanner.setVisibility(View.GONE);
                Intent emailIntent = new Intent(getApplicationContext(), ChangeEmailActivity.class);
                // REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                // second copy on repeated taps.
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(emailIntent);
            } else {
                // The offline path keeps the user on this screen and only flashes the banner.
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }

        }else if (menuItem.equalsIgnoreCase(getResources().getString(R.string.cam_title_activity_change_password))) {

            if (Util.isNetworkAvailable(this)) {
                mErrorBanner.setVisibility(View.GONE);
                Intent passwordIntent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
                passwordIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(passwordIntent);
            } else {

                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }

        }else if (menuItem.equalsIgnoreCase(getResources().getString(R.string.cam_title_two_step_verfication))) {
            if (Util.isNetworkAvailable(this)) {
                mErrorBanner.setVisibility(View.GONE);
                Intent MFAIntent = new Intent(getApplicationContext(), MFASettingsActivity.class);
                MFAIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                startActivity(MFAIntent);
            } else {
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }
        }
    }

    /**
     * Chooses an sp size from the label length. For example, 31 characters gives 17, 29 gives 18,
     * 26 gives 19, and 25 or fewer gives 20. Empty text leaves the size unchanged.
     */
    private void setTextSize(TextView txtKey) {
        String txtValue = txtKey.getText().toString();

        if (txtValue !=null && !txtValue.isEmpty()) {
            int length = txtValue.length();
            // Longer labels get a smaller font so they fit
            if (length > 30) {
                txtKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else if (length > 28) {
                txtKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if (length > 25) {
                txtKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            } else {
                txtKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
        }
    }

    /**
     * Runs on each resume, so the touch-id row is recomputed whenever the screen returns. OTP
     * hybrid login hides the row before the touch-id and fingerprint checks are even made.
     */
    private void updateSettingsMenu() {
            // Facebook settings are always hidden
            findViewById(R.id.facebook_setting).setVisibility(View.GONE);
            findViewById(R.id.facebook_touchid_setting_divider_bottom).setVisibility(View.GONE);
            findViewById(R.id.facebook_touchid_setting_divider).setVisibility(View.GONE);

            if (preferenceManager.isLoginFromOTPHybrid()) {
                findViewById(R.id.touch_id_setting).setVisibility(View.GONE);
            } else if (cam.getTouchIdEnabled() && isFingerPrintAvailable()) {
                // Setting the checked state can fire the listener set in onCreate, which writes
                // the same value back to preferences.
                disable_touch_id.setChecked(preferenceManager.getAllowFingerprint());
                findViewById(R.id.touch_id_setting).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.touch_id_setting).setVisibility(View.GONE);

            }
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_activity_login_settings);
        setActionBarTitle(getString(R.string.cam_title_activity_login_settings), true);

        /* Error Banner */
        mErrorBanner = (TextView) findViewById(R.id.error_banner);

        // The array is copied into a LinkedList because the list from Arrays.asList is fixed-size
        // and remove would throw UnsupportedOperationException.
        final String accoumtMgtMenu [] = getResources().getStringArray(R.array.cam_login_settings_menu);
        final List<String> loginSettingMenuList = new LinkedList<>(Arrays.asList(accoumtMgtMenu));

        if (preferenceManager.isLoginFromOTPHybrid()) {
            // remove(Object) matches by exact string equality and does nothing when the entry is
            // absent, so array entries must equal these title resources exactly to be filtered.
            loginSettingMenuList.remove(getResources().getString(R.string.cam_title_activity_change_email));
            loginSettingMenuList.remove(getResources().getString(R.string.cam_title_activity_change_password));
        } else {
            if(!cam.getChangeEmailEnabled()) {
                loginSettingMenuList.remove(getResources().getString(R.string.cam_title_activity_change_email));
            }
        }

        // Boolean.TRUE.equals treats a null from getIsMfaConfig as false and avoids unboxing it.
        // The two-step entry stays only when both conditions are true.
        if(!(Boolean.TRUE.equals(cam.getIsMfaConfig()) && preferenceManager.getMFAGUIEnabled()) ) {
            loginSettingMenuList.remove(getResources().getString(R.string.cam_title_two_step_verfication));
        }


        // The same array feeds both the adapter and the click listener, so a click position always
        // indexes the label that was shown.
        final String[] newMenuItems = loginSettingMenuList.toArray(new String[0]);
        AccountManagementMenuAdaptor accountManagementMenuAdaptor = new AccountManagementMenuAdaptor(LoginSettingsActivity.this, newMenuItems);
        ListView listView = findViewById(R.id.loginSettingsMenu);
        listView.setAdapter(accountManagementMenuAdaptor);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 setLoginSettingMenuItems(newMenuItems[position]);
            }
        });

        TextView mDisconnect = (TextView)findViewById(R.id.disconnect_facebook);

        disable_touch_id =(Switch)findViewById(R.id.disable_touch_id);
        disable_touch_id.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                preferenceManager.setAllowFingerprint(isChecked);
            }
        });
        initView();
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSettingsMenu();
    }
}
