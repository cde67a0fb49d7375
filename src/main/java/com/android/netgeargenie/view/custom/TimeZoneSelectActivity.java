/*
 * Shows a list of time zone names handed in by the caller and returns the one the user taps.
 * onCreate injects dependencies, binds the views, and reads the names, the models and the current
 * selection from the launching intent. It then fills the list adapter, marks the current zone, and
 * only after that attaches the click handlers. A tap puts the chosen name under "timezone" and the
 * number 113 under "requestIdentifier" into a RESULT_OK result and finishes. The close button goes
 * back without setting a result here.
 */
package com.android.netgeargenie.view.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.TimeZoneListAdapter;
import com.android.netgeargenie.models.GetTimezoneListModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.BaseActivity;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

public class TimeZoneSelectActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = TimeZoneSelectActivity.class.getSimpleName();
    private Activity activity;
    private TimeZoneListAdapter adapter;
    private ListView timezoneListView;
    private RelativeLayout closeButtonLayout;
    /**
     * Names shown by the adapter. onTimezoneItemSelected indexes this list by list position, so it
     * must hold the same entries in the same order as the adapter's rows.
     */
    private ArrayList<String> timezoneNames;
    private RelativeLayout loadingLayout;
    /**
     * Stays empty until getIntentData reads "selected_timezone"; while it is empty,
     * highlightSelectedTimezone does nothing.
     */
    private String selectedCountry = "";
    private String selectedTimezoneCode = "";
    /**
     * Starts as an empty list so populateList still gets non-null lists when the intent carries no
     * "bundle" extra.
     */
    private ArrayList<String> timezoneStrings = new ArrayList<>();
    private ArrayList<GetTimezoneListModel> timezoneModels = new ArrayList<>();

    private void setupListeners() {
        closeButtonLayout.setOnClickListener(this);
        TimeZoneSelectActivity activity = this;
        timezoneListView.setOnItemClickListener((parent, view, position, id) -> activity.onTimezoneItemSelected(parent, view, position, id));
    }

    /**
     * Copies the names into a new list rather than keeping the caller's list. It then builds a
     * fresh adapter over that copy and the models, and hides the loading overlay once the list is
     * set. A null strings list gives an empty list view.
     */
    private void populateList(ArrayList<String> strings, ArrayList<GetTimezoneListModel> models) {
        timezoneNames = new ArrayList<>();
        if (strings != null) {
            for (int i = 0; i < strings.size(); i++) {
                NetgearUtils.showLog(TAG, "" + strings.get(i));
                timezoneNames.add(strings.get(i));
            }
        }
        adapter = new TimeZoneListAdapter(activity, timezoneNames, models);
        timezoneListView.setAdapter(adapter);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing when there are no names. Otherwise the tapped position picks the name; for
     * example, position 2 of [A, B, C] returns C.
     */
    private void onTimezoneItemSelected(AdapterView adapterView, View positionView, int position, long id) {
        if (timezoneNames != null && !timezoneNames.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("timezone", timezoneNames.get(position));
            intent.putExtra("requestIdentifier", 113);
            setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Must run after populateList, because it changes the adapter that populateList created. It
     * checks the country extra but hands the adapter the AP code, and notifyDataSetChanged redraws
     * the rows with the new mark.
     */
    private void highlightSelectedTimezone() {
        if (!selectedCountry.isEmpty()) {
            NetgearUtils.showLog(TAG, "selectedCountry: " + selectedCountry);
            if (adapter != null) {
                adapter.setSelectedTimezoneIndex(selectedTimezoneCode);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each extra is read only when present, so a missing one keeps the field default. If the
     * bundle lacks a key, getSerializable yields null for that list; a null names list still ends
     * up as an empty view in populateList.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("selected_timezone")) {
                selectedCountry = intent.getStringExtra("selected_timezone");
            }
            if (intent.hasExtra("timezoneAPCode")) {
                selectedTimezoneCode = intent.getStringExtra("timezoneAPCode");
            }
            if(intent.hasExtra("bundle")) {
                Bundle bundle = intent.getBundleExtra("bundle");
                timezoneModels = (ArrayList<GetTimezoneListModel>) bundle.getSerializable("timezoneModel");
                timezoneStrings = (ArrayList<String>) bundle.getSerializable("timezoneString");
            }
            populateList(timezoneStrings, timezoneModels);
        }
    }

    /**
     * Must run before the other setup steps, because it assigns activity and every view field they
     * use.
     */
    private void initView() {
        activity = this;
        timezoneListView = findViewById(R.id.timezone_listview);
        closeButtonLayout = findViewById(R.id.close_btn_rl);
        loadingLayout = findViewById(R.id.loading_bar);
        ProgressBar progressBar = findViewById(R.id.loading_progress);
        CommonCodeUtils.setColorFilter(progressBar.getIndeterminateDrawable(), ContextCompat.getColor(activity, R.color.tealish_Green));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the fields inherited from BaseActivity are
        // filled before the base class's onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_zone_select_layout);
        initView();
        getIntentData();
        // Builds the adapter from whatever lists getIntentData left. When the intent had no
        // bundle, these are the empty lists from the field initializers.
        populateList(timezoneStrings, timezoneModels);
        highlightSelectedTimezone();
        // Listeners are attached last, so no tap can reach onTimezoneItemSelected before the list
        // holds its names.
        setupListeners();
    }

    @Override
    public void onClick(View v) {
        // Every click handled here comes from the close button, the only view given this listener.
        activity.onBackPressed();
    }
}
