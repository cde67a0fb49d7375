/*
 * Scans a product-label QR code with a continuously decoding camera view and works out which of
 * four label layouts it holds. It pulls the serial number, MAC address, model and default
 * credentials into a ProductInformationModel, which is then handed on so the device can be added
 * to the user's network. Decoding starts once the camera permission is settled. The first result
 * sets a flag and pauses the view, so later frames are ignored until resumeBarcodeView clears the
 * flag. Each parser stores its result in mRequestProductModel and mRequestDeviceType, then calls
 * checkInternetConnAndCallAPI, which passes control to ManageNetworkLocation. A later activity
 * result with request code 201 reads those two fields back and calls addDevice, whose response
 * either opens the naming screen or shows an error dialog that restarts scanning.
 */
package com.android.netgeargenie.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.StrictMode;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.ManageNetworkLocation;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.models.ProductInformationModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.WifiStateReceiver;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceJSONAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity because checkInternetConnAndCallAPI casts this activity to BaseActivity
 * when it hands it to ManageNetworkLocation.checkNetworkExistance.
 */
public class QrScannerActivityNew extends BaseActivity {
	private static final String TAG = "QrScannerActivityNew";

	private LinkedHashMap<String, GetNetworkModel> mNetworkMap;
	private WifiManager mWifiManager;

	DecoratedBarcodeView barcodeView;

	Activity mActivity;

	boolean isConnected = false;
	boolean isEnabling = false;
	private FrameLayout fullScreenProgressbar;
	WifiConfiguration wifiConfig = new WifiConfiguration();
	String wifiToConnect = "";
	String wifiPasswordToConnect = "";
	NetworkInfo myNetworkInfo;

	DiscoveredDeviceModel scanModel;
	String current_network_text = "";
	String macAddress = "";
	String serial_Number = "";
	String mStrUsrAp = "";
	String mStrPswdAp = "";
	static WifiStateReceiver wifiStateReceiver;
	private TextView qr_scan_status;
	private RelativeLayout main_frame;
	private RelativeLayout header_layout;
	private RelativeLayout onSuccess;
	String mDeviceModel = "";
	String mAPName = "";
	String mDeviceType = "";
	long startTime = 0L;
	int countForIntent = 0;
	/**
	 * Every parser replaces this with a new empty list, and StopProgress shows the search-failed
	 * dialog when it is empty.
	 */
	ArrayList<DiscoveredDeviceModel> scanList = new ArrayList<DiscoveredDeviceModel>();
	private ArrayList<DiscoveredDeviceModel> mAddedDeviceList;

	/**
	 * Device type ("AP", "SWITCH" or "ORBI") and product data captured from the last parsed label.
	 * They outlive the network check so that onActivityResult can submit them to addDevice.
	 */
	private String mRequestDeviceType = "";
	private ProductInformationModel mRequestProductModel = new ProductInformationModel();

	private ManageNetworkLocation mManageNetworkLocation;
	/**
	 * Set by the first decoded result and cleared only in resumeBarcodeView, so any frame decoded
	 * while a result is being handled is dropped.
	 */
	private Boolean isQRCallbackReceived = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_scanner);
		if (getIntent() != null) {
			// Only a starting value: the scan callback overwrites it with AP, SWITCH or ORBI once
			// a label is recognised.
			mDeviceType = getIntent().getStringExtra("device_type");
		}
		// Replaces the current thread's StrictMode policy with one that permits every operation,
		// so no thread-policy violations are reported from here on.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		mActivity = QrScannerActivityNew.this;
		mManageNetworkLocation = new ManageNetworkLocation();
		// Closes any progress dialog left open by the previous screen before the scanner appears.
		NetgearUtils.hideProgressDialog();
		NetgearUtils.hideExtraProgressDialog();
		mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		myNetworkInfo = ((ConnectivityManager) this.mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);

		NetgearUtils.statusBarColor(this.mActivity, true);

		RelativeLayout cancelScan = (RelativeLayout) findViewById(R.id.cancelScan);
		RelativeLayout qr_help = (RelativeLayout) findViewById(R.id.qr_help);

		cancelScan.setOnClickListener(view -> finish());
		// The help dialog is shown with a null listener, so its button only dismisses it and
		// scanning is not touched.
		qr_help.setOnClickListener(v -> CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.qr_code_help), true,
				mActivity.getResources().getString(R.string.the_qr_code_instead), true, mActivity.getResources().getString(R.string.start_over), true, null,
                true));

		qr_scan_status = (TextView) findViewById(R.id.qr_scan_status);
		onSuccess = (RelativeLayout) findViewById(R.id.onSuccess);
		main_frame = (RelativeLayout) findViewById(R.id.main_frame);
		header_layout = (RelativeLayout) findViewById(R.id.header_layout);

		fullScreenProgressbar = (FrameLayout) findViewById(R.id.loader_layout);
		showFullScreenProgressbar();

		// Called last because decoding feeds results into barcodeView and the callbacks write to
		// qr_scan_status and the layouts looked up above.
		checkCameraPermission();
	}

	private void checkCameraPermission() {
		// When checkPermission returns true, the camera permission is requested with code 195 and
		// decoding waits for onRequestPermissionsResult. Otherwise decoding starts at once. The
		// code 195 must match the check in onRequestPermissionsResult.
		if (NetgearUtils.checkPermission(mActivity, Manifest.permission.CAMERA)) {
			NetgearUtils.requestPermission(mActivity, Manifest.permission.CAMERA, 195);
		} else {
			barcodeView.decodeContinuous(callback);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		if (requestCode == 195) {
			// permissions and grantResults are parallel arrays, so index i pairs each permission
			// with its outcome.
			for (int i = 0; i < permissions.length; i++) {
				String permission = permissions[i];
				int resultCode = grantResults[i];
				// A grant starts continuous decoding. Both rationale outcomes of a denial show the
				// same popup, whose OK closes this activity.
				if (resultCode == PackageManager.PERMISSION_DENIED) {
					boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
					if (showRationale) {
						showPopupForCameraPermission();
					} else if (!showRationale) {
						// user also CHECKED "never ask again"
						showPopupForCameraPermission();
					}
				} else {
					barcodeView.decodeContinuous(callback);
				}
			}
		}
	}

	/**
	 * A dialog with no title and a single OK button. Its positive action finishes the activity, so
	 * the scanner cannot be used without the camera.
	 */
	private void showPopupForCameraPermission() {
		CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false,
            mActivity.getResources().getString(R.string.camera_permission_denied_popup_msg_qr_code),
            true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
			@Override
			public void onClickOfPositive() {
				mActivity.finish();
			}

			@Override
			public void onClickOfNegative() {
			}
		}, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	/**
	 * Clearing the flag before resume() is what lets the callback accept the next decode. Every
	 * dialog that ends a failed or rejected attempt calls this.
	 */
	private void resumeBarcodeView(){
		isQRCallbackReceived = false;
		//Set text to desired string
		if (qr_scan_status != null)
			qr_scan_status.setText(mActivity.getResources().getString(R.string.looking_for_code));

		barcodeView.resume();
	}

	private BarcodeCallback callback = new BarcodeCallback() {
		@Override
		public void barcodeResult(BarcodeResult result) {
			// The flag makes this body run once per scan cycle. pause() stops further decoding
			// while the label text is classified and parsed.
			if (result != null && !isQRCallbackReceived) {
				isQRCallbackReceived = true;
				barcodeView.pause();
				String barString = result.getText();
				NetgearUtils.showLog(TAG, " Result Data : " + barString);

				// The order of checks matters. The AP form is tried first and needs a Default SSID
				// key, and the switch form requires that key to be absent. Next comes the ORBI
				// key-value form with SN, SK and MAC tags, and last the comma-separated ORBI form
				// marked by a listed prefix or the word ORBI. Example: JSON with Default SSID,
				// Model, Serial no, Mac address and Default WiFi password goes to parseAPJsonData.
				if (barString.contains("Default SSID") && (barString.contains("Device type") ||
						barString.contains("Model")) &&
						barString.contains("Serial no") && barString.contains("Mac address")
						&& barString.contains("Default WiFi password")) {
					mDeviceType = "AP";
					parseAPJsonData(barString);
				} else if (barString.contains("Model") && !barString.contains("Default SSID") &&
						barString.contains("Serial Number") && (barString.contains("Mac Address")
						|| barString.contains("Mac Address "))) {
					mDeviceType = "SWITCH";
					parseSwitchJsonData(barString);
				} else if (barString.contains("SN") && barString.contains("SK") && barString.contains("MAC")) {
					mDeviceType = "ORBI";
					parseORBIJsonData(barString);
				} else if ((barString.startsWith("52K") || barString.startsWith("536") || barString.startsWith("591") ||
						barString.startsWith("582") || barString.contains("ORBI")) && barString.contains(",")) {
					mDeviceType = "ORBI";
					parseOldModelORBIJsonData(barString);
				} else {
					// Text matching none of the four layouts shows the incorrect-code popup.
					displayWarningPopUp();
				}
			}
		}

		@Override
		public void possibleResultPoints(List<ResultPoint> resultPoints) {

		}
	};

	/**
	 * Pausing again is harmless when already paused. Both buttons resume scanning so the user can
	 * retry with another label.
	 */
	private void displayWarningPopUp() {
		barcodeView.pause();
		CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, mActivity.getResources().getString(R.string.incorrect_qr_code), true,
				mActivity.getResources().getString(R.string.the_qr_on_the_product_label), true, mActivity.getResources().getString(R.string.start_over), true, new ChoiceDialogClickListener() {
					@Override
					public void onClickOfPositive() {
						resumeBarcodeView();
					}

					@Override
					public void onClickOfNegative() {
						resumeBarcodeView();
					}
				}, true);
	}

	/**
	 * Extracts a value by plain text search rather than JSON parsing. Example: for {"Serial
	 * no":"ABC123","Mac address":"AA:BB"} and key Serial no, the text from the key onward is cut
	 * between its first colon and first comma, giving "ABC123", and the quotes are then removed.
	 * For Mac address no comma follows, so the closing brace ends the value and "AA:BB" yields
	 * AA:BB. Null or empty input, or a missing key, returns an empty string.
	 */
	private String getValueAccToKey(String json, String key) {
		String value = "";
		String newStr = "";
		if (json != null && !json.isEmpty()) {
			if (json.contains(key)) {
				newStr = json.substring(json.indexOf(key));
				if (newStr != null) {
					if (newStr.contains(",")) {
						// The value is everything between the first colon and the first comma
						// after the key, trimmed, so a value that contains a comma ends at that
						// comma.
						value = newStr.substring(newStr.indexOf(":") + 1, newStr.indexOf(",")).trim();
					} else if (newStr.contains("}")) {
						value = newStr.substring(newStr.indexOf(":") + 1, newStr.indexOf("}")).trim();
					} else {
						NetgearUtils.showLog(TAG, "value does not contain comma and braces");
						// With neither a comma nor a brace, the whole remainder becomes the value,
						// including the key text itself.
						value = newStr;
					}

					// Straight quotes and both curly quotes are stripped, so labels printed with
					// typographic quotes give the same value as plain ones.
					if (value.contains("\"")) {
						value = value.replaceAll("\"", "");
					}

					// remove “
					if (value.contains("\u201C")) {
						value = value.replaceAll("\u201C", "");
					}

					// remove ”
					if (value.contains("\u201D")) {
						value = value.replaceAll("\u201D", "");
					}
				} else
					NetgearUtils.showLog(TAG, "value is null");
				NetgearUtils.showLog(TAG, "value  : " + value);
			}
		} else {
			NetgearUtils.showLog(TAG, "jsonStringData is either null or empty");
		}
		return value;
	}

	/**
	 * Parses the semicolon-separated ORBI form, where each entry is TAG:value. Example:
	 * SN:1234;SK:xyz;MAC:AABBCC gives serial 1234 and MAC AABBCC, and the SK entry is ignored.
	 */
	private void parseORBIJsonData(String barString) {
		scanList = new ArrayList<DiscoveredDeviceModel>();
		NetgearUtils.showLog(TAG, " Json Data : " + barString);

		try {
			ProductInformationModel mProdInfoModel = new ProductInformationModel();
			String[] qrCodeData = barString.split(";");
			for (int i = 0; i < qrCodeData.length; i++) {
				// Each entry is split on every colon, so only the text between the first and
				// second colon is kept. An entry without a colon whose tag is SN or MAC throws an
				// index exception, which is caught below.
				String[] data_string = qrCodeData[i].split(":");
				if (data_string[0].equals("SN")) {
					serial_Number = data_string[1];
					NetgearUtils.showLog(TAG, " serial_Number : " + serial_Number);
					mProdInfoModel.setStrSerialNumber(serial_Number);
				} else if (data_string[0].equals("MAC")) {
					String macAddress = data_string[1];
					NetgearUtils.showLog(TAG, " macAddress : " + macAddress);
					mProdInfoModel.setStrMacAddress(macAddress);
				}
			}

			// This form carries no model, so an empty model is stored.
			mProdInfoModel.setDeviceModel("");

			String apName = generateAPName(mProdInfoModel.getStrMacAddress());
			if (!TextUtils.isEmpty(apName)) {
				mProdInfoModel.setStrDeviceName(apName);
			}

			// mRequestProductModel starts non-null and is only ever reassigned to a freshly built
			// model, so this assignment always runs.
			if (mRequestProductModel != null) {
				mRequestProductModel = mProdInfoModel;
			}
			mRequestDeviceType = "ORBI";
			checkInternetConnAndCallAPI();
		} catch (Exception e) {
			// Any failure while reading the entries ends in the incorrect-code popup, which lets
			// the user scan again.
			NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
			displayWarningPopUp();
		}
	}

	private void parseOldModelORBIJsonData(String barString) {
		scanList = new ArrayList<DiscoveredDeviceModel>();
		NetgearUtils.showLog(TAG, " Json Data : " + barString);

		try {
			ProductInformationModel mProdInfoModel = new ProductInformationModel();
			// Old ORBI form: comma-separated, with the serial first and the MAC second. Example:
			// A1,B2,C3 gives serial A1 and MAC B2. Fewer than three parts is rejected with the
			// warning popup, and nothing is stored.
			String[] qrCodeData = barString.split(",");
			if (qrCodeData.length > 2) {
				serial_Number = qrCodeData[0];
				NetgearUtils.showLog(TAG, " serial_Number : " + serial_Number);
				mProdInfoModel.setStrSerialNumber(serial_Number);
				String macAddress = qrCodeData[1];
				NetgearUtils.showLog(TAG, " macAddress : " + macAddress);
				mProdInfoModel.setStrMacAddress(macAddress);
				mProdInfoModel.setDeviceModel("");

				String apName = generateAPName(mProdInfoModel.getStrMacAddress());
				if (!TextUtils.isEmpty(apName)) {
					mProdInfoModel.setStrDeviceName(apName);
				}
			} else {
				displayWarningPopUp();
				return;
			}

			if (mRequestProductModel != null) {
				mRequestProductModel = mProdInfoModel;
			}
			mRequestDeviceType = "ORBI";
			checkInternetConnAndCallAPI();

		} catch (Exception e) {
			NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
			displayWarningPopUp();
		}
	}

	private void parseAPJsonData(String jsonData) {
		scanList = new ArrayList<DiscoveredDeviceModel>();
		NetgearUtils.showLog(TAG, " Json Data : " + jsonData);

		try {
			// Throws JSONException when the label is not strict JSON. In that case goAheadWithAP
			// extracts the same fields by text search.
			JSONObject jsonObject = new JSONObject(jsonData);
			ProductInformationModel mProdInfoModel = new ProductInformationModel();
			if (jsonObject.has("Serial no")) {
				serial_Number = jsonObject.getString("Serial no");
				mProdInfoModel.setStrSerialNumber(serial_Number);
			}
			if (jsonObject.has("Mac address")) {
				// Colons are removed so that the MAC is stored as bare hex digits, which
				// generateAPName then slices.
				macAddress = jsonObject.getString("Mac address");
				if (!TextUtils.isEmpty(macAddress)) {
					if (macAddress.contains(":")) {
						macAddress = macAddress.replaceAll(":", "");
					}
					mProdInfoModel.setStrMacAddress(macAddress);
				}
			}
			// A Device type value that starts with one of the listed prefixes is reduced to a
			// short model name. A Model key, read next, overwrites whatever this sets.
			if (jsonObject.has("Device type")) {
				mDeviceModel = jsonObject.getString("Device type");
				if (mDeviceModel.startsWith("WAC510")){
					mDeviceModel = "WAC510";
				}else if (mDeviceModel.startsWith("WAC710")){
					mDeviceModel = "WAC510";
				}else if (mDeviceModel.startsWith("WAC505")){
					mDeviceModel = "WAC505";
				}else if (mDeviceModel.startsWith("WAC720")){
					mDeviceModel = "WAC720";
				}else if (mDeviceModel.startsWith("WAC730")){
					mDeviceModel = "WAC730";
				}
				mProdInfoModel.setDeviceModel(mDeviceModel);
			}
			if (jsonObject.has("Model")) {
				mDeviceModel = jsonObject.getString("Model");
				if (mDeviceModel.startsWith("WAC510")){
					mDeviceModel = "WAC510";
				}else if (mDeviceModel.startsWith("WAC710")){
					mDeviceModel = "WAC510";
				}else if (mDeviceModel.startsWith("WAC505")){
					mDeviceModel = "WAC505";
				}else if (mDeviceModel.startsWith("WAC720")){
					mDeviceModel = "WAC720";
				}else if (mDeviceModel.startsWith("WAC730")){
					mDeviceModel = "WAC730";
				}
				mProdInfoModel.setDeviceModel(mDeviceModel);
			}
			if (jsonObject.has("Default SSID")) {
				// The SSID and the default password are also copied into wifiToConnect and
				// wifiPasswordToConnect, besides the model.
				wifiToConnect = jsonObject.getString("Default SSID");
				mProdInfoModel.setSSIDName(jsonObject.getString("Default SSID"));
			}
			if (jsonObject.has("Default IP address")) {
				mProdInfoModel.setIpAddress(jsonObject.getString("Default IP address"));
			}
			if (jsonObject.has("Default user")) {
				mProdInfoModel.setUsername(jsonObject.getString("Default user"));
			}
			if (jsonObject.has("Default password")) {
				mProdInfoModel.setPassword(jsonObject.getString("Default password"));
			}
			if (jsonObject.has("Default password")) {
				wifiPasswordToConnect = jsonObject.getString("Default password");
			}

			String apName = generateAPName(mProdInfoModel.getStrMacAddress());
			if (!TextUtils.isEmpty(apName)) {
				mProdInfoModel.setStrDeviceName(apName);
			}

			if (mRequestProductModel != null) {
				mRequestProductModel = mProdInfoModel;
			}
			// When reached from the scan callback, mDeviceType is already AP, so this branch is
			// taken. The switch branch runs only if mDeviceType holds some other value.
			if (mDeviceType.equalsIgnoreCase("AP")) {
				mRequestDeviceType = "AP";
				NetgearUtils.showLog(TAG, "Call 1");
				checkInternetConnAndCallAPI();
			} else {
				mRequestDeviceType = "SWITCH";
				NetgearUtils.showLog(TAG, "Call 2");
				checkInternetConnAndCallAPI();
			}

		} catch (JSONException e) {
			NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
			goAheadWithAP(jsonData);
		}
	}

	/**
	 * JSON parser for switch labels. It uses key spellings that differ from the AP form (Serial
	 * Number, Mac Address, Default IP Address, User) and falls back to goAheadWithSwitch on
	 * malformed JSON.
	 */
	private void parseSwitchJsonData(String barString) {
		scanList = new ArrayList<DiscoveredDeviceModel>();
		NetgearUtils.showLog(TAG, " Json Data : " + barString);

		try {
			JSONObject jsonObject = new JSONObject(barString);
			ProductInformationModel mProdInfoModel = new ProductInformationModel();
			if (jsonObject.has("Serial Number")) {
				serial_Number = jsonObject.getString("Serial Number");
				mProdInfoModel.setStrSerialNumber(serial_Number);
			}
			if (jsonObject.has("Mac Address")) {
				macAddress = jsonObject.getString("Mac Address");
				if (!TextUtils.isEmpty(macAddress)) {
					if (macAddress.contains(":")) {
						macAddress = macAddress.replaceAll(":", "");
					}
					mProdInfoModel.setStrMacAddress(macAddress);
				}
			}

			// A Mac Address key with a trailing space is also accepted. When both spellings are
			// present, the one read here wins.
			if (jsonObject.has("Mac Address ")) {
				macAddress = jsonObject.getString("Mac Address ");
				if (!TextUtils.isEmpty(macAddress)) {
					if (macAddress.contains(":")) {
						macAddress = macAddress.replaceAll(":", "");
					}
					mProdInfoModel.setStrMacAddress(macAddress);
				}
			}

			if (jsonObject.has("Model")) {
				mDeviceModel = jsonObject.getString("Model");
				mProdInfoModel.setDeviceModel(mDeviceModel);
			}
			if (jsonObject.has("Default IP Address")) {
				mProdInfoModel.setIpAddress(jsonObject.getString("Default IP Address"));
			}
			if (jsonObject.has("User")) {
				mProdInfoModel.setUsername(jsonObject.getString("User"));
			}
			if (jsonObject.has("Default Password")) {
				mProdInfoModel.setPassword(jsonObject.getString("Default Password"));
			}
			if (jsonObject.has("Default Password")) {
				wifiPasswordToConnect = jsonObject.getString("Default Password");
			}

			String apName = generateAPName(mProdInfoModel.getStrMacAddress());
			if (!TextUtils.isEmpty(apName)) {
				mProdInfoModel.setStrDeviceName(apName);
			}
			if (mRequestProductModel != null) {
				mRequestProductModel = mProdInfoModel;
			}
			if (mDeviceType.equalsIgnoreCase("AP")) {
				mRequestDeviceType = "AP";
				NetgearUtils.showLog(TAG, "Call 3");
				checkInternetConnAndCallAPI();
			} else {
				mRequestDeviceType = "SWITCH";
				NetgearUtils.showLog(TAG, "Call 4");
				checkInternetConnAndCallAPI();
			}
		} catch (JSONException e) {
			NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
			goAheadWithSwitch(barString);
		}
	}


	/**
	 * Builds a display name from the last six characters of the MAC and also stores it in mAPName.
	 * Example: A1B2C3D4E5F6 (12 characters) gives NetgearD4E5F6. An empty MAC or one of six
	 * characters or fewer gives just Netgear, so the result is never empty.
	 */
	private String generateAPName(String macAddress) {
		mAPName = "Netgear";
		if (!TextUtils.isEmpty(macAddress)) {
			NetgearUtils.showLog(TAG, " Mac Address : " + macAddress);
			int macSize = macAddress.length();
			if (macSize > 6) {
				mAPName = mAPName + macAddress.substring(macSize - 6);
			}
		} else {
			NetgearUtils.showErrorLog(TAG, " mac address is null");
		}
		NetgearUtils.showLog(TAG, "-----------mAPName----------" + mAPName);
		return mAPName;
	}

	/**
	 * Text-search fallback for AP labels that are not valid JSON. Each field is read with
	 * getValueAccToKey only when its key occurs in the string. The model then follows the same
	 * path as in parseAPJsonData.
	 */
	private void goAheadWithAP(String barString) {
		NetgearUtils.showLog(TAG, "Inside Go Ahead");
		NetgearUtils.showLog(TAG, " Response of QR scan : " + barString);
		ProductInformationModel mProdInfoModel = new ProductInformationModel();

		if (barString.contains("Serial no")) {
			serial_Number = getValueAccToKey(barString, "Serial no");
			mProdInfoModel.setStrSerialNumber(serial_Number);
		}
		if (barString.contains("Mac address")) {
			macAddress = getValueAccToKey(barString, "Mac address");
			if (!TextUtils.isEmpty(macAddress)) {
				if (macAddress.contains(":")) {
					macAddress = macAddress.replaceAll(":", "");
				}
				mProdInfoModel.setStrMacAddress(macAddress);
			}
		}
		if (barString.contains("Device type")) {
			mDeviceModel = getValueAccToKey(barString, "Device type");
			if (mDeviceModel.startsWith("WAC510")) {
				mDeviceModel = "WAC510";
			} else if (mDeviceModel.startsWith("WAC710")) {
				mDeviceModel = "WAC510";
			} else if (mDeviceModel.startsWith("WAC505")) {
				mDeviceModel = "WAC505";
			} else if (mDeviceModel.startsWith("WAC720")) {
				mDeviceModel = "WAC720";
			} else if (mDeviceModel.startsWith("WAC730")) {
				mDeviceModel = "WAC730";
			}
			mProdInfoModel.setDeviceModel(mDeviceModel);
		}
		// Model is checked after Device type, so when both keys appear the Model value is the one
		// stored.
		if (barString.contains("Model")) {
			mDeviceModel = getValueAccToKey(barString, "Model");
			if (mDeviceModel.startsWith("WAC510")) {
				mDeviceModel = "WAC510";
			} else if (mDeviceModel.startsWith("WAC710")) {
				mDeviceModel = "WAC510";
			} else if (mDeviceModel.startsWith("WAC505")) {
				mDeviceModel = "WAC505";
			} else if (mDeviceModel.startsWith("WAC720")) {
				mDeviceModel = "WAC720";
			} else if (mDeviceModel.startsWith("WAC730")) {
				mDeviceModel = "WAC730";
			}
			mProdInfoModel.setDeviceModel(mDeviceModel);
		}
		if (barString.contains("Default SSID")) {
			wifiToConnect = getValueAccToKey(barString, "Default SSID");
			mProdInfoModel.setSSIDName(wifiToConnect);
		}
		if (barString.contains("Default WiFi password")) {
			wifiPasswordToConnect = getValueAccToKey(barString, "Default WiFi password");
			mProdInfoModel.setPassword(wifiPasswordToConnect);
		}
		if (barString.contains("Default IP address")) {
			mProdInfoModel.setIpAddress(getValueAccToKey(barString, "Default IP address"));
		}
		if (barString.contains("Default user")) {
			mProdInfoModel.setUsername(getValueAccToKey(barString, "Default user"));
		}
		// Default password is read after Default WiFi password, so when both exist it replaces the
		// model password. wifiPasswordToConnect keeps the WiFi one.
		if (barString.contains("Default password")) {
			mProdInfoModel.setPassword(getValueAccToKey(barString, "Default password"));
		}

		String apName = generateAPName(mProdInfoModel.getStrMacAddress());
		if (!TextUtils.isEmpty(apName)) {
			mProdInfoModel.setStrDeviceName(apName);
		}

		if (mRequestProductModel != null) {
			mRequestProductModel = mProdInfoModel;
		}

		if (mDeviceType.equalsIgnoreCase("AP")) {
			mRequestDeviceType = "AP";
			NetgearUtils.showLog(TAG, "Call 5");
			checkInternetConnAndCallAPI();
		} else {
			mRequestDeviceType = "SWITCH";
			NetgearUtils.showLog(TAG, "Call 6");
			checkInternetConnAndCallAPI();
		}
	}

	/**
	 * Text-search fallback for switch labels that are not valid JSON, mirroring
	 * parseSwitchJsonData field by field.
	 */
	private void goAheadWithSwitch(String barString) {
		NetgearUtils.showLog(TAG, "Inside Go Ahead");
		NetgearUtils.showLog(TAG, " Response of QR scan : " + barString);
		ProductInformationModel mProdInfoModel = new ProductInformationModel();

		if (barString.contains("Serial Number")) {
			serial_Number = getValueAccToKey(barString, "Serial Number");
			mProdInfoModel.setStrSerialNumber(serial_Number);
		}
		if (barString.contains("Mac Address")) {
			macAddress = getValueAccToKey(barString, "Mac Address");
			if (!TextUtils.isEmpty(macAddress)) {
				if (macAddress.contains(":")) {
					macAddress = macAddress.replaceAll(":", "");
				}
				mProdInfoModel.setStrMacAddress(macAddress);
			}
		}
		if (barString.contains("Model")) {
			mDeviceModel = getValueAccToKey(barString, "Model");
			mProdInfoModel.setDeviceModel(mDeviceModel);
		}
		if (barString.contains("Default WiFi password")) {
			wifiPasswordToConnect = getValueAccToKey(barString, "Default WiFi password");
			mProdInfoModel.setPassword(wifiPasswordToConnect);
		}
		if (barString.contains("Default IP Address")) {
			mProdInfoModel.setIpAddress(getValueAccToKey(barString, "Default IP Address"));
		}
		// The User key is found by its first occurrence anywhere in the text, as getValueAccToKey
		// always uses the first match.
		if (barString.contains("User")) {
			mProdInfoModel.setUsername(getValueAccToKey(barString, "User"));
		}
		if (barString.contains("Default Password")) {
			mProdInfoModel.setPassword(getValueAccToKey(barString, "Default Password"));
		}

		String apName = generateAPName(mProdInfoModel.getStrMacAddress());
		if (!TextUtils.isEmpty(apName)) {
			mProdInfoModel.setStrDeviceName(apName);
		}

		if (mRequestProductModel != null) {
			mRequestProductModel = mProdInfoModel;
		}

		if (mDeviceType.equalsIgnoreCase("AP")) {
			mRequestDeviceType = "AP";
			NetgearUtils.showLog(TAG, "Call 7");
			checkInternetConnAndCallAPI();
		} else {
			mRequestDeviceType = "SWITCH";
			NetgearUtils.showLog(TAG, "Call 8");
			checkInternetConnAndCallAPI();
		}
	}

	/**
	 * Runs after onCreate and on every return to the front, so scanning restarts with the callback
	 * flag cleared and the progress dialogs closed.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		countForIntent = 0;
		isConnected = false;
		isEnabling = false;


		resumeBarcodeView();
		NetgearUtils.hideProgressDialog();
		NetgearUtils.hideExtraProgressDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Stops the preview while the activity is not in front. onResume restarts it.
		barcodeView.pause();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The scanner view gets the first chance at key events. Only keys it does not consume
		// reach the default handling.
		return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	/**
	 * Two request codes are handled. Code 1 carries credentials in the extras, and code 201 with
	 * RESULT_OK continues the add flow using the fields set by the last parser.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String userName = "";
		String password = "";

		if(data != null){
			userName = data.getStringExtra("ap_username_local_auth");
			password = data.getStringExtra("ap_password_local_auth");
		}

		if (requestCode == 1) {
			// An empty username and password only close the extra progress dialog. Otherwise they
			// are kept in mStrUsrAp and mStrPswdAp and a loading dialog is shown.
			if (userName.length() == 0 && password.length() == 0) {
				NetgearUtils.hideExtraProgressDialog();
			} else {
				mStrUsrAp = userName;
				mStrPswdAp = password;
				NetgearUtils.showExtraProgressDialog(mActivity, getResources().getString(R.string.loading_data), false);
			}
		}

		// Submits the stored model only when a device type was recorded. Every other request and
		// result pair, including code 1, is logged here.
		if (requestCode == 201 && resultCode == RESULT_OK) {
			if (mRequestProductModel != null && !mRequestDeviceType.isEmpty()) {
				addDevice(mRequestDeviceType, mRequestProductModel.getStrSerialNumber(),
						mRequestProductModel.getStrDeviceName(), mRequestProductModel.getDeviceModel(), mRequestProductModel.getStrMacAddress());
			}
		} else {
			NetgearUtils.showErrorLog(TAG, " Request Code : " + requestCode + " Result Code : " + resultCode);
		}
	}

	/**
	 * Closes both progress dialogs, then offers a retry dialog only when scanList is empty.
	 */
	public void StopProgress(boolean withSuccess) {
		NetgearUtils.showErrorLog(TAG, "stopProgress called: ");
		NetgearUtils.hideExtraProgressDialog();
		NetgearUtils.hideProgressDialog();
		if (scanList == null || scanList.size() == 0) {
			try {
	            CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, mActivity.getResources().getString(R.string.failed_to_search), true,
	    				mActivity.getResources().getString(R.string.try_again).toUpperCase(), true, new ChoiceDialogClickListener() {

					@Override
					public void onClickOfPositive() {
						try {
							NetgearUtils.hideExtraProgressDialog();
							NetgearUtils.hideProgressDialog();
							// Try again only re-shows a scanning progress dialog. The negative
							// choice leaves the screen through onBackPressed.
							NetgearUtils.showExtraProgressDialog(mActivity, mActivity.getResources().getString(R.string.scanning), false);
						} catch (Exception e) {
							NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
						}
					}

					@Override
					public void onClickOfNegative() {
						onBackPressed();
					}
				}, true);
			} catch (Exception e) {
				NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
			}

			if (scanList.size() == 0) {
				NetgearUtils.showLog(TAG, "scanList is  0 size");
			} else {
				NetgearUtils.showLog(TAG, "scanList is not null or not 0 size");
			}
		}
	}



	@Override
	protected void onStop() {
		super.onStop();
	}


	/**
	 * This Method is used for Add Device API
	 *
	 * @param type
	 * @param serialNo
	 */
	private void addDevice(String type, String serialNo, String dicoveredDeviceName,
	                       String prodModel, String macAddress) {
		// Keeps the camera idle while the serial is checked and the request runs.
		barcodeView.pause();
		NetgearUtils.showErrorLog(TAG, "serialNo : " + serialNo);

		// An empty serial, or one rejected by validateSerialNumber, goes back to the
		// incorrect-code popup without any request.
		if (TextUtils.isEmpty(serialNo) || !NetgearUtils.validateSerialNumber(serialNo)) {
			displayWarningPopUp();
		} else {
			//Set text to desired string
			if (qr_scan_status != null)
				qr_scan_status.setText(mActivity.getResources().getString(R.string.code_found_please_wait));
			NetgearUtils.showLog(TAG, " Type : " + type + " Serial Number : " + serialNo + " Name : " +
					dicoveredDeviceName + " Model Number : " + prodModel + " Mac Address : " + macAddress);
			ArrayList<DiscoveredDeviceModel> addDeviceList = new ArrayList<DiscoveredDeviceModel>();
			DiscoveredDeviceModel discoveredDeviceDataModel = new DiscoveredDeviceModel();
			discoveredDeviceDataModel.setName(dicoveredDeviceName);
			discoveredDeviceDataModel.setModelNumber(prodModel);
			discoveredDeviceDataModel.setSerialNumber(serialNo);
			discoveredDeviceDataModel.setMacAddress(macAddress);

			// Switches are submitted with type SW. AP and ORBI types pass through unchanged.
			if (type.equalsIgnoreCase("SWITCH")) {
				discoveredDeviceDataModel.setDeviceType("SW");
			} else {
				discoveredDeviceDataModel.setDeviceType(type);
			}
			addDeviceList.add(discoveredDeviceDataModel);

			String accountId = NetgearUtils.getAccountId(true);
			String networkId = SessionManager.getInstance(mActivity).getNetworkID();
			String token = SessionManager.getInstance(mActivity).getToken();

			NetgearUtils.showLog(TAG, " Account ID : " + accountId + " Network ID : " + networkId);
			// Swaps the scanner for the processing view. Both response callbacks swap it back.
			QRCodeProcessingDialog(true);
			new AddDeviceJSONAPIHandler(mActivity, discoveredDeviceDataModel, handleAddDeviceResponse(dicoveredDeviceName));
		}
	}


	/**
	 * Builds the listener for one add request, capturing the device name for error titles. On
	 * success, args holds the device model at 0, a Boolean success flag at 1, the response text at
	 * 2 and an error code at 3. The failure callback carries the response text at 0.
	 */
	private WebAPIResponseListener handleAddDeviceResponse(final String dicoveredDeviceName) {
		return new WebAPIResponseListener() {
			@Override
			public void onSuccessOfResponse(Object... args) {
				NetgearUtils.hideProgressDialog();
				QRCodeProcessingDialog(false);
				if (args != null) {
					DiscoveredDeviceModel deviceData = (DiscoveredDeviceModel) args[0];
					String response = (String) args[2];
					boolean isSuccess = (Boolean) args[1];
					String errorCode = (String) args[3];
					if (isSuccess) {
						mAddedDeviceList = new ArrayList<DiscoveredDeviceModel>();
						mAddedDeviceList.add(deviceData);
						onSuccessOfAddDevice(response, mAddedDeviceList, null);
					} else if (!TextUtils.isEmpty(errorCode)) {
						if ("8005".equalsIgnoreCase(errorCode)) {
							String msg = dicoveredDeviceName + " " + mActivity.getResources().getString(R.string.already_added_device);
							onFailureResponse(dicoveredDeviceName, msg);
						} else if ("8021".equalsIgnoreCase(errorCode)) {
							String msg = dicoveredDeviceName + " " + mActivity.getResources().getString(R.string.device_already_added_in_same_account);
							onFailureResponse(dicoveredDeviceName, msg);
						} else if ("8007".equalsIgnoreCase(errorCode)) {
							String msg = String.format(mActivity.getResources().getString(R.string.either_serial_number_or_name_already_exists_single), dicoveredDeviceName);
							onFailureResponse(dicoveredDeviceName, msg);
						} else if ("7075".equalsIgnoreCase(errorCode)) {
							String msg = mActivity.getResources().getString(R.string.model_not_found);
							onFailureResponse(dicoveredDeviceName, msg);
						} else if ("8040".equalsIgnoreCase(errorCode)) {
							String message = mActivity.getResources().getString(R.string.device_credit_required_msg);
							String title = mActivity.getResources().getString(R.string.device_credit_required_title);
							NetgearUtils.displayInsufficientWarningPopUp(mActivity, message, title);
						} else if ("11090".equalsIgnoreCase(errorCode)) {
							String msg = mActivity.getResources().getString(R.string.device_ownership_not_configured);
							onFailureResponse(dicoveredDeviceName, msg);
						} else {
							onFailureResponse(dicoveredDeviceName, response);
						}
					} else {
						onFailureResponse(dicoveredDeviceName, response);
					}
				} else {
					NetgearUtils.showErrorLog(TAG, " Arguments null");
					onFailureResponse(dicoveredDeviceName, "");
				}
			}

			@Override
			public void onFailOfResponse(Object... args) {
				NetgearUtils.hideProgressDialog();
				QRCodeProcessingDialog(false);
				if (args != null) {
					String response = (String) args[0];
					NetgearUtils.showLog(TAG, " Response : " + response);
					onFailureResponse(dicoveredDeviceName, response);
				}
			}
		};
	}

	/**
	 * Opens the naming screen with the added devices and closes this task.
	 *
	 * @param strSuccessResponse
	 * @param addDevice
	 * @param removeDeviceList
	 */
	private void onSuccessOfAddDevice(String strSuccessResponse, ArrayList<DiscoveredDeviceModel> addDevice, ArrayList<GetDeviceListModel> removeDeviceList) {
		// Passes the added devices as an extra, then finishAffinity closes this activity and the
		// ones below it in the task that share its affinity.
		Intent intent = new Intent(mActivity, NameYourDevice.class);
		intent.putExtra("added_device_list", addDevice);
		mActivity.startActivity(intent);
		finishAffinity();
	}

	/**
	 * Example: with name NetgearD4E5F6 and an empty response, the title becomes that name, a
	 * newline and the cannot-be-added text, and the message falls back to the generic error
	 * string. An empty name keeps the default title. Either button resumes scanning.
	 */
	private void onFailureResponse(String dicoveredDeviceName, String strfailureResponse) {
		String title = mActivity.getResources().getString(R.string.device_cannot_added);
		String message = TextUtils.isEmpty(strfailureResponse) ? mActivity.getResources().getString(R.string.some_error_occurred) : strfailureResponse;
		title = TextUtils.isEmpty(dicoveredDeviceName) ? title : dicoveredDeviceName + "\n" + mActivity.getResources().getString(R.string.cannot_be_added);
		CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, title, true, message, true, mActivity.getResources().getString(R.string.skip_this_device), true, new ChoiceDialogClickListener() {
			@Override
			public void onClickOfPositive() {
				resumeBarcodeView();
			}

			@Override
			public void onClickOfNegative() {
				resumeBarcodeView();
			}
		}, true);
	}

	/**
	 * true shows the onSuccess overlay and hides the scanner frame and header. false reverses
	 * that.
	 */
	public void QRCodeProcessingDialog(boolean isQRCodeProcessing) {
		NetgearUtils.showLog(TAG, "isEnabling QRScannerActivity : " + isQRCodeProcessing);

		if (isQRCodeProcessing) {
			onSuccess.setVisibility(View.VISIBLE);
			main_frame.setVisibility(View.GONE);
			header_layout.setVisibility(View.GONE);
		} else {
			onSuccess.setVisibility(View.GONE);
			main_frame.setVisibility(View.VISIBLE);
			header_layout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Must be called after mRequestDeviceType is set, since that value is passed to
	 * checkNetworkExistance. When offline, a dialog is shown whose buttons restart scanning,
	 * leaving the parsed model in place until the next scan replaces it.
	 */
	private void checkInternetConnAndCallAPI() {
		if (NetgearUtils.isOnline(mActivity)) {
			if (mManageNetworkLocation != null) {
				mManageNetworkLocation.checkNetworkExistance((BaseActivity) mActivity, false, mRequestDeviceType);
			}
		} else {
			String errorMessage = mActivity.getResources().getString(R.string.no_internet_connection);
			new CustomDialogUtils();
			CustomDialogUtils.customAlertDialogWithGradiantBtn(mActivity, "", false, errorMessage, true, mActivity.getResources().getString(R.string.ok), true, new ChoiceDialogClickListener() {
				@Override
				public void onClickOfPositive() {
					resumeBarcodeView();
				}

				@Override
				public void onClickOfNegative() {
					resumeBarcodeView();
				}
			}, true);

		}
		NetgearUtils.showErrorLog(TAG, " Activity is null");

	}

	/**
	 * onCreate assigns mActivity before calling this, so on that path the loader is made visible.
	 */
	private void showFullScreenProgressbar() {
		if (mActivity != null) {
			fullScreenProgressbar.setVisibility(View.VISIBLE);
		} else {
			NetgearUtils.showErrorLog(TAG, " Activity is null");
		}
	}
}
