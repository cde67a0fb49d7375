/*
 * Creates or edits an organization on the cloud. In edit mode onCreate asks OrganizationViewModel
 * for the details, and showDetails copies them into the form when its LiveData emits. The
 * radio-style choices live in the deviceOwnership and frequency fields, kept in step with their
 * icons by updateOwnership and updateFrequency. onActivityResult reads a picked logo into
 * logoBytes. saveOrganization checks the name, packs the form into an
 * OrganizationDetailsModel.Details and queues a single multipart request; success flags
 * OrganizationList and closes the screen, and failure shows a warning.
 */
package com.android.netgeargenie.pro.organization;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.pro.ProInfoNavigator;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.custom.RoundedImageView;
import com.android.netgeargenie.webservicesjsonrequest.FileMultipartRequest;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import dagger.android.AndroidInjection;

/**
 * Adds an organization, or edits one (extras isEditOrg and ORGID): name, logo, device ownership
 * policy, e-mail/push/report recipients and the scheduled report (weekly or monthly). Save posts
 * the form with the logo as multipart (FileMultipartRequest, orgInfo body) to organization/v1/ for
 * a new organization and to organization/v1/orgInfo/ for an edited one. Recipients are sent as
 * role names ("admin", "owner", "manager"); flags as "1"/"0"; frequency "1" weekly, "2" monthly.
 */
public class AddEditOrganization extends BaseActivity implements ProInfoNavigator {

    /**
     * Request code that ties the image picker started in onClick to its answer in
     * onActivityResult.
     */
    private static final int PICK_LOGO = 101;

    @Inject
    DataManager dataManager;
    @Inject
    OrganizationViewModel organizationViewModel;

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before that call, so no
     * method may touch them earlier.
     */
    TextInputLayout mTlOrganizationName;
    TextInputEditText mEtOrganizationName;
    RoundedImageView mIvLogoOrg;
    ImageView mIvChoseFile;
    LinearLayout mLlOrgPolicy;
    ImageView mIvOrgPolicy;
    AppCompatCheckBox mCbAdminEmail;
    AppCompatCheckBox mCbApplyToAllOrg;
    AppCompatCheckBox mCbBusinessOwnerEmail;
    AppCompatCheckBox mCbManagerEmail;
    AppCompatCheckBox mCbAdminPush;
    AppCompatCheckBox mCbBusinessOwnerPush;
    AppCompatCheckBox mCbManagerPush;
    AppCompatCheckBox mCbAdminReport;
    AppCompatCheckBox mCbBusinessOwnerReport;
    AppCompatCheckBox mCbManagerReport;
    ImageView mIvAdmin;
    ImageView mIvBusinessOwner;
    SwitchCompat mSwitchScheduledReport;
    ImageView mIvWeekly;
    ImageView mIvMonthly;
    CustomButton mBtnSave;

    private boolean isEditOrg;
    /**
     * Stays empty unless the ORGID extra is present; it is used as the ID passed to the details
     * fetch and as the last URL segment of an edit save.
     */
    private String orgId = "";
    private String headerTitle = "";
    /** "1" the admin owns the devices, "2" the business owner. */
    private String deviceOwnership = "1";
    /**
     * Changed only through updateFrequency, which redraws the weekly and monthly icons to match.
     */
    private String frequency = "1";
    /**
     * Starts as an empty array rather than null, so FileMultipartRequest receives an array even
     * when no logo was picked.
     */
    private byte[] logoBytes = new byte[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so dataManager and organizationViewModel are set
        // before any lifecycle code reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_edit_organization);
        ButterKnife.bind(this);
        // The view model reports failures back through ProInfoNavigator (manageFailResponse,
        // showWarningPopUpOnApi), so the navigator is attached before any fetch starts.
        organizationViewModel.setNavigator(this);
        Intent intent = getIntent();
        // A missing headerTitle extra falls back to the add-organization title string.
        headerTitle = intent.getStringExtra("headerTitle") != null ? intent.getStringExtra("headerTitle") : getString(R.string.add_organization);
        isEditOrg = intent.getBooleanExtra("isEditOrg", false);
        if (intent.getStringExtra("ORGID") != null) {
            orgId = intent.getStringExtra("ORGID");
        }
        manageHeaderView();
        // Draws the default selections (admin ownership, weekly report); in edit mode showDetails
        // later overwrites them with the server values.
        updateOwnership("1");
        updateFrequency("1");
        // A null model, or one without details, leaves the form at its defaults.
        organizationViewModel.getOrganizationDetails().observe(this, model -> {
            if (model != null && model.getDetails() != null) {
                showDetails(model.getDetails());
            }
        });
        organizationViewModel.getErrorPopupCode().observe(this, this::showPopupForSessionInvalidAndNoInternetAccess);
        // Only edit mode loads existing data; add mode starts from the defaults set above.
        if (isEditOrg) {
            NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
            organizationViewModel.fetchOrganizationDetails(orgId);
        }
    }

    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(this, null, false, new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The back arrow asks for confirmation before leaving, and hands the positive
                // choice to BackOnPositiveListener.
                CustomDialogUtils.customAlertDialogWithGradiantBtn(AddEditOrganization.this, "",
                        getString(R.string.discard_organization_changes), getString(R.string.discard),
                        new BackOnPositiveListener(AddEditOrganization.this), true);
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        });
        HeaderViewManager.getInstance().setHeading(true, headerTitle);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, 0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private void showDetails(OrganizationDetailsModel.Details details) {
        mEtOrganizationName.setText(details.getOrgName());
        // An empty value falls back to "1". A value other than "1" or "2" would store the value
        // but draw both icons unselected.
        updateOwnership(TextUtils.isEmpty(details.getDeviceOwnership()) ? "1" : details.getDeviceOwnership());
        updateFrequency(TextUtils.isEmpty(details.getFrequency()) ? "1" : details.getFrequency());
        // Schedule and apply-to-all arrive as strings; any value other than "1", including null,
        // unchecks the control.
        mSwitchScheduledReport.setChecked("1".equals(details.isSchedule()));
        mCbApplyToAllOrg.setChecked("1".equals(details.getApplyToAllOrg()));
        // Each list is matched by role name. For example, an e-mail list of ["admin","manager"]
        // checks the admin and manager e-mail boxes and clears the owner box.
        List<String> email = details.getEmailRecipient();
        List<String> push = details.getPushRecipient();
        List<String> report = details.getRepRecipient();
        mCbAdminEmail.setChecked(email.contains("admin"));
        mCbBusinessOwnerEmail.setChecked(email.contains("owner"));
        mCbManagerEmail.setChecked(email.contains("manager"));
        mCbAdminPush.setChecked(push.contains("admin"));
        mCbBusinessOwnerPush.setChecked(push.contains("owner"));
        mCbManagerPush.setChecked(push.contains("manager"));
        mCbAdminReport.setChecked(report.contains("admin"));
        mCbBusinessOwnerReport.setChecked(report.contains("owner"));
        mCbManagerReport.setChecked(report.contains("manager"));
    }

    private void updateOwnership(String value) {
        deviceOwnership = value;
        // Both icons are redrawn on every call, so for "1" or "2" exactly one of them shows as
        // selected.
        mIvAdmin.setImageResource("1".equals(value) ? R.drawable.radio_selected_lifecycle : R.drawable.radio_unselected_lifecycle);
        mIvBusinessOwner.setImageResource("2".equals(value) ? R.drawable.radio_selected_lifecycle : R.drawable.radio_unselected_lifecycle);
    }

    private void updateFrequency(String value) {
        frequency = value;
        mIvWeekly.setImageResource("1".equals(value) ? R.drawable.radio_selected_lifecycle : R.drawable.radio_unselected_lifecycle);
        mIvMonthly.setImageResource("2".equals(value) ? R.drawable.radio_selected_lifecycle : R.drawable.radio_unselected_lifecycle);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mIvChoseFile) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, PICK_LOGO);
        } else if (id == R.id.mIvAdmin) {
            updateOwnership("1");
        } else if (id == R.id.mIvBusinessOwner) {
            updateOwnership("2");
        } else if (id == R.id.mIvWeekly) {
            updateFrequency("1");
        } else if (id == R.id.mIvMonthly) {
            updateFrequency("2");
        } else if (id == R.id.mLlOrgPolicyTile) {
            // Toggles the policy section: a visible section becomes GONE with a down arrow, and a
            // hidden one becomes VISIBLE with an up arrow.
            boolean open = mLlOrgPolicy.getVisibility() == View.VISIBLE;
            mLlOrgPolicy.setVisibility(open ? View.GONE : View.VISIBLE);
            mIvOrgPolicy.setImageResource(open ? R.drawable.arrow_black_down : R.drawable.arrow_black_up);
        } else if (id == R.id.mBtnSave) {
            saveOrganization();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a URI is read; a cancelled pick leaves the previous
        // logoBytes and preview in place.
        if (requestCode == PICK_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // try-with-resources closes the stream. If openInputStream returns null, the loop's in
            // != null test skips reading, so logoBytes becomes an empty array.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // Copies the file in chunks of up to 8192 bytes until read returns -1. For
                // example, a 20,000-byte file takes at least three reads, such as 8192, 8192 and
                // 3616 bytes.
                while (in != null && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                logoBytes = out.toByteArray();
                // decodeByteArray returns null for bytes it cannot decode, which clears the
                // preview while logoBytes still holds the raw data.
                mIvLogoOrg.setImageBitmap(BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length));
            } catch (Exception e) {
                NetgearUtils.showLog("AddEditOrganization", "logo: " + e.getMessage());
            }
        }
    }

    /**
     * Returns role names in a fixed order (admin, owner, manager), and an empty list when no box
     * is checked.
     */
    private List<String> recipients(AppCompatCheckBox admin, AppCompatCheckBox owner, AppCompatCheckBox manager) {
        List<String> list = new ArrayList<>();
        if (admin.isChecked()) list.add("admin");
        if (owner.isChecked()) list.add("owner");
        if (manager.isChecked()) list.add("manager");
        return list;
    }

    private void saveOrganization() {
        // getText may return null on an EditText, and a name made only of spaces trims to empty;
        // both cases fail the check below.
        String name = mEtOrganizationName.getText() == null ? "" : mEtOrganizationName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mTlOrganizationName.setError(getString(R.string.enter_organization_name));
            return;
        }
        // Clears an error left over from an earlier failed attempt before the request is built.
        mTlOrganizationName.setError(null);
        OrganizationDetailsModel.Details details = new OrganizationDetailsModel.Details();
        details.setOrgName(name);
        details.setDeviceOwnership(deviceOwnership);
        details.setFrequency(frequency);
        details.setSchedule(mSwitchScheduledReport.isChecked() ? "1" : "0");
        details.setApplyToAllOrg(mCbApplyToAllOrg.isChecked() ? "1" : "0");
        details.setEmailRecipient(recipients(mCbAdminEmail, mCbBusinessOwnerEmail, mCbManagerEmail));
        details.setPushRecipient(recipients(mCbAdminPush, mCbBusinessOwnerPush, mCbManagerPush));
        details.setRepRecipient(recipients(mCbAdminReport, mCbBusinessOwnerReport, mCbManagerReport));
        // Edit builds base + orgInfo path + account ID + "/" + orgId; add builds base + v1 path +
        // account ID, with no organization ID.
        String url = AppConstants.WEBSERVICE_API_URL + (isEditOrg
                ? JSON_APIkeyHelper.ORGANIZATIONINFO_API + dataManager.getAccountID() + "/" + orgId
                : JSON_APIkeyHelper.ORGANIZATION_V1 + dataManager.getAccountID());
        NetgearUtils.showProgressDialog(this, getString(R.string.please_wait), false);
        FileMultipartRequest request = new FileMultipartRequest(url, logoBytes, dataManager.getAccountID(),
                dataManager.getNetworkID(), dataManager.getAccessToken(), "", "", "", "", "", "", "", "", "",
                response -> {
                    NetgearUtils.hideProgressDialog();
                    // A static flag on OrganizationList records that a save succeeded; it is set
                    // before finish() returns to the previous screen.
                    OrganizationList.isFromAddEditOrg = true;
                    finish();
                },
                error -> {
                    NetgearUtils.hideProgressDialog();
                    // Any request error shows the generic message rather than text from the
                    // server.
                    showWarningPopUpOnApi(getString(R.string.some_error_occurred));
                }, this, false, "", details, true);
        AppController.getInstance().addToRequestQueue(request, "AddEditOrganization");
    }

    @Override
    public void manageFailResponse() {
        // Navigator callback for a failed call: it only hides the progress dialog and leaves the
        // form as it was.
        NetgearUtils.hideProgressDialog();
    }

    @Override
    public void showWarningPopUpOnApi(String message) {
        // The progress dialog is hidden before the warning dialog is shown.
        NetgearUtils.hideProgressDialog();
        CustomDialogUtils.customAlertDialogWithGradiantBtn(this, "", message, getString(R.string.ok), null, true);
    }
}
