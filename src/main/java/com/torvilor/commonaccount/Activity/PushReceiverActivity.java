/*
 * Runs the base activity setup, hides the action bar, then finishes at once when the launching
 * intent's action contains the substring pairing anywhere. A null intent or action, or any other
 * action, leaves it open with no content view set.
 */
package com.torvilor.commonaccount.Activity;

import android.content.Intent;
import android.os.Bundle;

public class PushReceiverActivity extends BaseActivity {
    // Closes itself when started with a pairing action.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent mIntent = getIntent();
        if(getSupportActionBar() != null) getSupportActionBar().hide();
        if (mIntent != null && mIntent.getAction() != null){
            String action = mIntent.getAction();
            if (action.contains("pairing")) {
                finish();
            }
        }
    }

}
