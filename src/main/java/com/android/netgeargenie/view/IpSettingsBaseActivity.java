/*
 * Shows a device's IP settings (IP address, subnet mask, gateway, management VLAN and first DNS
 * server), with a switch that locks all five fields while on, and checks for changes when the user
 * leaves. onCreate binds the views and the switch listener, then builds a header whose back arrow
 * runs saveInfoBeforeLeaving. updateUI fills the fields from a device model. saveInfoBeforeLeaving
 * reads the fields back into the new* fields and compares them with the mDeviceInfo field to set
 * the *NeedToUpdate flags. It then either finishes or opens a save/discard dialog whose listener
 * comes from handleNeedToCallAPIListener.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.GetDeviceInfoModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;

public class IpSettingsBaseActivity extends BaseActivity
{
	private String TAG = IpSettingsBaseActivity.class.getSimpleName();
	private Activity mActivity;

	protected TextInputLayout layout_subnet_mask, layout_gateway_address, layout_dns_server;
	protected TextInputEditText subnet_mask, gateway_address, dns_server;
	protected EditText ip_address, management_vlan;
	protected SwitchCompat ip_address_switch;
	/**
	 * Baseline for saveInfoBeforeLeaving; when it is null no flag is set, so leaving counts as a
	 * change only if the switch is on.
	 */
	protected GetDeviceInfoModel mDeviceInfo;
	protected String newIPAddress = "", newSubnetMask = "", newGatewayAddress = "", newDnsServer = "";
	/**
	 * A flag is recomputed only for a field the user left non-empty, so an emptied field keeps the
	 * flag's previous value, which is false on first use.
	 */
	protected boolean ipAddressNeedToUpdate = false, subnetMaskNeedToUpdate = false, gatewayAddressNeedToUpdate = false, mgmtVlanNeedToUpdate = false, dnsServerNeedToUpdate = false;
	protected int newMgmtVlan;
	protected int protocolmode;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mActivity = this;

		setContentView(R.layout.device_ip_address);

		// The views must be bound before updateUI runs, since updateUI writes into them without
		// null checks.
		initializeView();
		manageHeaderView();
		NetgearUtils.statusBarColor(mActivity,true);
	}


	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/**
	 * manageHeaderView reads mDeviceName once, in onCreate, so the heading shows the value the
	 * field holds at that moment.
	 */
	protected String mDeviceName = "",
			mSerilNo = "";


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}


	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
	}


	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}




	//------------------------------------------------------------------------------------------------------------------
	// Header View
	//------------------------------------------------------------------------------------------------------------------

	private void manageHeaderView()
	{
		// Passing manageHeaderClick() here sends the header's back arrow through the change check
		// instead of closing the screen directly.
		HeaderViewManager.getInstance().initializeHeaderView(mActivity, null, false, manageHeaderClick());
		HeaderViewManager.getInstance().setHeading(true, mDeviceName);
		HeaderViewManager.getInstance().setHeadingTextSize(18);
		HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(mActivity).getCurrentSelectedNetwork());
		HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
		HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");
	}


	private HeaderViewClickListener manageHeaderClick()
	{
		return new HeaderViewClickListener()
		{
			@Override
			public void onClickOfHeaderLeftView()
			{
				saveInfoBeforeLeaving();
			}

			@Override
			public void onClickOfHeaderRightView()
			{

			}

		};
	}


	//------------------------------------------------------------------------------------------------------------------
	// Views
	//------------------------------------------------------------------------------------------------------------------

	private void initializeView()
	{
		layout_subnet_mask = findViewById(R.id.layout_subnet_mask);
		layout_gateway_address = findViewById(R.id.layout_gateway_address);
		layout_dns_server = findViewById(R.id.layout_dns_server);
		subnet_mask = findViewById(R.id.subnet_mask);
		gateway_address = findViewById(R.id.gateway_address);
		dns_server = findViewById(R.id.dns_server);
		ip_address_switch = findViewById(R.id.ip_address_switch);
		ip_address = findViewById(R.id.ip_address);
		management_vlan = findViewById(R.id.management_vlan);

		// Switch on disables all five fields and switch off enables them. updateUI sets the same
		// states itself because setChecked fires this listener only when the checked state
		// actually changes.
		ip_address_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				// The switch is enabled/on
				ip_address.setEnabled(false);
				gateway_address.setEnabled(false);
				management_vlan.setEnabled(false);
				subnet_mask.setEnabled(false);
				dns_server.setEnabled(false);
			} else {
				ip_address.setEnabled(true);
				gateway_address.setEnabled(true);
				management_vlan.setEnabled(true);
				subnet_mask.setEnabled(true);
				dns_server.setEnabled(true);
			}
		});
	}



	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A touch that no view consumed hides the soft keyboard of the focused view, and returning
		// true marks every such event as handled.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		return true;
	}


	//------------------------------------------------------------------------------------------------------------------


	@Override
	protected void onPause()
	{
		super.onPause();
	}



	//------------------------------------------------------------------------------------------------------------------
	// Services Interaction
	//------------------------------------------------------------------------------------------------------------------

	protected void updateUI(GetDeviceInfoModel mDeviceInfo)
	{

		// The parameter shadows the mDeviceInfo field and only the argument is read. A null model
		// leaves the text alone but still reaches the else branch below, which unchecks the switch
		// and enables every field.
		if (mDeviceInfo != null) {
			subnet_mask.setText(mDeviceInfo.getSubnetMask());
			gateway_address.setText(mDeviceInfo.getDefaultGateway());
			ip_address.setText(mDeviceInfo.getIpAddress());
			management_vlan.setText(mDeviceInfo.getMgmtVlanId());
		}

		// Protocol mode "3" is the switched-on state, matching the 3 that saveInfoBeforeLeaving
		// derives from the switch; any other value, including null, shows the switch off.
		if (mDeviceInfo != null && "3".equals(mDeviceInfo.getProtocolMode())) {
			ip_address_switch.setChecked(true);
			ip_address.setEnabled(false);
			gateway_address.setEnabled(false);
			management_vlan.setEnabled(false);
			subnet_mask.setEnabled(false);
			dns_server.setEnabled(false);
		} else {
			ip_address_switch.setChecked(false);
			ip_address.setEnabled(true);
			gateway_address.setEnabled(true);
			management_vlan.setEnabled(true);
			subnet_mask.setEnabled(true);
			dns_server.setEnabled(true);
		}

		/** Show the first DNS server */

		if (mDeviceInfo != null && mDeviceInfo.getDnsServer() != null && mDeviceInfo.getDnsServer().size() != 0) {

		// Only the first DNS entry is shown; with a null or empty list the field keeps its current
		// text.
		dns_server.setText(mDeviceInfo.getDnsServer().get(0));


		}
	}



	//------------------------------------------------------------------------------------------------------------------
	// Save Data
	//------------------------------------------------------------------------------------------------------------------
	private void saveInfoBeforeLeaving()
	{
		NetgearUtils.keyboardDown(mActivity);
		newIPAddress = ip_address.getText().toString().trim();
		newSubnetMask = subnet_mask.getText().toString().trim();
		newGatewayAddress = gateway_address.getText().toString().trim();

		// Empty and non-numeric text both become 0, e.g. "12a" throws NumberFormatException and
		// gives 0. "-5" parses to -5 but fails the later > 0 test, so it is never compared.
		if (management_vlan.getText().toString() != null && !management_vlan.getText().toString().trim().isEmpty()) {
			try {
				newMgmtVlan = Integer.parseInt(management_vlan.getText().toString().trim());
			} catch (NumberFormatException e) {
				newMgmtVlan = 0;
			}
		} else {
			newMgmtVlan = 0;
		}


		// Emptiness is tested before trimming, so "  " passes the test, trims to "" and is then
		// treated as no entry.
		if (dns_server.getText().toString() != null && !dns_server.getText().toString().isEmpty()) {
			newDnsServer = dns_server.getText().toString().trim();
		} else {
			newDnsServer ="";
		}
		if (ip_address_switch.isChecked()) {
			// 3 when the switch is on, 1 otherwise. A switch that no longer matches the device's
			// mode counts as a change below.
			protocolmode = 3;
		} else {
			protocolmode = 1;
		}



			/** Check update data */

			if (mDeviceInfo != null) {
				if (!newIPAddress.isEmpty()) {
					if (!newIPAddress.equals(mDeviceInfo.getIpAddress())) {
						ipAddressNeedToUpdate = true;
					} else {
						ipAddressNeedToUpdate = false;
					}
				}

				if (!newDnsServer.isEmpty()) {
					// With no DNS list in the model, any entered server counts as a change;
					// otherwise only the first entry is compared, the one updateUI displayed.
					if (mDeviceInfo.getDnsServer() == null || mDeviceInfo.getDnsServer().isEmpty()
							|| !newDnsServer.equals(mDeviceInfo.getDnsServer().get(0))) {
						dnsServerNeedToUpdate = true;
					} else {
						dnsServerNeedToUpdate = false;
					}
				}



				if (!newSubnetMask.isEmpty()) {
					if (!newSubnetMask.equals(mDeviceInfo.getSubnetMask())) {
						subnetMaskNeedToUpdate = true;
					} else {
						subnetMaskNeedToUpdate = false;
					}
				}

				if (!newGatewayAddress.isEmpty()) {
					if (!newGatewayAddress.equals(mDeviceInfo.getDefaultGateway())) {
						gatewayAddressNeedToUpdate = true;
					} else {
						gatewayAddressNeedToUpdate = false;
					}
				}

				if (newMgmtVlan > 0) {
					try {
						// Model VLAN text that does not parse, including null, counts as a change,
						// e.g. entry 10 against "" sets the flag.
						if (newMgmtVlan != Integer.parseInt(mDeviceInfo.getMgmtVlanId())) {
							mgmtVlanNeedToUpdate = true;
						} else {
							mgmtVlanNeedToUpdate = false;
						}
					} catch (NumberFormatException e) {
						mgmtVlanNeedToUpdate = true;
					}
				}




		}

		// Finishes silently only when no flag is set and the switch still matches the model's
		// mode, where a null model counts as off. Otherwise it opens the Save/Discard dialog with
		// the flags and values captured now.
		if (!ipAddressNeedToUpdate && !subnetMaskNeedToUpdate && !dnsServerNeedToUpdate && !gatewayAddressNeedToUpdate && !mgmtVlanNeedToUpdate
				&& ip_address_switch.isChecked() == (mDeviceInfo != null && "3".equals(mDeviceInfo.getProtocolMode()))) {
			NetgearUtils.showErrorLog(TAG, " No changes done.");
			mActivity.finish();
		} else {
			CustomDialogUtils.customChoiceDialog(mActivity, mActivity.getResources().getString(R.string.changes_will_not_be_able_to_save),
					mActivity.getResources().getString(R.string.changes_will_not_be_able_to_save_msg),
					mActivity.getResources().getString(R.string.save),
					mActivity.getResources().getString(R.string.DISCARD),
					handleNeedToCallAPIListener(ipAddressNeedToUpdate, subnetMaskNeedToUpdate, dnsServerNeedToUpdate, gatewayAddressNeedToUpdate, mgmtVlanNeedToUpdate, newIPAddress, newSubnetMask, newDnsServer, newGatewayAddress, newMgmtVlan));
		}
	}




	/**
	 * Discard finishes the screen. Save reads the account ID and token from the session and
	 * finishes only when none of the five captured flags is set, which happens when the switch
	 * alone differs from the model. protocolmode is not among the captured values.
	 */
	public ChoiceDialogClickListener handleNeedToCallAPIListener(boolean ipAddressNeedToUpdate, boolean subnetMaskNeedToUpdate, boolean dnsServerNeedToUpdate, boolean gatewayAddressNeedToUpdate, boolean mgmtVlanNeedToUpdate, String newIPAddress, String newSubnetMask, String newDnsServer, String newGatewayAddress, int newMgmtVlan)
	{
		return new ChoiceDialogClickListener()
		{
			@Override
			public void onClickOfPositive()
			{
				String mGuidUrl = SessionManager.getInstance(mActivity).getAccountID(),
						mAccessToken = SessionManager.getInstance(mActivity).getToken();


				{
					if (!ipAddressNeedToUpdate && !subnetMaskNeedToUpdate && !dnsServerNeedToUpdate && !gatewayAddressNeedToUpdate && !mgmtVlanNeedToUpdate) {
						NetgearUtils.showErrorLog(TAG, "No changes detected.");
						mActivity.finish();
					}
				}
			}




			@Override
			public void onClickOfNegative()
			{
				mActivity.finish();
			}
		};
	}



}
