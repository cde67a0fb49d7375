/*
 * Shows the access-management screen. onCreate injects dependencies, inflates the layout, binds
 * views with ButterKnife, prepares the client list and the disabled add button, and then
 * configures the shared header with a back action. A tap on the header row is forwarded to its
 * checkbox. init() must run before manageHeaderView() because it sets the activity field that the
 * header calls use.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.iclasses.RecyclerTouchListener;
import com.android.netgeargenie.utils.NetgearUtils;

import dagger.android.AndroidInjection;

public class AclAccessManagementScreen extends BaseActivity {

    private String logTag = AclAccessManagementScreen.class
            .getSimpleName();
    @BindView(R.id.mLvConnectedClientList)
    RecyclerView mLvConnectedClientList;
    @BindView(R.id.mLlAddBtn)
    Button mLlAddBtn;
    @BindView(R.id.mHeaderCbDeviceSelect)
    AppCompatCheckBox mHeaderCbDeviceSelect;
    @BindView(R.id.mTvMacAddressCaption)
    TextView tvMacAddress;
    /**
     * Set in init(); null until then, so manageHeaderView() and the list's touch listener depend
     * on init() having run first.
     */
    private Activity activity;

    /**
     * Configures the shared HeaderViewManager singleton for this activity: heading text and size
     * from resources, the back drawable on the left with no text, nothing on the right (drawable
     * 0, empty text), and the progress loader off.
     */
    private void manageHeaderView() {
        HeaderViewManager.getInstance()
                .initializeHeaderView(activity, null, false,
                        createHeaderViewListener());
        HeaderViewManager.getInstance().setHeadingTextSize(activity.getResources()
                .getInteger(R.integer.int_txt_size_dashboard_details_heading));
        HeaderViewManager.getInstance()
                .setHeading(true,
                        activity.getResources().getString(R.string.str_access_management));
        HeaderViewManager.getInstance()
                .setLeftSideHeaderView(true, false,
                        R.drawable.back, "");
        HeaderViewManager.getInstance()
                .setRightSideHeaderView(false, false,
                        0, "");
        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    /**
     * Keeps enabled and clickable in step, so a disabled button neither looks enabled nor receives
     * clicks.
     */
    public void enableDisableButton(boolean isEnable) {
        if (isEnable) {
            mLlAddBtn.setEnabled(true);
            mLlAddBtn.setClickable(true);
        } else {
            mLlAddBtn.setEnabled(false);
            mLlAddBtn.setClickable(false);
        }
    }

    protected void init() {
        activity = this;
        final LinearLayoutManager mLayoutManager
                = new LinearLayoutManager(getApplicationContext());
        mLvConnectedClientList.setLayoutManager(mLayoutManager);
        // setHasFixedSize lets RecyclerView skip re-measuring the list itself when its adapter
        // contents change.
        mLvConnectedClientList.setHasFixedSize(true);
        mLvConnectedClientList.setItemAnimator(new DefaultItemAnimator());
        // Taps on list rows only log their position; long presses do nothing.
        mLvConnectedClientList.addOnItemTouchListener(new RecyclerTouchListener(activity, mLvConnectedClientList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                NetgearUtils.showLog(logTag, "position : " + position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // The add button starts out disabled and unclickable.
        enableDisableButton(false);


    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the injected fields are already set when the
        // base class's onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.access_management_screen_layout);
        // Binding must follow setContentView because ButterKnife searches the inflated layout, and
        // init() then uses the bound fields.
        ButterKnife.bind(this);
        init();
        manageHeaderView();
    }

    private HeaderViewClickListener createHeaderViewListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                // The left header button behaves like the system back key.
                onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {

            }
        };
    }

    @OnClick(R.id.rLHeaderDeviceCheckBox)
    protected void onClickRlHeader() {
        // performClick toggles the checkbox and fires its own listeners, so tapping anywhere on
        // the header row acts like tapping the checkbox itself.
        mHeaderCbDeviceSelect.performClick();
    }
}
