/*
 * Shows a billing error screen: it inflates the layout, sets the banner visibility from the
 * manager's cached flag, sets the header title, then fills the error text from the "error_key"
 * extra. Back, from the system or the header, starts transition tracking, notifies the billing
 * event handler only when entered with "billing_initiate_way" true, returns RESULT_OK and
 * finishes.
 */
package com.torvilor.commonbillingsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.HeaderManager;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Error_Codes;
import com.torvilor.commonbillingsdk.billinginterface.Billing_Errors;
import com.torvilor.commonbillingsdk.billinginterface.HeaderController;

public class BillingErrorActivity extends BaseActivity implements Billing_Error_Codes, Billing_Errors, HeaderController {

    private TextView txtError;
    /**
     * Stays false without the extra, so back then closes the screen without notifying the event
     * handler.
     */
    private boolean billingErrorEntryType = false;

    private void getIntentValues() {
        if (getIntent() != null) {
            String billing_error = getIntent().getStringExtra("error_key");
            billingErrorEntryType = getIntent().getBooleanExtra("billing_initiate_way", false);

            // A null or empty message leaves txtError with the text it already has.
            if (billing_error != null && !billing_error.isEmpty()) {
                txtError.setText(billing_error);
            }
        }
    }

    private void initViews() {
        RelativeLayout errorLayout = findViewById(R.id.error_layout);
        View headerView=findViewById(R.id.headerView);
        txtError = findViewById(R.id.txtError);
        // The banner shows only when the cached flag is exactly 1; any other value hides it.
        if(netgearBillingManager.getBillingRedisCacheData().getBilling_android_error_banner() == 1){
            errorLayout.setVisibility(View.VISIBLE);
        }
        else{
            errorLayout.setVisibility(View.GONE);
        }
        String screenTitle = getResources().getString(R.string.bil_subscriptions);
        // Passing this as the controller routes the header's back button to onBackPressHeader.
        new HeaderManager(this,headerView,this).setTitle(screenTitle);
    }

    @Override
    public void onBackPressHeader() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // Starts a transition measurement before leaving; onResume below ends one under this
        // screen's name.
        NetgearBillingManager.getInstance().getTransitionTracker().begin();
        if(NetgearBillingManager.getInstance().getBillingEventHandler()!=null&&billingErrorEntryType) {
            NetgearBillingManager.getInstance().getBillingEventHandler().onFinishBillingScreen("1016","Closing billing SDK.",NetgearBillingManager.getInstance().getSuccessfulPaymentCategoryIdList(),null);
        }
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bil_error_activity_layout);
        // initViews must run before getIntentValues because it assigns txtError, which
        // getIntentValues writes to.
        initViews();
        getIntentValues();
    }
    @Override
    public void onResume() {
        super.onResume();
        NetgearBillingManager.getInstance().getTransitionTracker().end("Screen_BillingSubscriptionError");
    }
}
