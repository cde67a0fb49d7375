/*
 * Inflates one diagnostics-sharing row with no parent view, which is why the inflate lint warning
 * is suppressed, and fills its email field with the given address. getView returns that same view
 * on every call, so callers share one row instance.
 */
package com.android.netgeargenie.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.netgeargenie.R;
import com.google.android.material.textfield.TextInputEditText;

@SuppressLint("InflateParams")
public class ShareDiagnosticsListAdapter {
    private View rootView;
    private TextInputEditText emailInput;
    String email;

    public ShareDiagnosticsListAdapter(Activity activity, String email) {
        this.email = email;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.share_diagnostic_list_row, null);
        emailInput = rootView.findViewById(R.id.mEtEmailAddress);
        populateEmail();
    }

    /**
     * Looks the field up again, then writes the stored email into it.
     */
    private void populateEmail() {
        emailInput = rootView.findViewById(R.id.mEtEmailAddress);
        emailInput.setText(email);
    }

    public View getView() {
        return rootView;
    }
}
