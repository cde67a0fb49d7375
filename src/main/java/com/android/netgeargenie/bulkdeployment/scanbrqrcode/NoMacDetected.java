/*
 * Lets the user supply a device MAC address, either by scanning a barcode with the camera or by
 * typing it into six two-character fields in a dialog, and returns it to the calling activity. The
 * activity switches between an options layout and a scan layout. A scan runs through
 * resumeScanning, the barcode callback and handleMacResult. Manual entry runs through the dialog's
 * input filters, MacTextWatcher and submitMacAddress. Every result it sets uses code 202 with the
 * extra "MAC_Address". The six field references and goButton are shared state: they are reassigned
 * each time the dialog opens and read by the watchers, the focus listener and the submit handler.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.DeviceDiscoveryMode;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

public class NoMacDetected extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    private DecoratedBarcodeView barcodeScanner;
    private RelativeLayout macOptionLayout;
    /**
     * Caller tag taken from the "from" extra. It starts as an empty string, and only the
     * DeviceDiscoveryMode simple name changes how the back button behaves.
     */
    private String fromSource;
    private View scanLayout;
    private CustomButton goButton;
    /**
     * The six octet fields, assigned in showEnterMacDialog. They are null until the dialog is
     * first opened, so the watchers, the focus listener and setMacFieldsError rely on the dialog
     * having been built.
     */
    private CustomTextInputEditText macEditText1, macEditText2, macEditText3, macEditText4, macEditText5, macEditText6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_mac_address_detected);
        fromSource = "";
        getIntentValue();
        // Must run before onResume, which reads scanLayout and may call barcodeScanner.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts decoding only if the scan layout was showing when the activity paused, so
        // coming back to the options layout does not start the camera.
        if (scanLayout.getVisibility() == View.VISIBLE) {
            resumeScanning();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the scanner before the superclass call, whichever layout is visible.
        barcodeScanner.pause();
        super.onPause();
    }

    private  void getIntentValue(){
        Intent intent = getIntent();
        if (intent != null) {
            // Without this extra, fromSource keeps its empty default.
            if (intent.hasExtra("from")) {
                fromSource = intent.getStringExtra("from");
            }
        }
    }

    private void initViews(){
        activity=this;
        macOptionLayout = findViewById(R.id.mRlSelectMacOption);
       scanLayout = findViewById(R.id.scanLayout);
        barcodeScanner = findViewById(R.id.barcode_scanner);
        RelativeLayout backButton = findViewById(R.id.mRlBack);
        RelativeLayout scanMacButton = findViewById(R.id.mRlScanMac);
        CustomTextView enterMacAddress = findViewById(R.id.mTvMacAddress);
        RelativeLayout cancelScanButton=findViewById(R.id.cancelScan);
        enterMacAddress.setOnClickListener(this);
        backButton.setOnClickListener(this);
        scanMacButton.setOnClickListener(this);
        cancelScanButton.setOnClickListener(this);

    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRlBack:
                // when opened from device discovery, return an empty MAC address as the result
                if (DeviceDiscoveryMode.class.getSimpleName().equals(fromSource)) {
                    Intent intent = new Intent();
                    intent.putExtra("MAC_Address", "");
                    setResult(202, intent);
                    finish();
                } else {
                    // Any other caller gets ordinary back navigation, and this screen sets no
                    // result.
                    activity.onBackPressed();
                    showHideProgressDialog(" ", View.GONE);
                }
                break;
            case R.id.mRlScanMac:
                showScanLayout();
                break;
            case R.id.mTvMacAddress:
                showEnterMacDialog();
                break;
            case R.id.cancelScan:
                // This pauses the scanner and swaps the layouts. Choosing scan again goes through
                // showScanLayout, which restarts decoding.
                barcodeScanner.pause();
                scanLayout.setVisibility(View.GONE);
                macOptionLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the camera view, hides the options and starts decoding. It is the counterpart of the
     * cancelScan case, which pauses the scanner and reverses the layouts.
     */
    private void showScanLayout(){
        scanLayout.setVisibility(View.VISIBLE);
        macOptionLayout.setVisibility(View.GONE);
        resumeScanning();
    }
    //////Getting bar Code 
    private BarcodeCallback getBarCodeBackCallback() {
        // A new callback is built on every resumeScanning call. decodeContinuous keeps delivering
        // results to it until the scanner is paused.
        return new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                if (result != null) {
                    // Trimming keeps leading or trailing whitespace from failing the pattern check
                    // below.
                    String decodedMessage = result.getText().trim();
                    if (!TextUtils.isEmpty(decodedMessage)) {
                        ///accept only letters and digits
                        String pattern = "[A-Za-z0-9]+";
                        // String.matches must cover the whole text. So "A1B2C3D4E5F6" passes,
                        // while "A1:B2:C3:D4:E5:F6" fails on its colons and leads to the
                        // incorrect-barcode dialog.
                        if (decodedMessage.matches(pattern)) {
                            // The formatted value is validated again in handleMacResult before it
                            // is returned.
                            String macAddress = NetgearUtils.getFormattedMacAddress(decodedMessage);
                            handleMacResult(macAddress);
                        } else {
                            // Pausing before the dialog stops further scan results arriving while
                            // it is open. Either dialog button restarts scanning.
                            barcodeScanner.pause();
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,activity.getResources().getString(R.string.incorrect_bar_code)
                                    , activity.getResources().getString(R.string.the_bar_on_the_product_label_for_other_netgear_devices), getString(R.string.start_over), new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfNegative() {
                                    resumeScanning();
                                }

                                @Override
                                public void onClickOfPositive() {
                                    resumeScanning();
                                }
                            },true);
                        }
                    }
                }
            }
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {

            }
        };
    }

    /**
     * The formatted scan is accepted only if NetgearUtils.isMACAddValidWithColon passes. Then the
     * scanner pauses and the activity returns 202 with the address and finishes. Otherwise the
     * scanner pauses and an invalid-MAC dialog appears, and both of its buttons resume scanning.
     */
    private void handleMacResult(String macAddress) {
        if (NetgearUtils.isMACAddValidWithColon(macAddress)) {
            barcodeScanner.pause();
            Intent intent = new Intent();
            intent.putExtra("MAC_Address", macAddress);
            setResult(202, intent);
            finish();
        } else {
            barcodeScanner.pause();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,activity.getResources().getString(R.string.incorrect_mac_address)
                    , activity.getResources().getString(R.string.the_mac_address_is_invalid),getString(R.string.start_over), new ChoiceDialogClickListener() {
                @Override
                public void onClickOfNegative() {
                    resumeScanning();
                }

                @Override
                public void onClickOfPositive() {
                    resumeScanning();
                }
            },true);
        }

    }

    /**
     * Both steps are needed after any pause: resume restarts the camera, and decodeContinuous
     * attaches a fresh callback.
     */
    private void resumeScanning(){
        barcodeScanner.resume();
        barcodeScanner.decodeContinuous(getBarCodeBackCallback());
    }

    /**
     * Builds a new manual-entry dialog on every call and points the shared field references at its
     * views.
     */
    private void showEnterMacDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_enter_mac_address);
        // Back and outside touches do not dismiss the dialog. Only the close icon or a successful
        // Go closes it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow();
        ImageView closeDialog = dialog.findViewById(R.id.closeMacPopup);
        CustomTextView errorLayout = dialog.findViewById(R.id.mErrorLayoutMACAddress);
        // INVISIBLE hides the message but keeps its space in the layout.
        errorLayout.setVisibility(View.INVISIBLE);
        macEditText1 = dialog.findViewById(R.id.mEtMac1);
        macEditText2 = dialog.findViewById(R.id.mEtMac2);
        macEditText3 = dialog.findViewById(R.id.mEtMac3);
        macEditText4 = dialog.findViewById(R.id.mEtMac4);
        macEditText5 = dialog.findViewById(R.id.mEtMac5);
        macEditText6 = dialog.findViewById(R.id.mEtMac6);
        goButton = dialog.findViewById(R.id.mBtnGo);
        // Go starts disabled. MacTextWatcher enables it once the six fields form a valid address.
        goButton.setEnabled(false);
        goButton.setClickable(false);

        ///focus click disable
        macEditText2.setEnabled(false);
        // Fields two to six stay disabled until advanceFocus enables each in turn, so the octets
        // are filled in order from the first.
        macEditText3.setEnabled(false);
        macEditText4.setEnabled(false);
        macEditText5.setEnabled(false);
        macEditText6.setEnabled(false);

        ///////SET FILTER FOR EDIT TEXT
        macEditText1.setFilters(new InputFilter[]{INPUT_FILTER, new InputFilter.LengthFilter(2)});
        // Filters run in array order. INPUT_FILTER first drops text the column check rejects, then
        // LengthFilter caps each field at two characters.
        macEditText2.setFilters(new InputFilter[]{INPUT_FILTER, new InputFilter.LengthFilter(2)});
        macEditText3.setFilters(new InputFilter[]{INPUT_FILTER, new InputFilter.LengthFilter(2)});
        macEditText4.setFilters(new InputFilter[]{INPUT_FILTER, new InputFilter.LengthFilter(2)});
        macEditText5.setFilters(new InputFilter[]{INPUT_FILTER, new InputFilter.LengthFilter(2)});
        macEditText6.setFilters(new InputFilter[]{INPUT_FILTER, new InputFilter.LengthFilter(2)});

        ///Listener For EditText Mac
        macEditText1.addTextChangedListener(new MacTextWatcher(macEditText1,errorLayout));
        // Each field gets its own watcher, but all of them share the one error view and
        // re-evaluate the whole address.
        macEditText2.addTextChangedListener(new MacTextWatcher(macEditText2,errorLayout));
        macEditText3.addTextChangedListener(new MacTextWatcher(macEditText3,errorLayout));
        macEditText4.addTextChangedListener(new MacTextWatcher(macEditText4,errorLayout));
        macEditText5.addTextChangedListener(new MacTextWatcher(macEditText5,errorLayout));
        macEditText6.addTextChangedListener(new MacTextWatcher(macEditText6,errorLayout));

        // Only the first field has a focus listener.
        macEditText1.setOnFocusChangeListener((view, hasFocus) -> onMacFocusChanged(errorLayout, view, hasFocus));

        closeDialog.setOnClickListener(view -> closeMacDialog(closeDialog, dialog,view));

        // The fields are read when Go is clicked, not when the dialog is built.
        goButton.setOnClickListener(view -> submitMacAddress(errorLayout,dialog,view));
        }

    /**
     * Repaints all six fields together: true applies the red error background, false the normal
     * purple one.
     */
    private void setMacFieldsError(boolean isError){
        if (isError){
           macEditText1.setBackground(ContextCompat.getDrawable(activity,R.drawable.error_red_bg_edittext));
           macEditText2.setBackground(ContextCompat.getDrawable(activity,R.drawable.error_red_bg_edittext));
           macEditText3.setBackground(ContextCompat.getDrawable(activity,R.drawable.error_red_bg_edittext));
           macEditText4.setBackground(ContextCompat.getDrawable(activity,R.drawable.error_red_bg_edittext));
           macEditText5.setBackground(ContextCompat.getDrawable(activity,R.drawable.error_red_bg_edittext));
           macEditText6.setBackground(ContextCompat.getDrawable(activity,R.drawable.error_red_bg_edittext));
        }else{
           macEditText1.setBackground(ContextCompat.getDrawable(activity,R.drawable.purple_bg_edittext));
           macEditText2.setBackground(ContextCompat.getDrawable(activity,R.drawable.purple_bg_edittext));
           macEditText3.setBackground(ContextCompat.getDrawable(activity,R.drawable.purple_bg_edittext));
           macEditText4.setBackground(ContextCompat.getDrawable(activity,R.drawable.purple_bg_edittext));
           macEditText5.setBackground(ContextCompat.getDrawable(activity,R.drawable.purple_bg_edittext));
           macEditText6.setBackground(ContextCompat.getDrawable(activity,R.drawable.purple_bg_edittext));
        }
    }

    /**
     * Returning "" discards the inserted text, and returning source keeps it. The whole inserted
     * chunk is checked, so a paste with any rejected character inserts nothing.
     */
    private   InputFilter INPUT_FILTER = (source, start, end, dest, dstart, dend) -> {
        if (source != null && !NetgearUtils.isMACAddressColumnValid(source.toString())) {
            return "";
        }
        return source;
    };

    /**
     * Trims the address. It is valid only if non-empty and accepted by
     * NetgearUtils.isMACAddressValid. On success the error text is cleared and removed from the
     * layout; on failure the message is shown. The outcome is returned to submitMacAddress.
     */
    private boolean validateMac(String mac, CustomTextView errorLayout) {
        mac = mac.trim();
        boolean isValid = false;
        if (!mac.isEmpty() && NetgearUtils.isMACAddressValid(mac)) {
            errorLayout.setText("");
            errorLayout.setVisibility(View.GONE);
            isValid = true;
        } else {
            //mac address is invalid.
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setText(activity.getString(R.string.please_enter_valid_mac));
        }
        return isValid;
    }


    /**
     * totalString is empty only when all six fields are empty. Gaining focus clears the red
     * backgrounds unless an error message is already showing. Losing focus with every field empty
     * marks all fields and shows the message.
     */
    private void onMacFocusChanged(CustomTextView errorLayout, View view, boolean hasFocus) {
        String totalString = CommonCodeUtils.getText(macEditText1)+ CommonCodeUtils.getText(macEditText2) +CommonCodeUtils.getText(macEditText3)+ CommonCodeUtils.getText(macEditText4) +
               CommonCodeUtils.getText(macEditText5) + CommonCodeUtils.getText(macEditText6);
        if (hasFocus){
            if (errorLayout.getVisibility()!=View.VISIBLE) {
                setMacFieldsError(false);
            }
        }else{
           if (TextUtils.isEmpty(totalString)) {
               setMacFieldsError(true);
               errorLayout.setVisibility(View.VISIBLE);
               errorLayout.setText(activity.getString(R.string.please_enter_valid_mac));
            }
        }
    }

    ////////close mac address dialog
    private void closeMacDialog(ImageView closeDialog, Dialog dialog,View view) {
        /////////hide tha keyboard
        NetgearUtils.hideKeyboard(activity,closeDialog);
        ////////dismiss dialog
        dialog.dismiss();
    }

    /**
     * Joins the trimmed fields with dashes, so "00","11","22","33","44","55" becomes
     * "00-11-22-33-44-55". If validateMac accepts it, the formatted address is returned with code
     * 202. If not, the dialog stays open with the error message.
     */
    private void submitMacAddress(CustomTextView errorLayout, Dialog dialog, View view) {
        /////////hide tha keyboard
        NetgearUtils.hideKeyboard(activity, goButton);
        String macAddress = CommonCodeUtils.getText(macEditText1).trim()+ "-" +CommonCodeUtils.getText(macEditText2).trim() + "-" + CommonCodeUtils.getText(macEditText3).trim() + "-" + CommonCodeUtils.getText(macEditText4).trim() + "-" +
                CommonCodeUtils.getText(macEditText5).trim() + "-" + CommonCodeUtils.getText(macEditText6).trim();
        if (validateMac(macAddress, errorLayout)) {
            ///////////format the validated address
            String validMAc=NetgearUtils.getFormattedMacAddress(macAddress);
            Intent intent = new Intent();
            intent.putExtra("MAC_Address", validMAc);
            setResult(202, intent);
            // Dismissing first keeps the dialog from staying attached to the window of the
            // finishing activity.
            dialog.dismiss();
            finish();
        }
    }


    /**
     * Watches one octet field. editView tells afterTextChanged which field changed and so which
     * field comes next.
     */
    private final class MacTextWatcher implements TextWatcher {
        private final View editView;
        private final CustomTextView errorView;

        private MacTextWatcher(View editView, CustomTextView errorMessage) {
            this.editView = editView;
            this.errorView = errorMessage;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Moves on only when the current field holds exactly two characters that pass the column
         * check. The next field is enabled, since it was disabled when the dialog opened, then
         * focused with the cursor at the end of its text.
         */
        private void advanceFocus(CustomTextInputEditText current, CustomTextInputEditText next) {
            if (!TextUtils.isEmpty(CommonCodeUtils.getText(current))
                    && CommonCodeUtils.getText(current).length() == 2) {
                if (NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(current))) {
                    next.setEnabled(true);
                    next.setFocusable(true);
                    next.requestFocus();
                    next.setSelection(CommonCodeUtils.getText(next).length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (editView.getId()) {
                case R.id.mEtMac1: {
                    advanceFocus(macEditText1, macEditText2);
                    break;
                }
                case R.id.mEtMac2: {
                    advanceFocus(macEditText2, macEditText3);
                    break;
                }
                case R.id.mEtMac3: {
                    advanceFocus(macEditText3, macEditText4);
                    break;
                }
                case R.id.mEtMac4: {
                    advanceFocus(macEditText4, macEditText5);
                    break;
                }
                case R.id.mEtMac5: {
                    advanceFocus(macEditText5, macEditText6);
                    break;
                }
                case R.id.mEtMac6: {
                    // The last field has nothing to advance to, so a complete valid octet only
                    // moves the cursor to its end.
                    if (!CommonCodeUtils.getText(macEditText6).isEmpty()
                            && CommonCodeUtils.getText(macEditText6).length() == 2) {
                        if (NetgearUtils.isMACAddressColumnValid(CommonCodeUtils.getText(macEditText6))) {
                            macEditText6.setSelection(CommonCodeUtils.getText(macEditText6).length());
                        }
                    }
                    break;
                }
            }

            // Empty fields still contribute their dashes, so typing only "AA" into the first field
            // gives "AA-----".
            String macAddress = CommonCodeUtils.getText(macEditText1) + "-" + CommonCodeUtils.getText(macEditText2) + "-" + CommonCodeUtils.getText(macEditText3) + "-" + CommonCodeUtils.getText(macEditText4)
                    + "-" + CommonCodeUtils.getText(macEditText5) + "-" + CommonCodeUtils.getText(macEditText6);

            // macCheck is empty only when every field is empty, so an untouched dialog shows no
            // error.
            String macCheck=CommonCodeUtils.getText(macEditText1) + CommonCodeUtils.getText(macEditText2) + CommonCodeUtils.getText(macEditText3) + CommonCodeUtils.getText(macEditText4)
                    + CommonCodeUtils.getText(macEditText5) + CommonCodeUtils.getText(macEditText6);
            if (errorView != null && !TextUtils.isEmpty(macCheck)) {
                if (!NetgearUtils.isMACAddressValid(macAddress)) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(activity.getString(R.string.please_enter_valid_mac));
                    setMacFieldsError(true);
                } else {
                    setMacFieldsError(false);
                    errorView.setVisibility(View.INVISIBLE);
                }
            }
            // Go is enabled only while the dash-joined address passes isMACAddressValid. Every
            // edit rechecks it, so clearing a character disables Go again.
            if (!TextUtils.isEmpty(macAddress) && NetgearUtils.isMACAddressValid(macAddress)) {
                goButton.setEnabled(true);
                goButton.setClickable(true);
            } else {
                goButton.setEnabled(false);
                goButton.setClickable(false);
            }
        }
    }


}
