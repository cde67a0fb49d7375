/*
 * Manages a signed-in user's two-step verification. A switch turns MFA on or off through a server
 * call, and two rows list the user's push and SMS factors. Each row opens a SegmentFragment where
 * a factor can be removed, renamed or made primary. On create, loadRecovery(0) fetches recovery
 * data and refreshes the cached factors. Each refresh comes back through onUpdatedFactors, which
 * redraws the rows with updateFactorsList and then pops or refreshes stacked fragments in
 * handleFragmentsCallback. Whenever the code sets the switch itself, it detaches
 * mDisableMfaListener first so that no server request fires. Choosing a new primary factor is
 * handed to CAM_PrimaryDeviceActivity, and its return triggers another factor refresh in
 * onActivityResult.
 */
package com.torvilor.commonaccount.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvilor.commonaccount.AccountRecoveryHandlerListener;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Fragment.EditNickNameFragment;
import com.torvilor.commonaccount.Fragment.EnterPhoneNumberFragment;
import com.torvilor.commonaccount.Fragment.SegmentFragment;
import com.torvilor.commonaccount.Fragment.VerifyIdentityFragment;
import com.torvilor.commonaccount.Model.Mfa.Item;
import com.torvilor.commonaccount.Model.Mfa.MfaResponse;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.Model.OneCloud.OneCloudResponse;
import com.torvilor.commonaccount.OnDeviceItemClickListener;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.handleResponseParsingListener;
import com.torvilor.commonaccount.recovery.RecoveryModelArc;
import com.torvilor.commonaccount.util.Constants;
import com.torvilor.commonaccount.util.Util;

import java.util.ArrayList;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the listener for its own fragments (phone entry, identity check, device item options,
 * nickname edits) and for CommonAccountManager factor refreshes, so all server calls and UI
 * updates for this flow run here.
 */
public class MFASettingsActivity extends BaseActivity implements EnterPhoneNumberFragment.OnEnterPhoneNumberListener, VerifyIdentityFragment.OnVerifyIdentityListener, OnDeviceItemClickListener, CommonAccountManager.OnUpdatedFactorsListener {
	private TextView mErrorBanner;
	/**
	 * Request code for CAM_PrimaryDeviceActivity when a primary factor is being removed;
	 * onActivityResult matches it to refresh factors.
	 */
	public static final int REMOVE_FACTOR = 10;
	/**
	 * Request code for CAM_PrimaryDeviceActivity when no factor is primary and one must be picked.
	 */
	public static final int SET_PRIMARY = 20;
	private TextView mTrustedDevice, mSmsDevice;
	private RelativeLayout parentDeviceList;
	private Switch disable_mfa;
	/**
	 * Request code for the MultiFactorAuthentication screen opened by moveTo2FAPage; its return
	 * refreshes both profile and factors.
	 */
	private static final int MFA_REQUEST = 1;
	/**
	 * Distinct, non-empty application names of PUSH and SMS factors, rebuilt by updateDataOnUI on
	 * each refresh. handleFragmentsCallback pops the open segment screen when its list turns out
	 * empty.
	 */
	private ArrayList<String> pushSegmentList, smsSegmentList;
	private Activity mActivity = null;
	/**
	 * Built once in initViews and reused; it is shown only when the user switches MFA off.
	 */
	private Dialog dialogDisableMfa;
	private CompoundButton.OnCheckedChangeListener mDisableMfaListener;
	/**
	 * 1 while the trusted-device (push) segment is open, 0 for the SMS segment; setClickable uses
	 * it to choose the action bar title.
	 */
	private int check;
	private TextView mNoVerificationMethodAvailable;
	/**
	 * Set by updateFactorsList when the account has no MFA factors but the login factor list is
	 * non-empty. loadRecovery then sends the enable request directly instead of opening the
	 * MultiFactorAuthentication screen.
	 */
	private boolean camNoVerificationButEmail = false;
	private MfaResponse mfaResponseData;
	/**
	 * Replaced on each updateFactorsList with the first list of cached MFA factors. Positions
	 * passed in by SegmentFragment index into this list.
	 */
	private ArrayList<Item> factors = new ArrayList<>();
	private ArrayList<Item> factorsNonPrimary = new ArrayList<>();
	private EditNickNameFragment editNickNameFragment;
	/**
	 * False from the moment a phone number is entered until onVerifyIdentity reports a valid code.
	 * While false and online, onResume leaves the switch untouched.
	 */
	private boolean isOtpVerified = true;
	private String TAG = MFASettingsActivity.class.getSimpleName();
	/**
	 * Set when a factor refresh or nickname update arrives while the app is in the background, so
	 * onPostResume can run handleFragmentsCallback again once fragment transactions are allowed.
	 */
	private boolean mReturningWithResult = false;
	/**
	 * Becomes true after the user picks an option on a device item. From then on, factor refreshes
	 * update the segment screen instead of clearing the whole back stack.
	 */
	private boolean isOptionsSelected = false;
	/**
	 * Passed to SegmentFragment.updateAdapter so the refreshed list knows the change came from a
	 * removal.
	 */
	private boolean isFromRemoveDevice = false;
	/**
	 * Tells handleFragmentsCallback which segment list (push or SMS) belongs to the open
	 * SegmentFragment.
	 */
	private boolean isPushSelected = false;
	/**
	 * Taken from the isDirectOpen2FAScreen extra; onBackPressed only reports the 2FA-screen exit
	 * event when it is true.
	 */
	private boolean is2faScreenOpen = false;

	@Override
	public void enableDisableActionBar(boolean enable) {
		super.enableDisableActionBar(enable);
	}

	/**
	 * Leaving by back press has two paths. When the activity was opened by redirect
	 * (showFactorsListDirectly), the whole activity finishes. Otherwise the default back handling
	 * pops a fragment, and setClickable restores the title and row clickability for whatever is
	 * now on top.
	 */
	@Override
	public void onBackPressed() {
		if (is2faScreenOpen) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			int count = fragmentManager.getBackStackEntryCount();
			if (cam.getCamSdkEvents() != null) {
				// A back stack count of zero means this press leaves the activity itself rather
				// than a stacked fragment, so the SDK event listener is told the 2FA screen is
				// closing.
				if (count == 0) {
					cam.getCamSdkEvents().onCAMExit2FAScreen();
				}
			}
		}
		// showFactorsListDirectly is a static flag in Constants. getIntentValues sets it from the
		// USER_REDIRECT extra each time the activity is created.
		if (Constants.showFactorsListDirectly) {
			finish();
		} else {
			super.onBackPressed();
			setClickable();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cam_activity_mfa_settings);
		// mActivity must be set before initViews, because createMFAConfirmationDialog builds its
		// dialog only when mActivity is non-null.
		mActivity = MFASettingsActivity.this;
		// Intent flags are read before loadRecovery so that showFactorsListDirectly is set before
		// the first factor refresh checks it.
		getIntentValues();
		initViews();
		// Runs after initViews because loadRecovery disables the switch and writes to the error
		// banner. It also runs before setEnableDisableListener, so listener-guarded calls during
		// loading only reattach whatever mDisableMfaListener holds at that moment.
		loadRecovery(0);
		cam.setOnUpdatedFactorsListener(this);
		setEnableDisableListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so factor and profile updates no longer call into a destroyed activity.
		cam.setOnUpdatedFactorsListener(null);
		cam.setOnUpdatedProfileListener(null);
		// Clears the flag that moveTo2FAPage sets, so a later screen does not think the MFA flow
		// came from account management.
		preferenceManager.mfaFlowFromAccMGMT(false);
	}

	@Override
	public void onEnterPhoneNumber(String phoneCode, String countryCode) {
		// Marks the new phone number as unverified. The SMS VerifyIdentityFragment pushed next
		// reports back through onVerifyIdentity, which clears this again on success.
		isOtpVerified = false;
		openFragment(VerifyIdentityFragment.newInstance(preferenceManager.getToken(), phoneCode, "SMS", countryCode, null, false), true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar home button goes through onBackPressed so it follows the same
			// finish-or-pop rules as the hardware back key.
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		try {
			// The flag is cleared before the call, so a throw inside handleFragmentsCallback
			// cannot make it run again on every resume.
			if (mReturningWithResult) {
				mReturningWithResult = false;
				handleFragmentsCallback();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The phone-entry fragment is looked up by tag, since visibility is what matters for it,
		// while the other two screens are checked by what currently fills the fragment container.
		EnterPhoneNumberFragment enterPhoneNumberFragment = (EnterPhoneNumberFragment) getSupportFragmentManager().findFragmentByTag(EnterPhoneNumberFragment.class.getSimpleName());
		Fragment visibleFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		boolean isTrue = visibleFragment instanceof SegmentFragment || (enterPhoneNumberFragment != null && enterPhoneNumberFragment.isVisible()) || visibleFragment instanceof EditNickNameFragment;
		// The switch and the main title are resynced only when the main list is showing. With a
		// segment, phone-entry or nickname screen on top, their own titles are left alone.
		if (!isTrue) {
			// Detaching the listener here keeps setChecked from being taken as a user toggle and
			// sending an enable or disable request.
			disable_mfa.setOnCheckedChangeListener(null);
			setActionBarTitle(getString(R.string.cam_title_two_step_verfication), true);
			if (Util.isNetworkAvailable(this)) {
				mErrorBanner.setVisibility(View.GONE);
				// Online, the switch is resynced only after OTP verification is complete. Offline,
				// it is resynced whenever the confirmation dialog is not showing. Example: with
				// isOtpVerified false, online skips the sync and offline still restores the cached
				// MFA value.
				if (isOtpVerified) {
					// Skipped while the disable confirmation dialog is open, so the user's pending
					// choice is not overwritten under it.
					if (dialogDisableMfa != null && !dialogDisableMfa.isShowing()) {
						Data userInfo = preferenceManager.getUserInfo();
						if (userInfo != null && userInfo.getMfa() != null) {
							disable_mfa.setChecked(userInfo.getMfa());
						}
					}
				}
			} else if (dialogDisableMfa != null && !dialogDisableMfa.isShowing()) {
				Data userInfo = preferenceManager.getUserInfo();
				if (userInfo != null && userInfo.getMfa() != null) {
					disable_mfa.setChecked(userInfo.getMfa());
				}
			}
			disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
		}
		// Registered again on every resume because onActivityResult and onCreate also set this
		// listener and a prior screen may have replaced it.
		cam.setOnUpdatedFactorsListener(this);
	}

	@Override
	public void onUpdatedFactors() {
		try {
			// A refresh arriving in the background sets the deferral flag, but the work below
			// still runs now. onPostResume repeats handleFragmentsCallback in case the fragment
			// transactions here were refused.
			if (!mReturningWithResult) {
				if (CommonAccountManager.isAppInBackground) {
					mReturningWithResult = true;
				}
			}
			// Order matters: the rows and segment lists are rebuilt first, so
			// handleFragmentsCallback sees the new factors when deciding whether to refresh or pop
			// the segment screen.
			updateFactorsList();
			handleFragmentsCallback();
			openFactorsListScreenIfUserCameFromDeviceLimitReached();
		} catch (IllegalStateException e) {
			Util.hideProgressDialog();
		} catch (Exception e) {
			Util.hideProgressDialog();
			e.printStackTrace();
		}
		preferenceManager.mfaFlowFromAccMGMT(false);
	}

	@Override
	public void onVerifyIdentity(Boolean isValid, OneCloudResponse oneCloudResponse, String otp, String verificationId, final String notificationApeValue) {
		// Only a valid code has an effect. The profile refresh later resyncs the switch through
		// onUpdatedProfile, and the factor refresh comes back through onUpdatedFactors.
		if (isValid) {
			isOtpVerified = true;
			cam.updateUserProfile();
			cam.updateMfaFactors(mActivity, true);
			mErrorBanner.setVisibility(View.GONE);
		}
	}

	private void setEnableDisableListener() {
		// Kept in a field because many code paths detach it before changing the switch in code and
		// must put back this same instance.
		mDisableMfaListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (Util.isNetworkAvailable(MFASettingsActivity.this)) {
					// The switch is disabled for 100 ms by disableEnableToggle so a rapid second
					// tap cannot start a second request.
					disable_mfa.setEnabled(false);
					mErrorBanner.setVisibility(View.GONE);
					disableEnableToggle();
					// Switching off never goes straight to the server: it shows the confirmation
					// dialog, whose buttons either send the request or flip the switch back.
					if (!isChecked) {
						if (dialogDisableMfa != null && !dialogDisableMfa.isShowing()) {
							dialogDisableMfa.show();
						}
					} else {
						if (factors != null && !factors.isEmpty()) {
							// isChecked is true in this branch, so the request is always sent with
							// mfaState 1.
							disableMfaTask(preferenceManager.getToken(), disable_mfa.isChecked() ? 1 : 0);
						} else {
							// With no factors there is nothing to enable yet, so recovery is
							// loaded with method 1. Its failure path may enable MFA directly or
							// open the MultiFactorAuthentication screen.
							loadRecovery(1);
						}
					}
				} else {
					// Offline, the switch is put back to the cached MFA state.
					handleInternetNotAvailable();
				}
			}
		};
		disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
	}

	private void disableEnableToggle() {
		// The no-argument Handler binds to the calling thread's looper; the switch callback runs
		// on the main thread, so the delayed re-enable also runs there.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Skipped while finishing so a delayed post does not touch views of an activity
				// being torn down.
				if (!isFinishing()) {
					disable_mfa.setEnabled(true);
				}
			}
		},100);

	}

	private void handleInternetNotAvailable() {
		Data userInfo = preferenceManager.getUserInfo();
		if (userInfo != null && userInfo.getMfa() != null) {
			// This setChecked runs with the listener still attached, so reverting the user's
			// toggle fires it once more and lands here again while offline. The second setChecked
			// matches the current state and fires nothing.
			disable_mfa.setChecked(userInfo.getMfa());
		}
		mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
		mErrorBanner.setVisibility(View.VISIBLE);
		Util.hideErrorBanner(mErrorBanner);
	}


	private void getIntentValues() {
		Intent intent = getIntent();
		if (intent != null) {
			is2faScreenOpen = intent.getBooleanExtra("isDirectOpen2FAScreen", false);
			// Defaults to false when the extra is absent, so a normal launch always clears a value
			// left in the static flag by an earlier redirect.
			Constants.showFactorsListDirectly = getIntent().getBooleanExtra("USER_REDIRECT", false);
		} else {
			Util.showError(TAG, "Intent is null in MFASettingsActivity...");
		}
	}

	/**
	 * Brings the fragment stack in line with freshly loaded factors. Before any device option has
	 * been used, it pops everything back to the main list. After one has, it pops the nickname
	 * editor and either refreshes the segment screen or pops it when its factor type has no names
	 * left. Example: removing the only SMS factor leaves smsSegmentList empty, so the SMS segment
	 * screen is popped. setClickable runs even when the activity is finishing.
	 */
	private void handleFragmentsCallback() {
		if (!isFinishing() && !isDestroyed()) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			if (isOptionsSelected) {
				// Each index is looked up in the fragment list on every check, so a pop earlier in
				// the same pass changes what later indexes return.
				for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
					if (fragmentManager.getFragments().get(i) instanceof EditNickNameFragment) {
						fragmentManager.popBackStackImmediate();
					}
					if (fragmentManager.getFragments().get(i) instanceof SegmentFragment) {
						if (isPushSelected) {
							if (pushSegmentList != null && !pushSegmentList.isEmpty()) {
								((SegmentFragment) fragmentManager.getFragments().get(i)).updateAdapter(factors, isFromRemoveDevice, pushSegmentList);
							} else {
								fragmentManager.popBackStackImmediate();
							}
						} else {
							if (smsSegmentList != null && !smsSegmentList.isEmpty()) {
								((SegmentFragment) fragmentManager.getFragments().get(i)).updateAdapter(factors, isFromRemoveDevice, smsSegmentList);
							} else {
								fragmentManager.popBackStackImmediate();
							}
						}
					}
				}
			} else {
				// Counts down from the current entry count and pops once per entry, emptying the
				// back stack; popBackStackImmediate applies each pop synchronously.
				for (int i = fragmentManager.getBackStackEntryCount(); i > 0; i--) {
					fragmentManager.popBackStackImmediate();
				}
			}
			// A factor refresh ends any loading shown by remove, set-primary or rename requests.
			Util.hideProgressDialog();
		}
		setClickable();
	}// end of handleFragmentsCallback method


	/**
	 * Wires the two factor rows to their segment screens, builds the disable confirmation dialog,
	 * and registers a profile listener that resyncs the switch from cached user info after each
	 * profile refresh.
	 */
	private void initViews() {
		mErrorBanner = (TextView) findViewById(R.id.error_banner);
		mTrustedDevice = (TextView) findViewById(R.id.my_trusted_device);
		mSmsDevice = (TextView) findViewById(R.id.sms_text);
		mNoVerificationMethodAvailable = (TextView) findViewById(R.id.no_verification_method_available);
		parentDeviceList = (RelativeLayout) findViewById(R.id.parent_device_list);
		disable_mfa = (Switch) findViewById(R.id.disable_mfa);
		mTrustedDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mActivity != null) {
					// Same path the redirect flow uses in
					// openFactorsListScreenIfUserCameFromDeviceLimitReached, so both entries set
					// up the push segment identically.
					openFactorsListUI();
				}
			}
		});
		mSmsDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mActivity != null) {
					if (Util.isNetworkAvailable(mActivity)) {
						// Marks the SMS segment as the open one, so handleFragmentsCallback
						// refreshes it from smsSegmentList and setClickable titles it as SMS.
						isPushSelected = false;
						check = 0;
						setActionBarTitle(getString(R.string.cam_sms_text_message), true);
						// The rows stay unclickable while a segment screen is open; setClickable
						// makes them clickable again once the main list is on top.
						enableDisableViews(false);
						openFragment(SegmentFragment.newInstance(factors, smsSegmentList, check), true);
					} else {
						mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
						mErrorBanner.setVisibility(View.VISIBLE);
						Util.hideErrorBanner(mErrorBanner);
					}
				}
			}
		});
		createMFAConfirmationDialog();
		// Cleared in onDestroy. onUpdatedProfile closes the progress dialog that the
		// disable/enable request left open.
		cam.setOnUpdatedProfileListener(new CommonAccountManager.OnUpdatedProfileListener() {
			@Override
			public void onUpdatedProfile() {
				Util.hideProgressDialog();
				checkMfaState();
			}
		});
	}// end of intiviews

	/**
	 * Push counterpart of the SMS row: check becomes 1 and isPushSelected true, and the segment
	 * opens with pushSegmentList.
	 */
	private void openFactorsListUI() {
		if (Util.isNetworkAvailable(mActivity)) {
			isPushSelected = true;
			check = 1;
			setActionBarTitle(getString(R.string.cam_my_trusted_devices), true);
			enableDisableViews(false);
			openFragment(SegmentFragment.newInstance(factors, pushSegmentList, check), true);
		} else {
			mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
			mErrorBanner.setVisibility(View.VISIBLE);
			Util.hideErrorBanner(mErrorBanner);
		}
	}

	/**
	 * With the redirect flag set, every factor refresh reopens the trusted-device list, not only
	 * the first one.
	 */
	private void openFactorsListScreenIfUserCameFromDeviceLimitReached() {
		if (Constants.showFactorsListDirectly) {
			openFactorsListUI();
		}
	}

	private void checkMfaState() {
		// Detach, set from cache, reattach: setChecked must not count as a user toggle. When no
		// MFA value is cached, the switch keeps its current state.
		disable_mfa.setOnCheckedChangeListener(null);

		Data userInfo = preferenceManager.getUserInfo();
		if (userInfo != null && userInfo.getMfa() != null) {
			disable_mfa.setChecked(userInfo.getMfa());
		}

		disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
	}


	private void createMFAConfirmationDialog() {
		if (mActivity != null) {
			// Reuses the remove-device dialog layout and sets MFA-specific title, text and buttons
			// on it.
			dialogDisableMfa = new Dialog(mActivity);
			dialogDisableMfa.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Window window = dialogDisableMfa.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			}
			dialogDisableMfa.setContentView(R.layout.cam_layout_remove_device_dialog);
			// Not cancelable, so the switch is always resolved by one of the two buttons rather
			// than left off with no request sent.
			dialogDisableMfa.setCancelable(false);
			TextView title = (TextView) dialogDisableMfa.findViewById(R.id.title_dialog);
			title.setText(getResources().getString(R.string.cam_dialog_disable_mfa_title));
			TextView description = (TextView) dialogDisableMfa.findViewById(R.id.description_dialog);
			description.setText(getResources().getString(R.string.cam_disable_mfa_description));
			TextView cancel = (TextView) dialogDisableMfa.findViewById(R.id.btn_cancel);
			cancel.setText(getResources().getString(R.string.cam_cancel));
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogDisableMfa != null && dialogDisableMfa.isShowing()) {
						dialogDisableMfa.dismiss();
					}
					disable_mfa.setOnCheckedChangeListener(null);
					// The dialog only opens after the user switched MFA off, so toggling here puts
					// it back on, with the listener detached so no enable request is sent.
					disable_mfa.toggle();
					disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
				}
			});
			TextView removeDevice = (TextView) dialogDisableMfa.findViewById(R.id.btn_remove_device);
			removeDevice.setText(getResources().getString(R.string.cam_disable_mfa));
			removeDevice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogDisableMfa != null && dialogDisableMfa.isShowing()) {
						dialogDisableMfa.dismiss();
					}
					// The switch is off at this point, so mfaState is 0 and the request disables
					// MFA.
					disableMfaTask(preferenceManager.getToken(), disable_mfa.isChecked() ? 1 : 0);
				}
			});
		}
	}

	/**
	 * Sends the enable (mfaState 1) or disable (mfaState 0) request. On parsed success it only
	 * refreshes the profile; onUpdatedProfile then closes the progress dialog and resyncs the
	 * switch. On every failure path the switch is toggled back with the listener detached, so the
	 * screen shows the state the server still holds.
	 */
	private void disableMfaTask(final String token, final int mfaState) {
		mErrorBanner.setText(null);
		mErrorBanner.setVisibility(View.GONE);
		if (mActivity != null && !mActivity.isFinishing()) {
			if (mfaState == 0) {
				Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_disabling), false);
				// Started, Success and Failure events are written to the Util event log under the
				// DISABLE or ENABLE name, chosen by mfaState.
				Util.addGlassboxEvent("CAM_DISABLE_MFA_ACCMGMT", "Started", null);
			} else {
				Util.addGlassboxEvent("CAM_ENABLE_MFA_ACCMGMT", "Started", null);
				Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_enabling), false);
			}
			try {
				if (Util.isNetworkAvailable(mActivity)) {
					cam.enableFactorMfaUsingOneCloud(token, mfaState, new RestController.MethodsCallback<MfaResponse>() {
						@Override
						public void success(MfaResponse mfaResponse) {
							// Util.handleResponseCodeParsing decides from the response whether
							// onSuccess or onFailure runs, and gives onFailure the message to
							// show.
							Util.handleResponseCodeParsing(mActivity, mfaResponse, new handleResponseParsingListener() {
								@Override
								public void onSuccess() {
									cam.updateUserProfile();
									if (mfaState == 0) {
										Util.addGlassboxEvent("CAM_DISABLE_MFA_ACCMGMT", "Success", null);
									} else {
										Util.addGlassboxEvent("CAM_ENABLE_MFA_ACCMGMT", "Success", null);
									}
								}

								@Override
								public void onFailure(String message) {
									if (!message.isEmpty()) {
										// A message matching the localized region-restriction
										// string gets the not-supported alert instead of the
										// banner. An empty message shows nothing but still reverts
										// the switch.
										if (message.equalsIgnoreCase(getResources().getString(R.string.cam_mfa_restricted))) {
											showAlertMFANotSupported();
										} else {
											mErrorBanner.setText(message);
											mErrorBanner.setVisibility(View.VISIBLE);
											Util.hideErrorBanner(mErrorBanner);
										}
									}

									Util.hideProgressDialog();
									disable_mfa.setOnCheckedChangeListener(null);
									disable_mfa.toggle();
									disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
									if (mfaState == 0) {
										Util.addGlassboxEvent("CAM_DISABLE_MFA_ACCMGMT", "Failure", Util.getEnglishLocalisedStringByResponse(mfaResponse, mActivity));
									} else {
										Util.addGlassboxEvent("CAM_ENABLE_MFA_ACCMGMT", "Failure", Util.getEnglishLocalisedStringByResponse(mfaResponse, mActivity));
									}
								}
							});

						}

						@Override
						public void error(String message) {
							mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
							Util.hideProgressDialog();
							mErrorBanner.setVisibility(View.VISIBLE);
							Util.hideErrorBanner(mErrorBanner);
							disable_mfa.setOnCheckedChangeListener(null);
							disable_mfa.toggle();
							disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
							if (mfaState == 0) {
								Util.addGlassboxEvent("CAM_DISABLE_MFA_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
							} else {
								Util.addGlassboxEvent("CAM_ENABLE_MFA_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
							}
						}

						@Override
						public void failure(Throwable e) {
							mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, e));
							Util.hideProgressDialog();
							mErrorBanner.setVisibility(View.VISIBLE);
							Util.hideErrorBanner(mErrorBanner);
							disable_mfa.setOnCheckedChangeListener(null);
							disable_mfa.toggle();
							disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
							if (mfaState == 0) {
								Util.addGlassboxEvent("CAM_DISABLE_MFA_ACCMGMT", "Failure", e.getMessage());
							} else {
								Util.addGlassboxEvent("CAM_ENABLE_MFA_ACCMGMT", "Failure", e.getMessage());
							}
						}
					});
				} else {
					// Reached when the network dropped between the outer check in the switch
					// listener and this one; the progress dialog was already shown above, so it is
					// closed here.
					mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
					Util.hideProgressDialog();
					mErrorBanner.setVisibility(View.VISIBLE);
					Util.hideErrorBanner(mErrorBanner);
					disable_mfa.setOnCheckedChangeListener(null);
					disable_mfa.toggle();
					disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
					if (mfaState == 0) {
						Util.addGlassboxEvent("CAM_DISABLE_MFA_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
					} else {
						Util.addGlassboxEvent("CAM_ENABLE_MFA_ACCMGMT", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
					}
				}
			} catch (Exception e) {
				// Covers a throw while starting the request. The switch is reverted as on the
				// other failure paths, but no failure event is recorded.
				mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
				Util.hideProgressDialog();
				mErrorBanner.setVisibility(View.VISIBLE);
				Util.hideErrorBanner(mErrorBanner);
				disable_mfa.setOnCheckedChangeListener(null);
				disable_mfa.toggle();
				disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
				e.printStackTrace();
			}
		}
	}



	/**
	 * Loads recovery data through RecoveryModelArc; method is 0 at startup and 1 when the user
	 * enables MFA with no factors. The switch stays disabled until one of the result branches
	 * enables it again. The request is made only when the access token is non-empty.
	 */
	private void loadRecovery(final int method) {
		if (mActivity != null && !mActivity.isFinishing()) {
			disable_mfa.setEnabled(false);
			try {
				if (Util.isNetworkAvailable(mActivity)) {
					// Closes any dialog left from an earlier step before the loading dialog is
					// shown.
					Util.hideProgressDialog();
					mErrorBanner.setVisibility(View.GONE);
					if (!cam.getAccessToken().isEmpty()) {
						Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_loading), false);
						new RecoveryModelArc(MFASettingsActivity.this, method, new AccountRecoveryHandlerListener() {
							@Override
							public void accountRecoverySuccess(MfaResponse mfaResponse, int action) {
								Util.showLog(TAG, "accountRecoverySuccess: method called");
								// The response is kept in mfaResponseData, because later failure
								// branches feed it to cam.updateMfaFactors.
								mfaResponseData = mfaResponse;
								mErrorBanner.setVisibility(View.GONE);
								Data userInfo = cam.getUserInfo();
								// Success marks MFA as on in the saved user info before the factor
								// refresh, so updateFactorsList sets the switch to checked.
								userInfo.setMfa(true);
								preferenceManager.saveUserInfo(userInfo);
								cam.updateMfaFactors(mActivity, true);
								updateFactorsList();
								disable_mfa.setEnabled(true);
							}

							@Override
							public void accountRecoveryFailed(final MfaResponse mfaResponse, int resultCode) {
								mErrorBanner.setVisibility(View.GONE);
								mfaResponseData = mfaResponse;
								// resultCode 1 has two paths. With an empty first cached factor
								// list and camNoVerificationButEmail set, MFA is enabled directly
								// with mfaState 1. Otherwise the MultiFactorAuthentication screen
								// is opened so the user can add a method.
								if (resultCode == 1) {
									if (preferenceManager.getMfaFactors() != null && preferenceManager.getMfaFactors().get(0) != null && preferenceManager.getMfaFactors().get(0).size() == 0 && camNoVerificationButEmail) {
										cam.enableFactorMfaUsingOneCloud(preferenceManager.getToken(), 1, new RestController.MethodsCallback<MfaResponse>() {
											@Override
											public void success(MfaResponse mfaResponse) {
												mfaResponseData = mfaResponse;
												// Only a 400 code carrying the exact region-limit
												// message shows the alert and reverts the switch.
												// Any other success only closes the progress dialog.
												if (mfaResponse != null && mfaResponse.getMeta() != null && mfaResponse.getMeta().getCode() != null && mfaResponse.getMeta().getCode().equals(Constants.ERROR_CODE_400)) {
													if (mfaResponse.getMeta().getMessage() != null && mfaResponse.getMeta().getMessage().equalsIgnoreCase("Mfa is limited for the region")) {
														showAlertMFANotSupported();
														disable_mfa.setOnCheckedChangeListener(null);
														disable_mfa.toggle();
														disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
													}
												}
												Util.hideProgressDialog();
												disable_mfa.setEnabled(true);
											}

											@Override
											public void error(String message) {
												disable_mfa.setOnCheckedChangeListener(null);
												// Both error and failure force the switch off rather
												// than toggling it, since the enable request did not
												// go through.
												disable_mfa.setChecked(false);
												disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
												disable_mfa.setEnabled(true);
												Util.hideProgressDialog();
											}

											@Override
											public void failure(Throwable e) {
												mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, e));
												mErrorBanner.setVisibility(View.VISIBLE);
												Util.hideErrorBanner(mErrorBanner);
												disable_mfa.setOnCheckedChangeListener(null);
												disable_mfa.setChecked(false);
												disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
												disable_mfa.setEnabled(true);
												Util.hideProgressDialog();
											}
										});
									} else {
										disable_mfa.setEnabled(true);
										showUserToMFAOptions();
									}
								} else if (resultCode == 3) {
									disable_mfa.setEnabled(true);
									Util.hideProgressDialog();
									mErrorBanner.setVisibility(View.VISIBLE);
									mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
									Util.hideErrorBanner(mErrorBanner);
								} else {
									// For any other code the token is validated. On success, the
									// returned user data is saved and the factor cache is filled
									// from the stored recovery response; error and failure also
									// fill it from that response after showing a banner.
									cam.validateTokenUsingOneCloud(cam.getAccessToken(), new RestController.MethodsCallback<OneCloudResponse>() {
										@Override
										public void success(final OneCloudResponse oneCloudResponse) {
											Util.handleResponseCodeParsing(mActivity, oneCloudResponse, new handleResponseParsingListener() {
												@Override
												public void onSuccess() {
													if (oneCloudResponse != null && oneCloudResponse.getData() != null) {
														preferenceManager.saveUserInfo(oneCloudResponse.getData());
														// This overload takes the stored MfaResponse instead
														// of the activity. The resulting refresh still
														// arrives through onUpdatedFactors, which closes the
														// progress dialog.
														cam.updateMfaFactors(mfaResponseData);
													}
													disable_mfa.setEnabled(true);
												}

												@Override
												public void onFailure(String message) {
													Util.hideProgressDialog();
													if (!message.isEmpty()) {
														mErrorBanner.setText(message);
														mErrorBanner.setVisibility(View.VISIBLE);
														Util.hideErrorBanner(mErrorBanner);
													}
													disable_mfa.setEnabled(true);
												}
											});
										}

										@Override
										public void error(String message) {
											mErrorBanner.setText(getResources().getString(R.string.cam_common_error));
											mErrorBanner.setVisibility(View.VISIBLE);
											Util.hideErrorBanner(mErrorBanner);
											Util.hideProgressDialog();
											cam.updateMfaFactors(mfaResponseData);
											disable_mfa.setEnabled(true);
										}

										@Override
										public void failure(Throwable e) {
											mErrorBanner.setText(Util.NetworkErrorHandler(mActivity, e));
											mErrorBanner.setVisibility(View.VISIBLE);
											Util.hideErrorBanner(mErrorBanner);
											Util.hideProgressDialog();
											cam.updateMfaFactors(mfaResponseData);
											disable_mfa.setEnabled(true);
										}
									});
								}
							}
						});
					}
				} else {
					mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_error_server_not_responding));
					Util.hideProgressDialog();
					mErrorBanner.setVisibility(View.VISIBLE);
					Util.hideErrorBanner(mErrorBanner);
					disable_mfa.setEnabled(true);
				}
			} catch (Exception e) {
				// After a throw the banner shows the generic error, and a normal factor refresh
				// still runs so the list is drawn.
				e.printStackTrace();
				mErrorBanner.setText(mActivity.getResources().getString(R.string.cam_common_error));
				Util.hideProgressDialog();
				mErrorBanner.setVisibility(View.VISIBLE);
				Util.hideErrorBanner(mErrorBanner);
				cam.updateMfaFactors(mActivity, true);
				disable_mfa.setEnabled(true);
			}
		}
	}

	private void showAlertMFANotSupported() {
		// Skipped while finishing, because showing a dialog on a closing activity's window can
		// throw.
		if (!isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(R.string.cam_mfa_not_supported))
					.setTitle(getResources().getString(R.string.cam_feature_not_supported))
					.setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alert = builder.create();
			// The banner is hidden so the alert is the only message shown for this failure.
			mErrorBanner.setVisibility(View.GONE);
			alert.show();
		}
	}

	private void showUserToMFAOptions() {
		moveTo2FAPage();
	}

	private void moveTo2FAPage() {
		// Tells later code the MFA flow started from account management. onUpdatedFactors and
		// onDestroy clear the flag again.
		preferenceManager.mfaFlowFromAccMGMT(true);
		// Opens the screen only when a cached email exists; otherwise nothing happens and the flag
		// stays set until the next factor refresh.
		if (preferenceManager.getUserInfo() != null && preferenceManager.getUserInfo().getEmail() != null) {
			Intent intent = new Intent(getApplicationContext(), MultiFactorAuthentication.class);
			intent.putExtra("EMAIL", preferenceManager.getUserInfo().getEmail());
			intent.putExtra("ACCESS_TOKEN", preferenceManager.getToken());
			intent.putExtra("HIDE_STEPS", true);
			intent.putExtra("IS_FROM_MFASETTINGS", true);
			intent.putExtra("TITLE", getString(R.string.cam_title_two_step_verfication));
			// Its return is handled in onActivityResult under MFA_REQUEST, which refreshes profile
			// and factors.
			startActivityForResult(intent, MFA_REQUEST);
		}
	}

	/**
	 * Offers two choices. Not now continues to the MultiFactorAuthentication screen; Update opens
	 * the device info settings.
	 */
	private void showAlertDialogForOSUpgrade() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.cam_update_firmware))
				.setTitle(getResources().getString(R.string.cam_recommended_update))

				.setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.cam_not_now), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						moveTo2FAPage();
					}
				})
				.setPositiveButton(getResources().getString(R.string.cam_update), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						moveToDeviceSettingPage();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
		// getButton returns the buttons only after show, so these calls must follow alert.show().
		alert.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
		alert.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
	}

	private void moveToDeviceSettingPage() {
		try {
			Intent intent = new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS);
			// Request code 0 matches no case in onActivityResult, so returning from settings
			// triggers no refresh. The try guards against a device with no activity for this
			// settings action.
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the main screen from cached factors. A null cache shows the no-method text. An empty
	 * factor list shows the email-only text when login factors exist, or the no-method view when
	 * they do not. Otherwise, if no factor is primary, the user is sent to pick one. The segment
	 * lists and rows are then rebuilt, and the switch is set from cached user info.
	 */
	public void updateFactorsList() {
		Data userInfo;
		boolean checkForPrimary = false;
		if (preferenceManager.getMfaFactors() != null) {
			mNoVerificationMethodAvailable.setVisibility(View.GONE);
			parentDeviceList.setVisibility(View.VISIBLE);
			// Only the first list in the cached factors is used as this screen's factor list.
			factors = preferenceManager.getMfaFactors().get(0);
			if (factors != null && factors.size() == 0 && preferenceManager.getMfaFactorsOfLogin() != null && preferenceManager.getMfaFactorsOfLogin().get(0) != null && preferenceManager.getMfaFactorsOfLogin().get(0).size() > 0) {
				parentDeviceList.setVisibility(View.GONE);
				mNoVerificationMethodAvailable.setVisibility(View.VISIBLE);
				mNoVerificationMethodAvailable.setText(getResources().getString(R.string.cam_no_verification_but_email));
				// Not reset elsewhere in this activity, so once set it stays true for later
				// loadRecovery calls.
				camNoVerificationButEmail = true;
			} else if (factors != null && factors.size() == 0 && preferenceManager.getMfaFactorsOfLogin() != null && preferenceManager.getMfaFactorsOfLogin().get(0) != null && preferenceManager.getMfaFactorsOfLogin().get(0).size() == 0) {
				mNoVerificationMethodAvailable.setVisibility(View.VISIBLE);
				parentDeviceList.setVisibility(View.GONE);
			} else {
				if (factors != null && factors.size() > 0) {
					checkForPrimary = checkForPrimaryFactors(factors);
				}
				// Factors with a null type are dropped before picking a primary. Example: [SMS,
				// PUSH, untyped] leaves two entries, so the picker opens; a list of only untyped
				// factors opens nothing.
				ArrayList<Item> factorsFilterList = new ArrayList<>();
				if (checkForPrimary) {
					factorsFilterList.clear();
					factorsFilterList.addAll(factors);
					// Iterates over factors while removing from the separate copy, so the loop
					// never modifies the list it walks.
					for (Item secondaryItems : factors) {
						if (secondaryItems.getFactorType() == null) {
							factorsFilterList.remove(secondaryItems);
						}
					}
					if (factorsFilterList.size() > 0) {
						selectNewPrimaryFromSecondary(factorsFilterList);
					}
				}
			}

			// Cleared before updateDataOnUI so names of removed factors do not linger in the
			// segment screens.
			if (pushSegmentList != null) {
				pushSegmentList.clear();
			}

			if (smsSegmentList != null) {
				smsSegmentList.clear();
			}
			updateDataOnUI();
		} else {
			parentDeviceList.setVisibility(View.GONE);
			mNoVerificationMethodAvailable.setVisibility(View.VISIBLE);
			mNoVerificationMethodAvailable.setText(getResources().getString(R.string.cam_no_verification_method_available));
		}

		// When no user info is cached, the listener is left detached and later user toggles send
		// no request until another sync reattaches it.
		disable_mfa.setOnCheckedChangeListener(null);
		userInfo = preferenceManager.getUserInfo();
		if (userInfo != null) {
			if (userInfo.getMfa() != null) {
				disable_mfa.setChecked(userInfo.getMfa());
			}
			disable_mfa.setOnCheckedChangeListener(mDisableMfaListener);
			Boolean mfaState = userInfo.getMfa();
		}
	}

	// True when none of the factors is marked as primary.
	private boolean checkForPrimaryFactors(ArrayList<Item> factors) {
		// The role comparison is case-sensitive. Example: roles [SECONDARY, PRIMARY] return false
		// at index 1, while [primary] returns true because the case does not match.
		for (int i = 0; i < factors.size(); i++) {
			if (factors.get(i).getFactorRole() != null && factors.get(i).getFactorRole().equals("PRIMARY")) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Counts PUSH factors and notes whether any SMS factor exists, collecting each type's distinct
	 * non-empty application names; type matching here is case-insensitive. Example: two PUSH
	 * factors from the same app give a count of 2, one list entry, and a row titled with "(2)".
	 * The segment lists are created on first use, so they stay null until a factor of that type
	 * appears.
	 */
	private void updateDataOnUI() {
		int pushTrustedDeviceCount = 0;
		boolean isSmsDevice = false;
		for (Item item : factors) {
			if (item != null && item.getFactorType() != null) {
				if (item.getFactorType().equalsIgnoreCase("PUSH")) {
					pushTrustedDeviceCount++;
					if (pushSegmentList == null) {
						pushSegmentList = new ArrayList<>();
					}
					if (item.getApplicationName() != null && !item.getApplicationName().isEmpty()) {
						if (!pushSegmentList.contains(item.getApplicationName())) {
							pushSegmentList.add(item.getApplicationName());
						}
					}
				}
				if (item.getFactorType().equalsIgnoreCase("SMS")) {
					isSmsDevice = true;
					if (smsSegmentList == null) {
						smsSegmentList = new ArrayList<>();
					}
					if (item.getApplicationName() != null && !item.getApplicationName().isEmpty()) {
						if (!smsSegmentList.contains(item.getApplicationName())) {
							smsSegmentList.add(item.getApplicationName());
						}
					}
				}
			}
		}
		if (pushTrustedDeviceCount > 0) {
			// view5 and view6 are shown and hidden together with their rows.
			findViewById(R.id.view5).setVisibility(View.VISIBLE);
			mTrustedDevice.setVisibility(View.VISIBLE);
			mTrustedDevice.setText(String.format("%s (%d)", getString(R.string.cam_my_trusted_devices), pushTrustedDeviceCount));
		} else {
			mTrustedDevice.setVisibility(View.GONE);
			findViewById(R.id.view5).setVisibility(View.GONE);
		}

		if (isSmsDevice) {
			mSmsDevice.setVisibility(View.VISIBLE);
			findViewById(R.id.view6).setVisibility(View.VISIBLE);
		} else {
			mSmsDevice.setVisibility(View.GONE);
			findViewById(R.id.view6).setVisibility(View.GONE);
		}
	}

	@Override
	public void onDeviceItemClick(int position, long itemID) {
		if (mActivity != null && !mActivity.isFinishing()) {
			setClickable();
			// Set before any request, so the factor refresh that follows updates the open segment
			// screen instead of clearing the back stack.
			isOptionsSelected = true;
			if (Util.isNetworkAvailable(mActivity)) {
				if (itemID == R.id.remove_device) {
					isFromRemoveDevice = true;
					// j counts PUSH factors with a case-sensitive match. Example: factors [PUSH
					// primary, SMS] and the PUSH item selected give j = 1, so the cannot-remove
					// popup shows instead of the confirmation dialog.
					int j = 0;
					int size = factors.size();
					ArrayList<Item> factorTemp = new ArrayList<>(factors);
					for (Item item : factorTemp) {
						if (item.getFactorType() != null && item.getFactorType().equals("PUSH")) {
							j++;
						}
					}
					if (j == 1 && factors != null && factors.get(position) != null && factors.get(position).getFactorType() != null && factors.get(position).getFactorType().equals("PUSH")) {
						showAlertPopup("PUSH");
					} else if (size == 2 && factors != null && factors.get(position) != null && factors.get(position).getFactorRole() != null && factors.get(position).getFactorRole().equals("PRIMARY") && factors != null && factors.get(position) != null && factors.get(position).getFactorType() != null && factors.get(position).getFactorType().equals("SMS")) {
						showAlertPopup("SMS");
					} else {
						alertRemoveFactor(position);
					}
				} else if (itemID == R.id.set_primary) {
					setPrimaryFactor(factors.get(position));
				} else if (itemID == R.id.rename_device) {
					openNickNameScreen(factors.get(position));
				}
			} else {
				// Offline messages go to the open segment screen, since the options were picked
				// there.
				updateSegmentFragmentViews(mActivity.getResources().getString(R.string.cam_error_server_not_responding));
			}
		}
	}

	private void openNickNameScreen(Item mFactor) {
		String backBtnTitle = getString(R.string.cam_edit_device_name);
		setActionBarTitle(backBtnTitle, true);
		// Kept in a field because updateNickName and updateNickNameAPI report validation and
		// server errors through this fragment.
		editNickNameFragment = EditNickNameFragment.newInstance(mFactor);
		openFragment(editNickNameFragment, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent main_intent) {
		super.onActivityResult(requestCode, resultCode, main_intent);
		// Only acts when the returning activity sent no result intent; each handled request code
		// then starts a factor refresh that completes in onUpdatedFactors.
		if (main_intent == null) {
			// If the app is in the background, the fragment handling after the refresh is deferred
			// to onPostResume.
			if (CommonAccountManager.isAppInBackground) {
				mReturningWithResult = true;
			}
			switch (requestCode) {
				case SET_PRIMARY:
					// The listener is set again before refreshing, so the result reaches this
					// activity even if another screen registered its own.
					cam.setOnUpdatedFactorsListener(this);
					cam.updateMfaFactors(mActivity, true);
					break;
				case MFA_REQUEST:
					cam.updateUserProfile();
					cam.updateMfaFactors(mActivity, true);
					break;
				case REMOVE_FACTOR:
					cam.setOnUpdatedFactorsListener(this);
					cam.updateMfaFactors(mActivity, true);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Makes the given factor primary by its id. On parsed success it refreshes factors, and
	 * onUpdatedFactors then closes the progress dialog. On failures it closes the dialog, redraws
	 * rows from the cache and shows the message in the segment screen.
	 */
	private void setPrimaryFactor(final Item item) {
		Util.addGlassboxEvent("CAM_SET_PRIMARY", "Started", null);
		if (mActivity != null && !mActivity.isFinishing()) {
			Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_setting_primary), false);
			try {
				if (Util.isNetworkAvailable(mActivity)) {
					// With a null item or factor id no request is sent.
					if (item != null && item.getFactorId() != null) {
						cam.setPrimaryMfaUsingOneCloud(preferenceManager.getToken(), item.getFactorId(), new RestController.MethodsCallback<MfaResponse>() {
							@Override
							public void success(final MfaResponse mfaResponse) {
								Util.handleResponseCodeParsing(mActivity, mfaResponse, new handleResponseParsingListener() {
									@Override
									public void onSuccess() {
										cam.updateMfaFactors(mActivity, true);
										setClickable();
										Util.addGlassboxEvent("CAM_SET_PRIMARY", "Success", null);
									}

									@Override
									public void onFailure(String message) {
										if (!message.isEmpty()) {
											// An empty failure message shows nothing but still
											// records the failure event.
											updateSegmentFragmentViews(message);
										}
										Util.hideProgressDialog();
										updateFactorsList();
										setClickable();
										Util.addGlassboxEvent("CAM_SET_PRIMARY", "Failure", Util.getEnglishLocalisedStringByResponse(mfaResponse, mActivity));
									}
								});

							}

							@Override
							public void error(String message) {
								Util.hideProgressDialog();
								updateFactorsList();
								updateSegmentFragmentViews(mActivity.getResources().getString(R.string.cam_common_error));
								setClickable();
								Util.addGlassboxEvent("CAM_SET_PRIMARY", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
							}

							@Override
							public void failure(Throwable e) {
								Util.hideProgressDialog();
								updateSegmentFragmentViews(Util.NetworkErrorHandler(mActivity, e));
								updateFactorsList();
								setClickable();
								Util.addGlassboxEvent("CAM_SET_PRIMARY", "Failure", e.getMessage());
							}
						});
					}
				} else {
					Util.hideProgressDialog();
					updateSegmentFragmentViews(mActivity.getResources().getString(R.string.cam_error_server_not_responding));
					setClickable();
					Util.addGlassboxEvent("CAM_SET_PRIMARY", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
				}
			} catch (Exception e) {
				Util.hideProgressDialog();
				updateFactorsList();
				updateSegmentFragmentViews(mActivity.getResources().getString(R.string.cam_common_error));
				setClickable();
				e.printStackTrace();
			}
		}
	}

	private void showAlertPopup(String factorType) {
		androidx.appcompat.app.AlertDialog.Builder builder;
		builder = new androidx.appcompat.app.AlertDialog.Builder(MFASettingsActivity.this);
		// A PUSH argument explains that the only push factor cannot be removed. Any other value
		// explains that the only primary factor cannot be removed, and each case records its own
		// failure event.
		if (factorType.equalsIgnoreCase("PUSH")) {
			builder.setMessage(String.format(getString(R.string.cam_alert_cannot_remove_factor)));
			Util.addGlassboxEvent("CAM_REMOVE_FACTOR", "Failure", "Only Push Factor");
		} else {
			builder.setMessage(String.format(getString(R.string.cam_alert_cannot_remove_only_primary_factor)));
			Util.addGlassboxEvent("CAM_REMOVE_FACTOR", "Failure", "Only Primary Factor");
		}
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.cam_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Asks the user to confirm removing the factor at position. On confirm it decides from the
	 * remaining factors whether the factor can go, whether a new primary must be chosen first, or
	 * whether removal is refused.
	 */
	private void alertRemoveFactor(final int position) {
		if (mActivity != null) {
			final Dialog dialog = new Dialog(mActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			Window window = dialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			}
			dialog.setContentView(R.layout.cam_layout_remove_device_dialog);
			dialog.setCancelable(false);
			// Shown before its child views are looked up; they already exist once setContentView
			// has inflated the layout.
			dialog.show();
			TextView description = (TextView) dialog.findViewById(R.id.description_dialog);
			TextView btnRemove = (TextView) dialog.findViewById(R.id.btn_remove_device);
			TextView btnCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
			btnRemove.setText(getResources().getString(R.string.cam_remove_in_small));
			btnCancel.setText(getResources().getString(R.string.cam_cancel));

			if (factors != null && factors.get(position) != null && factors.get(position).getFactorType() != null) {
				dialog.setTitle(getResources().getString(R.string.cam_remove_device));
			}
			if (factors != null && factors.get(position) != null && factors.get(position).getFactorType() != null && factors.get(position).getFactorType().equalsIgnoreCase("SMS")) {
				description.setText(String.format(getString(R.string.cam_dialog_remove_trusted_device_verbiage), Util.getMobileNumberHide(StringEscapeUtils.unescapeJava(factors.get(position).getFactorNickName()))));
			} else {
				description.setText(String.format(getString(R.string.cam_dialog_remove_trusted_device_verbiage), StringEscapeUtils.unescapeJava(Util.getFactorNickName(factors.get(position).getFactorNickName()))));
			}
			btnRemove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					// The copy is made at click time from the current factors; untyped items are
					// removed from it below, and pushCount counts the PUSH factors left.
					factorsNonPrimary = new ArrayList<>(factors);
					factorsNonPrimary.remove(position);
					int pushCount = 0;
					ArrayList<Item> tempList = new ArrayList<>();
					for (Item item : factorsNonPrimary) {
						if (item.getFactorType() == null) {
							tempList.add(item);
						} else {
							if (item.getFactorType() != null && item.getFactorType().equals("PUSH")) {
								pushCount++;
							}
						}
					}
					factorsNonPrimary.removeAll(tempList);
					// Removing a primary factor generally requires choosing a successor, except
					// where the checks below refuse removal or allow a direct unpair. Example:
					// [SMS primary, PUSH, PUSH] with the SMS removed leaves two PUSH factors, so
					// selectNewPrimary opens the picker.
					if (factors != null && factors.get(position) != null && factors.get(position).getFactorRole() != null && factors.get(position).getFactorRole().equals("PRIMARY")) {
						if (factors != null && factors.get(position) != null && factors.get(position).getFactorType() != null && factors.get(position).getFactorType().equals("PUSH")) {
							// A primary PUSH cannot be removed when no other PUSH factor remains.
							if (pushCount == 0) {
								mErrorBanner.setText(getString(R.string.cam_alert_cannot_remove_factor));
								mErrorBanner.setVisibility(View.VISIBLE);
								Util.hideErrorBanner(mErrorBanner);
								Util.hideProgressDialog();
							} else {
								selectNewPrimary(factors.get(position), factorsNonPrimary);
							}
						} else if (factorsNonPrimary.isEmpty()) {
							if (factors.size() == 2 && factors != null && factors.get(position) != null && factors.get(position).getFactorRole() != null && factors.get(position).getFactorRole().equalsIgnoreCase("PRIMARY")) {
								mErrorBanner.setText(getString(R.string.cam_alert_cannot_remove_factor));
								mErrorBanner.setVisibility(View.VISIBLE);
								Util.hideErrorBanner(mErrorBanner);
							} else {
								unpairFactor(factors.get(position), null);
							}
						} else {
							selectNewPrimary(factors.get(position), factorsNonPrimary);
						}
					} else {
						if (factors != null && factors.get(position) != null && factors.get(position).getFactorType() != null && factors.get(position).getFactorType().equals("PUSH")) {
							// A non-primary PUSH that is the last PUSH is also refused; anything
							// else is unpaired directly.
							if (pushCount == 0) {
								mErrorBanner.setText(getString(R.string.cam_alert_cannot_remove_factor));
								mErrorBanner.setVisibility(View.VISIBLE);
								Util.hideErrorBanner(mErrorBanner);
								Util.hideProgressDialog();
							} else {
								unpairFactor(factors.get(position), null);
							}

						} else {
							unpairFactor(factors.get(position), null);
						}
					}
				}
			});// end of dialog listener

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
						setClickable();
					}
					// Cancelling is recorded as a failed removal, whether or not the dialog was
					// still showing.
					Util.addGlassboxEvent("CAM_REMOVE_FACTOR", "Failure", "User Press Cancel");
				}
			});
		}
	}

	private void alertSetPrimary(final int position) {

	}

	private void selectNewPrimary(Item item, ArrayList<Item> factorsNonPrimary) {
		String[] lables = new String[factorsNonPrimary.size()];
		int i = 0;
		for (Item primary : factorsNonPrimary) {
			if (primary != null && primary.getFactorNickName() != null) {
				if (primary.getFactorType() != null && primary.getFactorType().equalsIgnoreCase("SMS")) {
					lables[i] = Util.getMobileNumberHide(StringEscapeUtils.unescapeJava(primary.getFactorNickName()));
				} else {
					lables[i] = StringEscapeUtils.unescapeJava(Util.getFactorNickName(primary.getFactorNickName()));
				}
				i++;
			}
		}
		// openDetail true plus the factor being removed tells CAM_PrimaryDeviceActivity this is a
		// removal. Its return is handled under REMOVE_FACTOR and triggers a refresh.
		Intent intent = new Intent(MFASettingsActivity.this, CAM_PrimaryDeviceActivity.class);
		intent.putExtra("openDetail", true);
		intent.putExtra("factorsToBeRemoved", item);
		startActivityForResult(intent, REMOVE_FACTOR);
	}

	private void selectNewPrimaryFromSecondary(ArrayList<Item> factors) {
		String[] lables = new String[factors.size()];
		int i = 0;
		for (Item primary : factors) {
			if (primary != null && primary.getFactorNickName() != null) {
				if (primary.getFactorType() != null && primary.getFactorType().equalsIgnoreCase("SMS")) {
					lables[i] = Util.getMobileNumberHide(StringEscapeUtils.unescapeJava(primary.getFactorNickName()));
				} else {
					lables[i] = StringEscapeUtils.unescapeJava(Util.getFactorNickName(primary.getFactorNickName()));
				}
				i++;
			}
		}
		// openDetail false with no factor extra is the plain pick-a-primary case, used when
		// updateFactorsList finds no primary factor.
		Intent intent = new Intent(MFASettingsActivity.this, CAM_PrimaryDeviceActivity.class);
		intent.putExtra("openDetail", false);
		startActivityForResult(intent, SET_PRIMARY);
	}

	/**
	 * Removes a factor by id. On success it either makes nonPrimaryItem primary, chaining into
	 * setPrimaryFactor with its own progress dialog, or refreshes factors when nonPrimaryItem is
	 * null.
	 */
	private void unpairFactor(final Item item, final Item nonPrimaryItem) {
		if (mActivity != null && !mActivity.isFinishing()) {
			Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_unpairing), false);
			try {
				if (Util.isNetworkAvailable(mActivity)) {
					if (item != null && item.getFactorId() != null) {
						cam.unpairFactorMfaUsingOneCloud(preferenceManager.getToken(), item.getFactorId(), new RestController.MethodsCallback<MfaResponse>() {
							@Override
							public void success(final MfaResponse mfaResponse) {
								Util.handleResponseCodeParsing(mActivity, mfaResponse, new handleResponseParsingListener() {
									@Override
									public void onSuccess() {
										Util.addGlassboxEvent("CAM_REMOVE_FACTOR", "Success", null);
										if (nonPrimaryItem != null) {
											setPrimaryFactor(nonPrimaryItem);
										} else {
											cam.updateMfaFactors(mActivity, true);
										}
									}

									@Override
									public void onFailure(String message) {
										Util.hideProgressDialog();
										if (!message.isEmpty()) {
											// A factor-not-found failure reloads recovery data
											// with method 0, so the list is rebuilt from the
											// server instead of showing the message.
											if (message.equalsIgnoreCase(getResources().getString(R.string.cam_invalid_factor_not_found))) {
												loadRecovery(0);
											} else {
												updateSegmentFragmentViews(message);
											}
										}
										Util.addGlassboxEvent("CAM_REMOVE_FACTOR", "Failure", Util.getEnglishLocalisedStringByResponse(mfaResponse, mActivity));
									}
								});


							}

							@Override
							public void error(String message) {
								Util.hideProgressDialog();
								updateSegmentFragmentViews(getResources().getString(R.string.cam_common_error));
								Util.addGlassboxEvent("CAM_REMOVE_FACTOR", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
							}

							@Override
							public void failure(Throwable e) {
								Util.hideProgressDialog();
								updateSegmentFragmentViews(Util.NetworkErrorHandler(mActivity, e));
								// The same network error text is shown to the user and recorded in
								// the failure event.
								Util.addGlassboxEvent("CAM_REMOVE_FACTOR", "Failure", Util.NetworkErrorHandler(mActivity, e));
							}
						});
					}
				} else {
					Util.hideProgressDialog();
					updateSegmentFragmentViews(getResources().getString(R.string.cam_error_server_not_responding));
					Util.addGlassboxEvent("CAM_REMOVE_FACTOR", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
				}
			} catch (Exception e) {
				// Unlike the other failure paths here, a throw while starting the request records
				// no failure event.
				Util.hideProgressDialog();
				updateSegmentFragmentViews(getResources().getString(R.string.cam_common_error));
				e.printStackTrace();
			}
		}
	}

	public void updateSegmentFragmentViews(final String message) {
		// Errors reach the user only when a SegmentFragment is on top; otherwise the message is
		// dropped.
		Fragment visibleFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (visibleFragment instanceof SegmentFragment) {
			SegmentFragment fragment = (SegmentFragment) visibleFragment;
			fragment.setError(message);
			fragment.hideErrorBanner();
		}
	}

	private void enableDisableViews(boolean value) {
		// The two rows change together, so opening one segment also blocks the other until
		// setClickable restores them.
		mTrustedDevice.setClickable(value);
		mSmsDevice.setClickable(value);
	}


	@Override
	public void updateNickName(Item factor, String nickName) {
		Util.addGlassboxEvent("CAM_UPDATE_NICK_NAME", "Started", null);
		// A rename finishing while the app is backgrounded sets the deferral flag so the fragment
		// handling reruns in onPostResume.
		if (!mReturningWithResult) {
			if (CommonAccountManager.isAppInBackground) {
				mReturningWithResult = true;
			}
		}
		if (editNickNameFragment != null) {
			editNickNameFragment.hideErrorBanner();
		}
		if (Util.isNetworkAvailable(this)) {
			if (!nickName.isEmpty()) {
				// Only the typed name is length-checked, without any suffix. Example: 4 characters
				// is refused and 5 to 30 are accepted.
				if ((nickName.length() <= 30 && nickName.length() >= 5)) {
					try {
						if (getCurrentFocus() != null) {
							Util.hideSoftKeyboard(this, getCurrentFocus().getWindowToken(), 0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					String existingNickName = factor.getFactorNickName();
					// A platform suffix is kept after the last $. Example: existing
					// "Phone$Android" and new "Work" send "Work$Android".
					if (existingNickName.contains("$Android") || existingNickName.contains("$iOS")) {
						String postFix = "$" + StringUtils.substringAfterLast(existingNickName, "$");
						updateNickNameAPI(nickName + postFix, factor);
					} else {
						updateNickNameAPI(nickName, factor);
					}
				} else {
					if (editNickNameFragment != null) {
						editNickNameFragment.setErrorLable(getResources().getString(R.string.cam_error_nick_name));
					}
					Util.addGlassboxEvent("CAM_UPDATE_NICK_NAME", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_nick_name"));
				}
			} else {
				if (editNickNameFragment != null) {
					editNickNameFragment.setErrorLable(getResources().getString(R.string.cam_error_invalid_device_name));
				}
				Util.addGlassboxEvent("CAM_UPDATE_NICK_NAME", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_invalid_device_name"));
			}
		} else {
			if (editNickNameFragment != null) {
				editNickNameFragment.setError(getResources().getString(R.string.cam_error_server_not_responding));
				editNickNameFragment.hideErrorBanner();
			}
			Util.addGlassboxEvent("CAM_UPDATE_NICK_NAME", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_error_server_not_responding"));
		}
	}

	private void updateNickNameAPI(final String nickName, final Item factor) {
		if (mActivity != null && !mActivity.isFinishing()) {
			try {
				Util.showProgressDialog(mActivity, mActivity.getResources().getString(R.string.cam_loading), false);
				// The existing factor role is sent with the new name.
				CommonAccountManager.getInstance().updateNicknameFactorMfaUsingOneCloud(preferenceManager.getToken(), factor.getFactorId(), nickName, factor.getFactorRole(), new RestController.MethodsCallback<MfaResponse>() {
					@Override
					public void success(final MfaResponse mfaResponse) {
						try {
							if (getCurrentFocus() != null) {
								Util.hideSoftKeyboard(getApplicationContext(), getCurrentFocus().getWindowToken(), 0);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Util.handleResponseCodeParsing(MFASettingsActivity.this, mfaResponse, new handleResponseParsingListener() {
							@Override
							public void onSuccess() {
								// The refresh result comes through onUpdatedFactors, whose
								// handleFragmentsCallback pops the nickname editor once options
								// have been used.
								cam.updateMfaFactors(mActivity, false);
								Util.addGlassboxEvent("CAM_UPDATE_NICK_NAME", "Success", null);
							}

							@Override
							public void onFailure(String message) {
								Util.hideProgressDialog();
								if (!message.isEmpty()) {
									editNickNameFragment.setError(message);
									editNickNameFragment.hideErrorBanner();
								}
								Util.addGlassboxEvent("CAM_UPDATE_NICK_NAME", "Failure", Util.getEnglishLocalisedStringByResponse(mfaResponse, mActivity));
							}
						});
						// Runs right after parsing starts a refresh or reports failure, so the
						// title matches the fragment currently on top.
						setClickable();
					}

					@Override
					public void error(String message) {
						Util.hideProgressDialog();
						editNickNameFragment.setError(mActivity.getResources().getString(R.string.cam_common_error));
						editNickNameFragment.hideErrorBanner();
						setClickable();
						Util.addGlassboxEvent("CAM_UPDATE_NICK_NAME", "Failure", Util.getEnglishLocalizedStringByStringId(mActivity, "cam_common_error"));
					}

					@Override
					public void failure(Throwable t) {
						Util.hideProgressDialog();
						editNickNameFragment.setError(Util.NetworkErrorHandler(mActivity, t));
						editNickNameFragment.hideErrorBanner();
						setClickable();
						Util.addGlassboxEvent("CAM_UPDATE_NICK_NAME", "Failure", Util.NetworkErrorHandler(mActivity, t));
					}
				});

			} catch (Exception e) {
				Util.hideProgressDialog();
				editNickNameFragment.setError(mActivity.getResources().getString(R.string.cam_common_error));
				editNickNameFragment.hideErrorBanner();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Derives the action bar title and row clickability from the fragment on top: segment screen
	 * by check, phone entry, nickname editor, or the main list when none of these fills the
	 * container.
	 */
	private void setClickable() {
		Fragment visibleFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (visibleFragment instanceof SegmentFragment) {
			if (check == 1) {
				setActionBarTitle(getString(R.string.cam_my_trusted_devices), true);
			} else {
				setActionBarTitle(getString(R.string.cam_sms_text_message), true);
			}
			enableDisableViews(false);
		} else if (visibleFragment instanceof EnterPhoneNumberFragment) {
			enableDisableViews(false);
		} else if (visibleFragment instanceof EditNickNameFragment) {
			setActionBarTitle(getString(R.string.cam_edit_device_name), true);
			enableDisableViews(false);
		} else {
			setActionBarTitle(getString(R.string.cam_title_two_step_verfication), true);
			enableDisableViews(true);
		}

	}
}
