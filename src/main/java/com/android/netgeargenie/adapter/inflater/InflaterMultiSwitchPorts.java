/*
 * Builds the view for one switch in a port list: it inflates a layout, fills in the switch name,
 * an optional LAG id and a horizontally scrolling grid of port views, and wires arrow buttons that
 * page through the grid. Both constructors inflate and call populate, which looks every view up
 * into the shared holder before any other step uses them. Whether an Activity or a Fragment was
 * passed decides how each port view is built, whether the header shows, and which context the row
 * layouts use. Arrow visibility is first set from the grid's measured width against the screen
 * width and then updated after each arrow tap and each stopped scroll.
 */
package com.android.netgeargenie.adapter.inflater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.SwitchCableTest;
import com.android.netgeargenie.fragment.SwitchPortMirror;
import com.android.netgeargenie.lag.CreateNewLag;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomHScrollView;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.LAGScreen;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.SwitchInfo;

import java.util.List;

@SuppressLint("InflateParams")
public class InflaterMultiSwitchPorts {

    private final String logTag = InflaterMultiSwitchPorts.class.getSimpleName();

    /**
     * Filled by populate; every later step reads its views from here.
     */
    private ViewHolder holder;

    private LayoutInflater inflater;

    private View rootView = null;

    private boolean isLastDevice = false;

    private Activity activity;

    private Fragment fragment;

    /**
     * Activity host: fragment stays null, so port views and row layouts are built with this
     * activity.
     */
    public InflaterMultiSwitchPorts(Activity mActivity, SwitchPortMembersModel model, boolean boolIsLastDevice) {
        holder = new ViewHolder();
        inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.port_members_list_item, null);
        this.activity = mActivity;
        this.isLastDevice = boolIsLastDevice;
        NetgearUtils.showLog(logTag, " *** boolIsLastDevice : " + isLastDevice);
        populate(model);
    }

    public InflaterMultiSwitchPorts(Fragment mFragment,
                                    SwitchPortMembersModel model,
                                    Context mContext,
                                    boolean boolIsLastDevice) {
        // With a null fragment nothing is inflated or populated, so getView returns null.
        if (mFragment != null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.port_members_list_item, null);
            this.fragment = mFragment;
            this.isLastDevice = boolIsLastDevice;
            NetgearUtils.showLog(logTag, " *** boolIsLastDevice : " + isLastDevice);
            populate(model);
        }
    }

    /**
     * The last switch in a list gets no bottom view.
     */
    private int getBottomViewVisibility() {
        return isLastDevice ? View.GONE : View.VISIBLE;
    }

    private void addPortView(
            PortSingleMembersModel portSingleMembersModel,
            LinearLayout tempPortRowLayout) {

        // The Activity constructor never sets fragment and the Fragment constructor never sets
        // activity, so only one branch applies for any instance.
        if (activity != null) {

            InflaterSinglePorts singlePorts = new InflaterSinglePorts(activity, portSingleMembersModel);

            tempPortRowLayout.addView(singlePorts.getView());
        } else if (fragment != null) {

            InflaterSinglePorts singlePorts = new InflaterSinglePorts(fragment, portSingleMembersModel);

            tempPortRowLayout.addView(singlePorts.getView());
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }
    }

    /**
     * Adds the first port whose name equals the given name; an empty name or one with no match
     * adds nothing, so that slot is simply left out of the row.
     */
    private void addPortByName(String port, List<PortSingleMembersModel> portSingleMembersModelList, LinearLayout tempPortRowLayout) {

        if (!port.isEmpty()) {
            for (PortSingleMembersModel portSingleMembersModel : portSingleMembersModelList) {
                if (port.equals(portSingleMembersModel.getPortName())) {
                    addPortView(portSingleMembersModel, tempPortRowLayout);
                    break;
                }
            }
        }
    }

    /**
     * A click on the scroll view starts the same scroller task as a finger lift.
     */
    private static void onScrollClick(ViewHolder holder, View v) {

        holder.scrollView.startScrollerTask();
    }

    /**
     * On finger lift the scroll view's scroller task is started; returning false leaves the touch
     * to the scroll view itself.
     */
    private static boolean onScrollTouch(ViewHolder holder, View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            holder.scrollView.startScrollerTask();
        }
        return false;
    }

    private void onScrollStopped(ViewHolder holder) {

        updateArrowVisibility(holder);
    }

    /**
     * Pages right by one visible width. Example: at scrollX 0 with a 300-px scroll view it scrolls
     * to 300.
     */
    private void scrollRight(ViewHolder holder, View v) {

        holder.scrollView.scrollTo(
                holder.scrollView.getScrollX() + holder.scrollView.getWidth(),
                holder.scrollView.getScrollY());

        updateArrowVisibility(holder);

    }

    /**
     * Pages left by one visible width, then refreshes the arrows for the new offset.
     */
    private void scrollLeft(ViewHolder holder, View v) {

        holder.scrollView.scrollTo(
                holder.scrollView.getScrollX() - holder.scrollView.getWidth(),
                holder.scrollView.getScrollY());

        updateArrowVisibility(holder);

    }

    /**
     * The stopped-scroll callback is what refreshes the arrows after a finger-driven scroll.
     */
    private void setScrollListeners(ViewHolder holder) {

        holder.scrollView.setOnTouchListener((v, event) ->
                onScrollTouch(holder, v, event));

        holder.scrollView.setOnClickListener(v ->
                onScrollClick(holder, v));

        holder.scrollView.setOnScrollStoppedListener(() ->
                onScrollStopped(holder));
    }

    private void setRightArrowListener(ViewHolder holder) {

        holder.rightArrow.setOnClickListener(v ->
                scrollRight(holder, v));
    }

    private void setLeftArrowListener(ViewHolder holder) {

        holder.leftArrow.setOnClickListener(v ->
                scrollLeft(holder, v));
    }

    /**
     * Compares the content width with the right edge of the visible area, scrollX plus view width.
     * Example with content 1000 and view 300: at scrollX 0 only the right arrow shows; at 695 just
     * 5 px remain, under 10, so only the left shows; at 400 both show. When the content is
     * narrower than that right edge, both hide.
     */
    private void updateArrowVisibility(ViewHolder holder) {

        if (holder.lagIdViews.getWidth() < holder.scrollView.getScrollX()
                + holder.scrollView.getWidth()) {

            holder.rightArrow.setVisibility(View.INVISIBLE);
            holder.leftArrow.setVisibility(View.INVISIBLE);
        } else if (
                (holder.lagIdViews.getWidth() -
                        (holder.scrollView.getScrollX() + holder.scrollView.getWidth())) < 10) {

            holder.rightArrow.setVisibility(View.INVISIBLE);
            holder.leftArrow.setVisibility(View.VISIBLE);
        } else if (holder.scrollView.getScrollX() == 0) {

            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.leftArrow.setVisibility(View.INVISIBLE);
        } else {

            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.leftArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The name text and the switch layout always share one visibility.
     */
    private void setHeaderVisibility(int visibility) {

        holder.switchName.setVisibility(visibility);
        holder.switchLayout.setVisibility(visibility);
    }

    /**
     * Fragment hosts of type SwitchInfo, SwitchPortMirror or SwitchCableTest hide the header and
     * other fragments show it; the LAG id is considered only for Activity hosts.
     */
    private void configureHeader(String lagId) {

        if (fragment != null) {
            if ((fragment instanceof SwitchInfo) || (fragment instanceof SwitchPortMirror) ||
                    (fragment instanceof SwitchCableTest)) {
                setHeaderVisibility(View.GONE);
            } else {
                setHeaderVisibility(View.VISIBLE);
            }
        } else {
            setHeaderVisibility(View.VISIBLE);
            showLagId(lagId);
        }
    }

    /**
     * The id shows only on CreateNewLag or LAGScreen and only when non-empty; otherwise it stays
     * hidden as populate left it.
     */
    private void showLagId(String lagId) {

        if (((activity instanceof CreateNewLag) || (activity instanceof LAGScreen)) &&
                !TextUtils.isEmpty(lagId)) {
            holder.lagId.setVisibility(View.VISIBLE);
            String lagIdText = String.format(activity.getResources().getString(R.string.lag_id), lagId);
            holder.lagId.setText(lagIdText);
        }
    }

    /**
     * Measures the grid unconstrained to get its full natural width; if that is less than the
     * screen width no paging is needed and both arrows hide. Any exception is caught and logged,
     * leaving the arrows as they were.
     */
    private void adjustArrowVisibility(ViewHolder holder) {

        try {
            holder.lagIdViews.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);

            int width = CommonCodeUtils.getScreenWidth(activity);

            if (holder.lagIdViews.getMeasuredWidth() < width) {
                holder.leftArrow.setVisibility(View.INVISIBLE);
                holder.rightArrow.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    private LinearLayout createPortRowLayout() {
        LinearLayout tempPortRowLayout;
        if (activity != null) {
            tempPortRowLayout = new LinearLayout(activity);
        } else {
            // Fragment hosts use the dashboard's static activity as the context for the row
            // layout.
            tempPortRowLayout = new LinearLayout(MainDashBoard.mActivity);
        }
        LinearLayout.LayoutParams portRowParameter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tempPortRowLayout.setLayoutParams(portRowParameter);
        tempPortRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 50 px of right padding is added after the last port in each row.
        tempPortRowLayout.setPadding(0, 0, 50, 0);
        return tempPortRowLayout;
    }

    /**
     * Builds one horizontal row per entry in portsInRowModelList, up to portRows, filled with the
     * named ports in that order; portRows must not exceed that list's size.
     */
    private void addPortRows(ViewHolder holder, int portRows,
                             List<PortSingleMembersModel> portSingleMembersModelList,
                             List<PortsInRowModel> portsInRowModelList) {
        if (portRows > 0) {
            for (int j = 0; j < portRows; j++) {
                LinearLayout tempPortRowLayout = createPortRowLayout();
                List<String> portsInRow = portsInRowModelList.get(j).getPorts();
                for (int k = 0; k < portsInRow.size(); k++) {
                    // Concatenating with an empty string turns a null entry into the text "null",
                    // which then matches no port unless a port has that name.
                    addPortByName(portsInRow.get(k) + "", portSingleMembersModelList, tempPortRowLayout);
                }

                holder.lagIdViews.addView(tempPortRowLayout);
            }
        }
    }

    private void showPorts(SwitchPortMembersModel model) {

        List<PortSingleMembersModel> portSingleMembersModelList = model.getmListOfPort();
        if (portSingleMembersModelList != null
                && !portSingleMembersModelList.isEmpty()) {

            holder.noPortsFound.setVisibility(View.GONE);
            holder.scrollView.setVisibility(View.VISIBLE);

            // An odd port count gets a hidden placeholder appended, which changes the model's own
            // list. Example: 7 ports become 8, the eighth marked not to be shown.
            if (portSingleMembersModelList.size() % 2 != 0) {
                PortSingleMembersModel tempPortSingleMembersModel = new PortSingleMembersModel();
                tempPortSingleMembersModel.setPortNeedToShow(false);
                portSingleMembersModelList.add(tempPortSingleMembersModel);
            }

            addPortRows(holder, model.getPortsRowCount(), portSingleMembersModelList, model.getmPortsInRowModelList());
        } else {
            NetgearUtils.showErrorLog(logTag, " No Single port list exist");
            holder.noPortsFound.setVisibility(View.VISIBLE);
            holder.scrollView.setVisibility(View.GONE);
            // Without ports the bottom view hides even when this is not the last switch.
            holder.bottomView.setVisibility(View.GONE);
        }

    }

    /**
     * Order matters: all views are found before configureHeader and showPorts use them, and the
     * grid is filled before adjustArrowVisibility measures it.
     */
    private void populate(SwitchPortMembersModel model) {

        holder.scrollView = rootView
                .findViewById(R.id.hScrollView);

        holder.switchName = rootView
                .findViewById(R.id.mTvSwitchName);

        holder.lagId = rootView
                .findViewById(R.id.mTvLagId);

        holder.switchLayout = rootView
                .findViewById(R.id.mRlSwitch);

        holder.lagIdViews = rootView
                .findViewById(R.id.mLlLagIdViews);

        holder.noPortsFound = rootView
                .findViewById(R.id.mLlNoPortsFound);

        holder.bottomView = rootView
                .findViewById(R.id.mViewBottom);

        holder.leftArrow = rootView
                .findViewById(R.id.mIvLeftArrowPorts);

        holder.rightArrow = rootView
                .findViewById(R.id.mIvRightArrowPorts);

        holder.bottomView.setVisibility(getBottomViewVisibility());

        holder.lagId.setVisibility(View.GONE);

        NetgearUtils.showLog(logTag, " Device name : " + model.getDeviceName());

        holder.switchName.setText(model.getDeviceName());

        configureHeader(model.getLagId());

        showPorts(model);

        // The freshly built grid starts at scrollX 0, where there is nothing to the left.
        holder.leftArrow.setVisibility(View.INVISIBLE);

        setRightArrowListener(holder);

        setLeftArrowListener(holder);

        setScrollListeners(holder);

        adjustArrowVisibility(holder);
    }

    public View getView() {
        return rootView;
    }

    /**
     * Plain container for the views looked up in populate, owned by this one instance and never
     * reused.
     */
    public class ViewHolder {
        private LinearLayout lagIdViews;
        private LinearLayout noPortsFound;
        private TextView switchName;
        private TextView lagId;
        private CustomHScrollView scrollView;
        private View bottomView;
        private RelativeLayout switchLayout;
        private ImageView leftArrow;
        private ImageView rightArrow;
    }
}
