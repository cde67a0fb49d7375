/*
 * Provides a screen where the user edits a title, a message, EULA text and an EULA on/off flag,
 * and hands the edited values back to the calling screen. onCreate binds the views, reads the four
 * values from intent extras into fields, fills the inputs, then sets up the shared header. Leaving
 * by the back key or by the header's left view goes through onBackPressed. It writes the trimmed
 * field text and a "1"/"0" switch state under the same four extra keys, sets result code 2 and
 * finishes.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SwitchCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.NetgearUtils;
import com.google.android.material.textfield.TextInputEditText;

import dagger.android.AndroidInjection;

public class DisplayMessageActivity extends BaseActivity {

    private String logTag = DisplayMessageActivity.class.getSimpleName();
    /**
     * Set in initViews and later passed to the header manager, the session manager and the
     * status-bar helper, so initViews has to run before any of those calls.
     */
    private Activity activity;


    private TextInputEditText titleInput, messageInput, eulaInput;
    /**
     * These default to "", so a missing or empty extra leaves its input at the layout's content,
     * and an absent status leaves the switch off.
     */
    private String title = "", message = "", eulaContent = "", eulaStatus = "";

    ////Switch compact
    private SwitchCompat eulaSwitch;

    /**
     * Binds the inputs and the switch to the inflated layout, so it only works after
     * setContentView; findViewById returns null before the layout is set.
     */
    private void initViews() {
        activity = DisplayMessageActivity.this;
        titleInput = findViewById(R.id.mEtTitle);
        messageInput = findViewById(R.id.mEtMsg);
        eulaInput = findViewById(R.id.mEtEulaContent);

        //Initializing Switch compact
        eulaSwitch = findViewById(R.id.mSwitchEula);

    }

    /**
     * This method will be used to populate data
     */
    private void populateViews() {
        // Each value overwrites its input only when it is non-empty.
        if (!TextUtils.isEmpty(title))
            titleInput.setText(title);

        if (!TextUtils.isEmpty(message))
            messageInput.setText(message);

        if (!TextUtils.isEmpty(eulaContent))
            eulaInput.setText(eulaContent);


        // The switch is on only for a status equal to "1", ignoring case; "0", "" or any other
        // value turns it off.
        eulaSwitch.setChecked(eulaStatus != null && "1".equalsIgnoreCase(eulaStatus));

    }

    /**
     * Reads the title, message and EULA extras from the intent.
     */
    private void getIntentData() {
        // With no extras at all, nothing is read and populateViews is never called.
        if (getIntent().getExtras() != null) {
            // Each extra is taken only when it is present, non-null and non-empty; otherwise the
            // field keeps its "" default.
            if (getIntent().hasExtra("cp_title")
                    && getIntent().getStringExtra("cp_title") != null
                    && !getIntent().getStringExtra("cp_title").isEmpty()) {
                title = getIntent().getStringExtra("cp_title");
            }

            if (getIntent().hasExtra("cp_message")
                    && getIntent().getStringExtra("cp_message") != null
                    && !getIntent().getStringExtra("cp_message").isEmpty()) {
                message = getIntent().getStringExtra("cp_message");
            }

            if (getIntent().hasExtra("eula_content")
                    && getIntent().getStringExtra("eula_content") != null
                    && !getIntent().getStringExtra("eula_content").isEmpty()) {
                eulaContent = getIntent().getStringExtra("eula_content");
            }

            // This key must match the one onBackPressed writes the status back under.
            if (getIntent().hasExtra("eula_sttus")
                    && getIntent().getStringExtra("eula_sttus") != null
                    && !getIntent().getStringExtra("eula_sttus").isEmpty()) {
                eulaStatus = getIntent().getStringExtra("eula_sttus");
            }
            NetgearUtils.showLog(logTag, "Getting data - " + title + "," + message + "," + eulaContent + "," + eulaStatus);
            // Called here, so the views must already be bound by initViews.
            populateViews();
        } else NetgearUtils.showLog(logTag, "getIntent().getExtras() is null");
    }

    /**
     * This method will be used to hide keyboard
     */
    /** The trimmed text of a field; an empty field gives "". */
    private String getText(TextInputEditText input) {
        // For example, an input holding "  Hi " gives "Hi".
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    /**
     * Uses the window token of the currently focused view; with nothing focused the keyboard is
     * left alone.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Dealing with header view item only
     */
    private void manageHeaderView() {
        // The left header view shows the back icon and the right one is hidden.
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, createHeaderClickListener());
        HeaderViewManager.getInstance().setHeading(true, getString(R.string.txt_heading_screen_display_msg));
        // The subheading shows the network currently selected in the session.
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.add_white, "");
    }

    /**
     * The result has to be set before super.onBackPressed finishes the activity, or the caller
     * would receive nothing.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();

        // Converts the switch back to the "1"/"0" form that populateViews reads.
        if (eulaSwitch.isChecked())
            eulaStatus = "1";
        else eulaStatus = "0";

        Intent data = new Intent();
        data.putExtra("cp_title", getText(titleInput));
        data.putExtra("cp_message", getText(messageInput));
        data.putExtra("eula_content", getText(eulaInput));
        data.putExtra("eula_sttus", eulaStatus);
        // The result code is 2, not RESULT_OK, so the caller has to match on 2.
        setResult(2, data);

        NetgearUtils.showLog(logTag, "Sending data - " + getText(titleInput) + "," + getText(messageInput) + "," + getText(eulaInput) + "," + eulaStatus);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the members injected into BaseActivity are set
        // before any base-class setup uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_message);
        // Must come before statusBarColor and getIntentData, which use the activity field and the
        // bound views.
        initViews();
        NetgearUtils.statusBarColor(activity, true);
        getIntentData();
        // Accessing common header view
        manageHeaderView();
    }


    /**
     * A left header click goes through onBackPressed, so it returns the edited values the same way
     * as the back key. A right click does nothing.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {

            @Override
            public void onClickOfHeaderLeftView() {
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

}
