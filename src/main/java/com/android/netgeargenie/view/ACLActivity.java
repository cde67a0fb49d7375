/*
 * Builds the list screen from mac_authentication_layout: ButterKnife binds the add and remove
 * buttons and the expandable list, then a separately inflated header row carries the policy
 * spinner, policy layout, status switch and label. onCreate runs injection, layout, binding,
 * initView and setupPolicySpinner in that order, and each step relies on the one before it.
 * manageHeaderView is called from outside to set up the title bar for "ip_acl" or "mac_acl". The
 * field activity, set in initView, is shared by the spinner adapter, the header setup and the help
 * dialog, so those paths only work after onCreate.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import dagger.android.AndroidInjection;

import java.util.List;

/**
 * Screen for IP or MAC access control lists.
 */
public class ACLActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.mLlAddBtn)
    Button mLlAddBtn;
    @BindView(R.id.mLlRemoveBtn)
    Button mLlRemoveBtn;
    @BindView(R.id.mExpandableListView)
    AnimatedExpandableListView mExpandableListView;
    Spinner policySpinner;
    LinearLayout policySelectLayout;
    SwitchCompat macAuthSwitch;
    CustomTextView enableAclText;
    private Activity activity;
    /**
     * Positions in the list from NetgearUtils.getPolicyList; setupPolicySpinner starts the spinner
     * at indexOfAllow, position 0.
     */
    protected int indexOfAllow = 0;
    protected int indexOfDeny = 1;
    protected String mStrPolicySelected = "Allow ";
    protected String mStrServerPolicy = "Allow ";
    /**
     * Shown as the title bar's subheading by manageHeaderView, so it must be set before that call
     * or the subheading is empty.
     */
    protected String mStrWifiOrVlanName = "";

    /**
     * Needs initView to have run first, because it reads activity and policySpinner, which are
     * both assigned there.
     */
    private void setupPolicySpinner() {
        List<String> istrPolicy = NetgearUtils.getPolicyList();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.custom_spinner_row_item, istrPolicy);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        policySpinner.setAdapter(adapter);
        policySpinner.setSelection(indexOfAllow);
        policySpinner.setOnItemSelectedListener(this);
    }

    /**
     * activity must be assigned before anything else reads it. The header views are looked up
     * inside the inflated header rather than the content layout, which is why they are not
     * ButterKnife fields.
     */
    private void initView() {
        activity = this;
        View header = getLayoutInflater().inflate(R.layout.header_row_mac_acl, null);
        policySpinner = header.findViewById(R.id.mSpinnerPolicy);
        policySelectLayout = header.findViewById(R.id.mLlPolicySelect);
        macAuthSwitch = header.findViewById(R.id.mSwitchMacAuthStatus);
        enableAclText = header.findViewById(R.id.mTvEnableAcl);
        mExpandableListView.addHeaderView(header);
        // Starts in the non-editing state that enableDisableButton(false) produces, but only the
        // remove button is touched here.
        mLlRemoveBtn.setEnabled(false);
    }

    /**
     * While editing, the add button is disabled and the remove button enabled;
     * otherwise the other way round.
     *
     * @param edit whether the list is being edited
     */
    public void enableDisableButton(boolean edit) {
        if (edit) {
            mLlAddBtn.setEnabled(false);
            mLlRemoveBtn.setEnabled(true);
        } else {
            mLlAddBtn.setEnabled(true);
            mLlRemoveBtn.setEnabled(false);
        }
    }

    /**
     * Reads activity.getResources() directly, so calling it before onCreate has run initView fails
     * with a null activity.
     */
    public void manageHeaderView(String subHeadType) {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderViewClickListener(subHeadType));
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources().getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance().setSubHeading(true, mStrWifiOrVlanName);
        // The switch has no default, so any other value, for example "wifi", leaves the heading
        // unset while the subheading and side icons are still configured.
        switch (subHeadType) {
            case "ip_acl":
                HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.ip_filtering));
                break;
            case "mac_acl":
                HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.txt_heading_mac_acl_vlan_wifi));
                break;
        }
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, R.drawable.help_icon, "");
        HeaderViewManager.getInstance().setProgressLoader(false,true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection happens before super.onCreate so the base-class fields filled by the members
        // injector are ready for the superclass.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mac_authentication_layout);
        // Binding must follow setContentView, because the bound views are found in the window's
        // decor view, and initView then uses mExpandableListView and mLlRemoveBtn.
        ButterKnife.bind(this);
        initView();
        setupPolicySpinner();
    }

    /**
     * The right icon opens a help dialog chosen by the captured subHeadType, and the left icon
     * acts as back.
     */
    private HeaderViewClickListener createHeaderViewClickListener(final String subHeadType) {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderRightView() {
                // The IP help text is the starting value, so any type other than "mac_acl" shows
                // it; "mac_acl" swaps in the MAC authentication help.
                String helpContent = activity.getResources().getString(R.string.txt_ip_acl_heading_help_icon);
                switch (subHeadType) {
                    case "ip_acl":
                        helpContent = activity.getResources().getString(R.string.txt_ip_acl_heading_help_icon);
                        break;
                    case "mac_acl":
                        helpContent = activity.getResources().getString(R.string.txt_mac_authentication_help_info);
                        break;
                }
                NetgearUtils.openDialogWithTextContent(activity, helpContent, false);
            }

            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }
        };
    }

    /**
     * Empty, so toggling a view that reports here has no effect in this class.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Empty, so choosing a policy in the spinner changes no field here, including
     * mStrPolicySelected.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns "1" when the header switch is on and "0" otherwise; it needs initView to have found
     * macAuthSwitch.
     */
    public String getCurrentAclStatus() {
        return macAuthSwitch.isChecked() ? "1" : "0";
    }
}
