/*
 * Shows the account-deletion information screen, where the delete button stays disabled and dimmed
 * until the user checks the acceptance box. A click opens the deletion URL from string resources
 * in an external viewer and closes this screen; without network it shows an error banner instead.
 * Events under CAM_MY_ACCOUNT_DELETE are recorded for agreeing, clicking, going back and failing
 * to open the page.
 */
package com.torvilor.commonaccount.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.ButtonWithCircularProgress;
import com.torvilor.commonaccount.util.Util;

public class DeleteAccountInfoAct extends BaseActivity {

    private ButtonWithCircularProgress mButtonDeleteAcc;
    private CheckBox mCheckAccept;
    private TextView mErrorBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_act_delete_account_info);
        setActionBarTitle(getResources().getString(R.string.cam_title_toolbar_delete_netgear_account), true);
        initViews();
        handleClick();
    }

    private void handleClick() {
        // Wires the button to openWebPage and ties the button's enabled state to the checkbox.
        mButtonDeleteAcc.setOnClickListener(v -> openWebPage());

        mCheckAccept.setOnCheckedChangeListener((buttonView, isChecked) -> enableActionButton(isChecked));
    }

    /**
     * The enabled flag and the alpha always change together. The agreement event is recorded each
     * time the box becomes checked, not when it is unchecked.
     */
    private void enableActionButton(boolean enabled) {
        mButtonDeleteAcc.setEnabled(enabled);

        if (enabled == true) {
            Util.removeButtonAlpha(mButtonDeleteAcc);
            Util.addGlassboxEvent("CAM_MY_ACCOUNT_DELETE","cta_delete_terms_agreed",null);
        } else {
            Util.setButtonAlpha(mButtonDeleteAcc);
        }
    }

    private void initViews() {
        mCheckAccept = findViewById(R.id.check_accept);
        mButtonDeleteAcc = findViewById(R.id.action_delete_account);
        mErrorBanner =  findViewById(R.id.error_banner);
        // Starts disabled so the box must be checked before the button responds.
        enableActionButton(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is recorded after the default back handling runs.
        Util.addGlassboxEvent("CAM_MY_ACCOUNT_DELETE","cta_back",null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home ){
            onBackPressed();
            return true;
        }
        super.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    private void openWebPage() {

        // The network check comes first; when offline, only the banner is shown and no event is
        // recorded.
        if(Util.isNetworkAvailable(this)){
            try {
                Util.addGlassboxEvent("CAM_MY_ACCOUNT_DELETE","cta_delete",null);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.cam_delete_acc_url)));
                startActivity(intent);

                // The screen is closed once the viewer is started, so returning does not land back
                // here.
                finish();
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();

                Toast.makeText(this, getString(R.string.cam_delete_acc_install_browser), Toast.LENGTH_SHORT).show();
                Util.addGlassboxEvent("CAM_MY_ACCOUNT_DELETE","cta_failure","No Internet Connection");

            }
        } else {
            mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
            mErrorBanner.setVisibility(View.VISIBLE);
            Util.hideErrorBanner(mErrorBanner);
        }
    }

}
