/*
 * Reads a serial number and purchase date from the form and checks them locally. It then chains
 * two background calls: a validation of the serial's first four characters and, only if that
 * succeeds, the add-product call with the full serial and date. Both answers go through onResult,
 * which reads their meta block via Sp_Utility.parseApiResult and either runs the next step or ends
 * the attempt through stop. The register button and the SDK's single progress dialog move
 * together: disabled and shown while the chain runs, and restored on any failure.
 */
package netgear.support.com.support_sdk.qrcode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_BaseActivity;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncAddProduct;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncSerialNumberValidation;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.interfaces.Sp_OcApi_responseHandler;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * Registers a product to the user's account: the serial number and the purchase date are checked against the cloud's serial prefixes, then registered.
 * The result is RESULT_OK once a product was added. The screen also hosts the case screens in its
 * container, which style its header through the getters below.
 */
public class Sp_ProductRegisterActivity extends Sp_BaseActivity {

    /**
     * Serials must be longer than this, and the validation call gets only the first four
     * characters. For example, "ABCD12" sends "ABCD", while "ABCD" alone fails the length check.
     */
    private static final int SERIAL_PREFIX_LENGTH = 4;
    private View headerLayout;
    private ImageView backButtonImage;
    private ImageView icCases;
    private TextView toolBarTitle;
    private EditText serialInput;
    private EditText purchaseDateInput;
    private Button registerButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_product_register_activity);
        headerLayout = findViewById(R.id.header_layout);
        backButtonImage = findViewById(R.id.iv_back);
        icCases = findViewById(R.id.ic_cases);
        toolBarTitle = findViewById(R.id.tv_toolbar_title);
        serialInput = findViewById(R.id.et_serial_number);
        purchaseDateInput = findViewById(R.id.et_purchase_date);
        registerButton = findViewById(R.id.bt_register);
        toolBarTitle.setText(R.string.sp_register_product);
        icCases.setVisibility(View.GONE);
        // Prefills today in the same yyyy-MM-dd form that register accepts; Locale.US keeps the
        // digits ASCII, so the \d pattern matches.
        purchaseDateInput.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        backButtonImage.setOnClickListener(v -> onBackPressed());
        registerButton.setOnClickListener(v -> register());
    }

    private void register() {
        // Trimmed and upper-cased with Locale.US, so " abcd12 " becomes "ABCD12" whatever the
        // phone's language.
        String serial = serialInput.getText().toString().trim().toUpperCase(Locale.US);
        String purchaseDate = purchaseDateInput.getText().toString().trim();
        if (serial.length() <= SERIAL_PREFIX_LENGTH) {
            serialInput.setError(getString(R.string.sp_serial_number_invalid));
            return;
        }
        // Only the shape is checked, digits in 4-2-2 groups; an impossible month or day still
        // passes and is sent as typed.
        if (!purchaseDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
            purchaseDateInput.setError(getString(R.string.sp_purchase_date_invalid));
            return;
        }
        if (!Sp_Utility.isConnectingToInternet(this)) {
            Sp_Utility.createToast(this, getString(R.string.sp_no_internet_error_msg));
            return;
        }
        Sp_Utility.addGlassBoxEvents("Sp_RegisterDevice", "Started", null);
        // Disabling the button first keeps a second tap from starting a second chain; stop is the
        // only place that enables it again.
        registerButton.setEnabled(false);
        Sp_Utility.showProgressDialog(this, getString(R.string.sp_dialog_fetch_info), false);
        Sp_AsyncSerialNumberValidation validation = new Sp_AsyncSerialNumberValidation(serial.substring(0, SERIAL_PREFIX_LENGTH));
        // The add step is built inside the validation's success path, so it never starts unless
        // the prefix check succeeded. The casts expect both tasks to deliver an Sp_BaseModel.
        validation.setListener(result -> onResult((Sp_BaseModel<?>) result, () -> {
            Sp_AsyncAddProduct addProduct = new Sp_AsyncAddProduct(serial, purchaseDate);
            addProduct.setListener(added -> onResult((Sp_BaseModel<?>) added, () -> {
                Sp_Utility.addGlassBoxEvents("Sp_RegisterDevice", "Success", null);
                Sp_Utility.createToast(this, getString(R.string.sp_product_registered));
                // The progress dialog is not hidden here; onDestroy hides it once finish takes
                // effect.
                setResult(Activity.RESULT_OK);
                finish();
            }));
            addProduct.execute();
        }));
        validation.execute();
    }

    /** Runs next when the answer's meta block reports success; otherwise shows why and stops. */
    private void onResult(@Nullable Sp_BaseModel<?> result, Runnable next) {
        // An answer that arrives after the screen started finishing is dropped, so no toast,
        // dialog or next call runs on it.
        if (isFinishing())
            return;
        // A null result has no meta block, so it ends in onError with the generic "something went
        // wrong" message.
        Sp_Utility.parseApiResult(this, result != null ? result.getMetaSpsdk() : null, new Sp_OcApi_responseHandler() {
            @Override
            public void onSuccess(String response) {
                next.run();
            }

            @Override
            public void onError(String errorMessage) {
                stop("Failure", errorMessage);
                Sp_Utility.createToast(Sp_ProductRegisterActivity.this, errorMessage);
            }

            @Override
            public void onTokenExpire(String errorMessage) {
                stop("Failure", errorMessage);
                // This screen does not retry; it re-enables the button and leaves renewing the
                // token to the host app.
                if (Sp_SupportSDKInit.getInstance().getCallbackListener() != null)
                    Sp_SupportSDKInit.getInstance().getCallbackListener().invalidTokenCallback(errorMessage);
            }
        });
    }

    /**
     * Logs the outcome, hides the dialog and re-enables the button, so the user can correct the
     * form and try again.
     */
    private void stop(String status, String message) {
        Sp_Utility.addGlassBoxEvents("Sp_RegisterDevice", status, message);
        Sp_Utility.hideProgressDialog();
        registerButton.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        Sp_Utility.hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Hidden in onCreate; a hosted screen can reach it through this getter.
     */
    public ImageView getIc_cases() {
        return icCases;
    }

    public View getHeaderLayout() {
        return headerLayout;
    }

    public ImageView getBackButtonImage() {
        return backButtonImage;
    }

    public TextView getToolBarTitle() {
        return toolBarTitle;
    }
}
