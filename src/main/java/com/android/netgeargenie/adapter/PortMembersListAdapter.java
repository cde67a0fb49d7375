/*
 * Adapter for an AdapterView that shows one row per switch. Each row holds that switch's ports as
 * a horizontally scrolling grid, a select-all label, arrows for paging the grid and an optional
 * RADIUS authentication switch. addSwitchList replaces the SwitchPortMembersModel list, first
 * merging video VLAN support when the QoS profile is "Video", and getView rebuilds each row from
 * its model. Port and select-all clicks change the port models and call notifyDataSetChanged, so
 * labels, arrows and selected-switch counts are worked out again on the next render. Behavior
 * forks on the type of the hosting Activity or Fragment, which also receives delegated port
 * selections and RADIUS changes.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.inflater.InflaterSinglePorts;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.OnPortClickListener;
import com.android.netgeargenie.iclasses.SelectedSwitchPortCount;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.PortsInRowModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.stp.SpanningTreeConfiguration;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.CustomHScrollView;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.ConfigureVLAN;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PortMembersListAdapter extends BaseAdapter {
    /**
     * Device ids of switches that currently have at least one selected port. getView adds or
     * removes an id each time it renders that switch's row, so the list only reflects rows that
     * have been drawn.
     */
    public ArrayList<String> mSwitchDeviceIds = new ArrayList<>();
    private ArrayList<SwitchPortMembersModel> switchList;
    private String logTag = PortMembersListAdapter.class.getSimpleName();
    private Activity activity;
    private Fragment fragment;
    /**
     * Only the four-argument constructor sets this; the other constructors leave it false. In that
     * case the RADIUS block stays hidden on the network wizard screen.
     */
    private boolean radiusConfigEnabled;
    /**
     * Starts empty. It must be set through setQosProfile before addSwitchList for the "Video"
     * merge to run, and it also selects the "Employee" port path in bindPorts.
     */
    private String qosProfile = "";
    /**
     * Receives mSwitchDeviceIds after every render on the VLAN screens. The Activity-only
     * constructor leaves it null, so callers on those screens must use a constructor that sets it.
     */
    private SelectedSwitchPortCount selectedSwitchPortCount;

    public PortMembersListAdapter(Activity activity, SelectedSwitchPortCount
            selectedSwitchPortCount) {
        super();
        this.activity = activity;
        this.switchList = new ArrayList<>();
        this.selectedSwitchPortCount = selectedSwitchPortCount;
    }

    public PortMembersListAdapter(Activity activity, Fragment fragment, boolean radiusConfigEnabled, SelectedSwitchPortCount
            selectedSwitchPortCount) {
        super();
        this.activity = activity;
        this.fragment = fragment;
        this.radiusConfigEnabled = radiusConfigEnabled;
        this.selectedSwitchPortCount = selectedSwitchPortCount;
        this.switchList = new ArrayList<>();
    }

    public PortMembersListAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.switchList = new ArrayList<>();
    }

    /**
     * Replaces the whole list rather than appending to it. A null list yields an empty adapter.
     * With the "Video" profile, the models first get their video VLAN flag from the network's
     * global switch list.
     */
    public void addSwitchList(List<SwitchPortMembersModel> list) {
        this.switchList = new ArrayList<>();
        if (list == null) {
            list = new ArrayList<>();
        } else if("Video".equalsIgnoreCase(qosProfile)){
            // check if supported by Switch or not.
            list = attachVideoVlanSupport(list);
        }
        else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }
        // The rows are copied into a fresh list, so later changes to the caller's list object do
        // not add or remove rows. The model objects themselves are shared.
        this.switchList.addAll(list);
    }

    /**
     * Logs on every call, and AdapterView calls this often.
     */
    @Override
    public int getCount() {
        NetgearUtils.showLog(logTag, "POrtMembersList getCount : " + this.switchList.size());
        return this.switchList.size();
    }


    @Override
    public Object getItem(int position) {
        return this.switchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the holder stored as the view tag when the view is recycled. It then reapplies the
     * RADIUS block, select-all label, switch name, port grid, video warning, listeners and arrows
     * from the model at position. It also updates mSwitchDeviceIds and reports it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.port_members_list_item, parent, false);
            vh = new ViewHolder(convertView);
            // The no-ports message is hidden only when the view is first inflated. After that,
            // bindPorts sets it for each model.
            vh.mLlNoPortsFound.setVisibility(View.GONE);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if (this.switchList != null) {
            final SwitchPortMembersModel mainModel = this.switchList.get(position);
            if (mainModel != null) {
                updateRadiusConfVisibility(vh, mainModel.getRadiusAuthenticationStatus());
                updateSelectAllText(vh.mTvSelectAll, mainModel);

                // Only the ConfigureVLAN screen gets the pale grey row background.
                if (activity instanceof ConfigureVLAN) {
                    convertView.setBackgroundColor(ContextCompat.getColor(activity, R.color.paleGreyFour));
                }

                vh.mTvSwitchName.setText(mainModel.getDeviceName());

                bindPorts(vh, mainModel, position);
                updateVideoWarning(vh, mainModel);

                // The select-all click listener is attached only when NetgearUtils.isWritable
                // allows it.
                if (NetgearUtils.isWritable(activity, false)) {
                    vh.mTvSelectAll.setOnClickListener(v -> onSelectAllClicked(vh, mainModel, v));
                }

                // The grid is assumed to start at its left edge, so the left arrow begins hidden.
                // measurePortGrid and scrolling adjust both arrows afterwards.
                vh.mIvLeftArrowPorts.setVisibility(View.INVISIBLE);
                setRightArrowListener(vh);
                setLeftArrowListener(vh);
                setScrollListeners(vh);
                measurePortGrid(vh);

                // Add all selected port for particular switch
                int selectedSwitchPort = 0;
                // Counts selected ports for this switch, including any hidden placeholder added by
                // padPortListToEven. A null port list counts as zero.
                for (int i = 0; mainModel.getmListOfPort() != null && i < mainModel.getmListOfPort().size(); i++) {
                    if (mainModel.getmListOfPort().get(i).isSelected()) {
                        selectedSwitchPort++;
                    }
                }
                // Only the two VLAN screens track which switches have selections. For example, if
                // switch "A" has 2 selected ports it is added once; if a later render finds 0
                // selected, every "A" entry is removed.
                if (activity instanceof ConfigureVLAN || activity instanceof ConfigureNetworkWizard) {
                    if (mSwitchDeviceIds.isEmpty()) {
                        if (selectedSwitchPort > 0) {
                            mSwitchDeviceIds.add(mainModel.getDeviceId());
                        }
                    } else {
                        if (selectedSwitchPort != 0) {
                            boolean isSwitchAlreadyExists = false;
                            for (String mDeviceId : mSwitchDeviceIds) {
                                if (mainModel.getDeviceId().equals(mDeviceId)) {
                                    isSwitchAlreadyExists = true;
                                    break;
                                }
                            }

                            if (!isSwitchAlreadyExists) {
                                mSwitchDeviceIds.add(mainModel.getDeviceId());
                            }
                        } else {
                            // An iterator is used so entries can be removed while walking the list
                            // without a ConcurrentModificationException.
                            for (Iterator<String> iterator = mSwitchDeviceIds.iterator(); iterator.hasNext(); ) {
                                String mDBSwitchId = iterator.next();
                                if (mainModel.getDeviceId().equals(mDBSwitchId)) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // The whole list is sent on every render of a row on these screens, not just
                    // when it changes.
                    selectedSwitchPortCount.updatedSelectedSwitchPortList(mSwitchDeviceIds);
                }
            }
        }

        return convertView;
    }

    /**
     * ConfigureVLAN always shows the RADIUS block, while the wizard shows it only when
     * radiusConfigEnabled is true. Any other host hides it, and the bottom divider becomes
     * invisible but still takes up space.
     */
    private void updateRadiusConfVisibility(ViewHolder vh, String switchAuthenticationStatus) {
        if (activity instanceof ConfigureVLAN || (activity instanceof ConfigureNetworkWizard && radiusConfigEnabled)) {
            vh.mLlRadiusConf.setVisibility(View.VISIBLE);
            vh.mViewBottom.setVisibility(View.VISIBLE);
            updateSwitchState(switchAuthenticationStatus, vh);
        } else {
            vh.mLlRadiusConf.setVisibility(View.GONE);
            vh.mViewBottom.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The label appears on both VLAN screens, and on the spanning tree screen only when the
     * model's select-all flag is set. Its text is "deselect all" once SwitchPortControl reports
     * every port selected. On other screens the visibility is left as the recycled view had it.
     */
    private void updateSelectAllText(TextView mTvSelectAll, SwitchPortMembersModel mainModel) {
        if ((activity instanceof ConfigureVLAN) || (activity instanceof ConfigureNetworkWizard)
                || (activity instanceof SpanningTreeConfiguration && mainModel.isSelectAllClicked())) {
            mTvSelectAll.setVisibility(View.VISIBLE);
            if (new SwitchPortControl().isAllSelected(mainModel)) {
                mTvSelectAll.setText(activity.getString(R.string.deselect_all));
            } else {
                mTvSelectAll.setText(activity.getString(R.string.select_all));
            }
        }
    }

    /**
     * A null or empty port list shows the no-ports message instead of the grid and returns before
     * any RADIUS listener or grid is set.
     */
    private void bindPorts(ViewHolder vh, SwitchPortMembersModel mainModel, int position) {
        List<PortSingleMembersModel> mList = mainModel.getmListOfPort();
        if (mList == null || mList.isEmpty()) {
            NetgearUtils.showErrorLog(logTag, " No Single port list exist");
            vh.mLlNoPortsFound.setVisibility(View.VISIBLE);
            vh.hScrollView.setVisibility(View.GONE);
            return;
        }
        vh.mLlNoPortsFound.setVisibility(View.GONE);
        vh.hScrollView.setVisibility(View.VISIBLE);

        // This adds to the list the model returned, so the change reaches that list rather than a
        // copy.
        padPortListToEven(mList);

        // The standard path runs unless the profile is "Employee" (any case) and the model has a
        // private VLAN support value. For example, "employee" with value "1" goes to
        // setupEmployeePorts, while "Guest" always uses this path.
        if (TextUtils.isEmpty(qosProfile) || !qosProfile.equalsIgnoreCase("Employee") ||
                TextUtils.isEmpty(mainModel.getIsPrivateVlanSupported())) {
            vh.mSwitchConf.setEnabled(true);

            // The listener is attached after updateRadiusConfVisibility has already set the
            // checked state, so that programmatic change cannot trigger handleRadiusToggle.
            vh.mSwitchConf.setOnCheckedChangeListener((buttonView, isChecked) -> onRadiusSwitchChanged(vh, position, mainModel, buttonView, isChecked));

            vh.mTvRealTekConfig.setVisibility(View.GONE);
            buildPortGrid(vh, mainModel.getPortsRowCount(), mList, mainModel.getmPortsInRowModelList(), true);
        } else {
            setupEmployeePorts(vh, mainModel, mList, position);
        }
    }

    /**
     * Appends one hidden placeholder port when the count is odd. For example, 9 ports become 10
     * entries, with the tenth flagged not to be shown.
     */
    private void padPortListToEven(List<PortSingleMembersModel> mList) {
        if (mList.size() % 2 != 0) {
            PortSingleMembersModel portSingleMembersModel = new PortSingleMembersModel();
            portSingleMembersModel.setPortNeedToShow(false);
            mList.add(portSingleMembersModel);
        }
    }

    /**
     * The model's private VLAN support string is turned into a number. 0 means unsupported, 1
     * means supported, and any other value only logs, leaving the row's grid and switch as they
     * were.
     */
    private void setupEmployeePorts(ViewHolder vh, SwitchPortMembersModel mainModel, List<PortSingleMembersModel> mList, int position) {
        String isPrivateVlanSupported = mainModel.getIsPrivateVlanSupported();
        int switchVlanSupportedStatus = NetgearUtils.convertStringToInt(isPrivateVlanSupported);
        // For an unsupported switch, a message naming the model number is shown, select-all is
        // hidden, every listed grid port is disabled and the RADIUS switch is locked. The listener
        // is removed before disabling, so no stray toggle reaches handleRadiusToggle.
        if (switchVlanSupportedStatus == 0) {
            vh.mTvRealTekConfig.setText(String.format(activity.getResources().getString(R.string.guest_employee_network_is_not_supported_on_this_type_of_switch), mainModel.getModelNumber()));
            vh.mTvRealTekConfig.setVisibility(View.VISIBLE);
            vh.mTvSelectAll.setVisibility(View.GONE);
            buildPortGrid(vh, mainModel.getPortsRowCount(), mList, mainModel.getmPortsInRowModelList(), false);
            vh.mSwitchConf.setOnCheckedChangeListener(null);
            vh.mSwitchConf.setEnabled(false);
        } else if (switchVlanSupportedStatus == 1) {
            vh.mTvRealTekConfig.setVisibility(View.GONE);
            vh.mTvSelectAll.setVisibility(View.VISIBLE);
            buildPortGrid(vh, mainModel.getPortsRowCount(), mList, mainModel.getmPortsInRowModelList(), true);
            vh.mSwitchConf.setEnabled(true);
            vh.mSwitchConf.setOnCheckedChangeListener((buttonView, isChecked) -> onRadiusSwitchCheckedChanged(vh, position, mainModel, buttonView, isChecked));
        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else statement.");
        }
    }

    /**
     * The warning shows only with the "Video" profile when the switch's video VLAN value is
     * exactly "0". A null or any other value hides it.
     */
    private void updateVideoWarning(ViewHolder vh, SwitchPortMembersModel mainModel) {
        if ("Video".equalsIgnoreCase(qosProfile) && "0".equals(mainModel.getIsVideoVlanSupported())) {
            vh.mTvStreetfighterSwitch.setVisibility(View.VISIBLE);
        } else {
            vh.mTvStreetfighterSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * The action is chosen by comparing the label's current text with the "select all" string. Any
     * other text, including "deselect all", clears every port.
     */
    private void onSelectAllClicked(ViewHolder vh, SwitchPortMembersModel mainModel, View v) {
        if (vh.mTvSelectAll.getText().equals(activity.getString(R.string.select_all))) {
            vh.mTvSelectAll.setText(activity.getString(R.string.deselect_all));
            setAllPortsSelected(mainModel.getDeviceSerialNumber(), mainModel.getmListOfPort(), true);
        } else {
            vh.mTvSelectAll.setText(activity.getString(R.string.select_all));
            setAllPortsSelected(mainModel.getDeviceSerialNumber(), mainModel.getmListOfPort(), false);
        }
    }

    /**
     * On the spanning tree screen every port is set directly, including disabled ones, and the
     * whole list is then handed to that Activity. Other screens go through selectPort for each
     * port.
     */
    private void setAllPortsSelected(String deviceSerialNumber, List<PortSingleMembersModel> portList, boolean isSelected) {
        if (portList == null) {
            return;
        }
        for (PortSingleMembersModel singlePortModel : portList) {
            if (activity instanceof SpanningTreeConfiguration) {
                singlePortModel.setSelected(isSelected);
            } else {
                selectPort(singlePortModel, isSelected);
            }
        }
        if (activity instanceof SpanningTreeConfiguration) {
            ((SpanningTreeConfiguration) activity).selectDeselectAllPorts(deviceSerialNumber, portList, isSelected);
        }
        // Re-rendering recomputes the select-all label, the selected-switch list and the port
        // views from the changed models.
        notifyDataSetChanged();
    }

    /**
     * Disabled ports are skipped. A port with a non-empty list id is not changed here: it goes to
     * the wizard fragment when that is the host, and otherwise to the Activity cast to
     * ConfigureVLAN. getListId must not return null.
     */
    private void selectPort(PortSingleMembersModel singlePortModel, boolean isSelected) {
        if (!singlePortModel.isPortEnabled()) {
            return;
        }
        // Ports without a list id are selected here; the others are passed on to the screen.
        if (singlePortModel.getListId().isEmpty()) {
            singlePortModel.setSelected(isSelected);

            // A selected LAG member spreads its state to every port that shares its group id,
            // across all switches.
            if (singlePortModel.isLaggedPort()) {
                onLagPortSelected(singlePortModel, isSelected);
            }
        } else {
            if (fragment instanceof ConfigureVLANNetworkConfStep2) {
                ((ConfigureVLANNetworkConfStep2) fragment).onRadiusPortSelected(singlePortModel, isSelected);
            } else {
                ((ConfigureVLAN) activity).checkForPortSelection(singlePortModel, isSelected, true);
            }
        }
    }

    /**
     * Clears the container and builds one horizontal row per entry in portsInRowModelList, up to
     * portsRowCount. That count must not exceed the row list size, or get(i) throws. A count of
     * zero or less leaves the grid empty.
     */
    private void buildPortGrid(ViewHolder vh, int portsRowCount, List<PortSingleMembersModel> mList, List<PortsInRowModel> portsInRowModelList, boolean isCheckBoxEnable) {
        vh.mLlPortGridMainView.removeAllViews();
        String portsString;
        if (portsRowCount > 0) {
            for (int i = 0; i < portsRowCount; i++) {
                LinearLayout ll = new LinearLayout(activity);
                ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ll.setOrientation(LinearLayout.HORIZONTAL);
                // The 50 px right padding separates consecutive row blocks inside the horizontal
                // container.
                ll.setPadding(0, 0, 50, 0);
                List<String> rowPorts = portsInRowModelList.get(i).getPorts();
                for (int j = 0; j < rowPorts.size(); j++) {
                    // String concatenation turns a null entry into the text "null", which is then
                    // looked up like any port name. Only truly empty names are skipped.
                    portsString = "" + rowPorts.get(j);
                    if (!portsString.isEmpty()) {
                        addPortView(mList, isCheckBoxEnable, ll, portsString);
                    }
                }
                vh.mLlPortGridMainView.addView(ll);
            }
        }
    }

    /**
     * Only the first model whose port name equals the grid entry gets a view. Names with no
     * matching model add nothing to the row.
     */
    private void addPortView(List<PortSingleMembersModel> mList, boolean isCheckBoxEnable, LinearLayout ll, String portsString) {
        for (PortSingleMembersModel portSingleMembersModel : mList) {
            if (portsString.equals(portSingleMembersModel.getPortName())) {
                portSingleMembersModel.setPrivateVlanSupported(isCheckBoxEnable);

                // Disabling only happens when isCheckBoxEnable is false and is never undone here,
                // so a port disabled in an unsupported render stays disabled in later renders.
                if(!isCheckBoxEnable){
                    portSingleMembersModel.setPortEnabled(isCheckBoxEnable);
                }

                // Every port view shares the same click callback, which only refreshes the list.
                InflaterSinglePorts inflater = new InflaterSinglePorts(activity, portSingleMembersModel, createPortClickListener());
                ll.addView(inflater.getView());
                break;
            }
        }
    }

    private OnPortClickListener createPortClickListener() {
        return this::onPortClicked;
    }

    /**
     * The click payload is ignored; the refresh alone brings labels and counts in line with the
     * port view's change.
     */
    private void onPortClicked(Object[] obj) {
        notifyDataSetChanged();
    }

    /**
     * Measures the grid at its natural width with no constraint. If it is narrower than the
     * screen, both arrows are hidden because there is nothing to page. Errors are logged and leave
     * the arrows as they are.
     */
    private void measurePortGrid(ViewHolder vh) {
        try {
            //Measuring Port's Grid view
            vh.mLlPortGridMainView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int screenWidth = CommonCodeUtils.getScreenWidth(activity);
            if (vh.mLlPortGridMainView.getMeasuredWidth() < screenWidth) {
                vh.mIvLeftArrowPorts.setVisibility(View.INVISIBLE);
                vh.mIvRightArrowPorts.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        }
    }

    private void setScrollListeners(ViewHolder vh) {
        vh.hScrollView.setOnTouchListener((v, event) -> onScrollTouch(vh, v, event));

        vh.hScrollView.setOnScrollStoppedListener(() -> updateArrowsOnScrollStop(vh));
    }

    /**
     * Returning false lets the scroll view handle the touch itself. Lifting the finger starts the
     * view's scroller task, and its stop listener then updates the arrows.
     */
    private static boolean onScrollTouch(ViewHolder vh, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            vh.hScrollView.startScrollerTask();
        }
        return false;
    }

    private void updateArrowsOnScrollStop(ViewHolder vh) {
        updateArrowVisibility(vh);
    }

    /**
     * Compares the grid width with the visible window's right edge (scrollX plus view width).
     * Example with a 400 px view: a 300 px grid hides both arrows. A 1000 px grid at scrollX 595
     * leaves 5 px (<10), so only the left arrow shows. At scrollX 0 only the right arrow shows,
     * and at scrollX 200 both show.
     */
    private void updateArrowVisibility(ViewHolder vh) {
        if (vh.mLlPortGridMainView.getWidth() < (vh.hScrollView.getScrollX() + vh.hScrollView.getWidth())) {
            vh.mIvRightArrowPorts.setVisibility(View.INVISIBLE);
            vh.mIvLeftArrowPorts.setVisibility(View.INVISIBLE);
        } else if ((vh.mLlPortGridMainView.getWidth() - (vh.hScrollView.getScrollX() + vh.hScrollView.getWidth())) < 10) {
            vh.mIvRightArrowPorts.setVisibility(View.INVISIBLE);
            vh.mIvLeftArrowPorts.setVisibility(View.VISIBLE);
        } else if (vh.hScrollView.getScrollX() == 0) {
            vh.mIvRightArrowPorts.setVisibility(View.VISIBLE);
            vh.mIvLeftArrowPorts.setVisibility(View.INVISIBLE);
        } else {
            vh.mIvRightArrowPorts.setVisibility(View.VISIBLE);
            vh.mIvLeftArrowPorts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks every port in every switch whose group id equals this port's group id, including the
     * port itself. Each switch needs a non-null port list and every port a non-null group id, or
     * this throws.
     */
    public void onLagPortSelected(PortSingleMembersModel model, boolean isSelected) {
        String lagId = model.getGroupId();

        for (int i = 0; i < getCount(); i++) {
            for (PortSingleMembersModel sModel : this.switchList.get(i).getmListOfPort()) {
                if (sModel.getGroupId().equals(lagId)) {
                    sModel.setSelected(isSelected);
                }
            }
        }
    }

    /**
     * Holds the row's views, filled by ButterKnife when constructed and kept as the row view's tag
     * for reuse.
     */
    class ViewHolder {
        @BindView(R.id.mTvSwitchName)
        CustomTextView mTvSwitchName;
        @BindView(R.id.mTvSelectAll)
        CustomTextView mTvSelectAll;
        @BindView(R.id.mIvLeftArrowPorts)
        ImageView mIvLeftArrowPorts;
        @BindView(R.id.hScrollView)
        CustomHScrollView hScrollView;
        @BindView(R.id.mIvRightArrowPorts)
        ImageView mIvRightArrowPorts;
        @BindView(R.id.mLlNoPortsFound)
        LinearLayout mLlNoPortsFound;
        /**
         * Bound from the mLlLagIdViews id. This container holds the rows that buildPortGrid
         * creates.
         */
        @BindView(R.id.mLlLagIdViews)
        LinearLayout mLlPortGridMainView;
        @BindView(R.id.mSwitchConf)
        SwitchCompat mSwitchConf;
        @BindView(R.id.mLlRadiusConf)
        LinearLayout mLlRadiusConf;
        @BindView(R.id.mViewBottom)
        View mViewBottom;
        @BindView(R.id.mTvRealTekConfig)
        CustomTextView mTvRealTekConfig;
        @BindView(R.id.mTvStreetfighterSwitch)
        CustomTextView mTvStreetfighterSwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void setRightArrowListener(ViewHolder vh) {
        vh.mIvRightArrowPorts.setOnClickListener(v -> scrollRight(vh, v));
    }

    private void setLeftArrowListener(ViewHolder vh) {
        vh.mIvLeftArrowPorts.setOnClickListener(v -> scrollLeft(vh, v));
    }

    /**
     * Pages left by one full visible width, then recomputes the arrows from the new scroll
     * position.
     */
    private void scrollLeft(ViewHolder vh, View v) {
        vh.hScrollView.scrollTo(vh.hScrollView.getScrollX() - vh.hScrollView.getWidth(),
                vh.hScrollView.getScrollY());
        updateArrowVisibility(vh);
    }

    /**
     * Pages right by one full visible width, the mirror of scrollLeft.
     */
    private void scrollRight(ViewHolder vh, View v) {
        vh.hScrollView.scrollTo(vh.hScrollView.getScrollX() + vh.hScrollView.getWidth(),
                vh.hScrollView.getScrollY());
        updateArrowVisibility(vh);
    }

    private void onRadiusSwitchChanged(ViewHolder vh, int position, SwitchPortMembersModel switchModel, CompoundButton buttonView, boolean isChecked) {
        // The state is read back from the switch widget itself rather than from the callback
        // argument.
        boolean checkedValue = vh.mSwitchConf.isChecked();
        handleRadiusToggle(checkedValue, position, switchModel);
    }

    private void onRadiusSwitchCheckedChanged(ViewHolder vh, int position, SwitchPortMembersModel mainModel, CompoundButton buttonView, boolean isChecked) {
        boolean checkedValue = vh.mSwitchConf.isChecked();
        handleRadiusToggle(checkedValue, position, mainModel);
    }

    /**
     * Turning the switch on is blocked with a message if firmware needs an upgrade or no RADIUS
     * server is configured, and otherwise asks for confirmation first. Turning it off applies at
     * once.
     */
    private void handleRadiusToggle(boolean checkedValue, int position, SwitchPortMembersModel switchModel) {
        if (checkedValue) {
            if (switchModel.isFwUpgradeRequired()) {
                showMessageDialog(activity.getResources().getString(R.string.older_firmware_message));
            } else if (!switchModel.isRadiusSettings()) {
                showMessageDialog(activity.getResources().getString(R.string.radius_server_is_not_configured));
            } else {
                showRadiusEnableConfirmation(switchModel, position);
            }
        } else {
            updateRadiusAuthentication(switchModel, false, position);
        }
    }

    private void showRadiusEnableConfirmation(SwitchPortMembersModel switchModel, int position) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", activity.getResources().getString(R.string.radius_enable_confimation_message),
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {

                    @Override
                    public void onClickOfPositive() {
                        updateRadiusAuthentication(switchModel, true, position);
                    }

                    @Override
                    public void onClickOfNegative() {
                        // Cancelling redraws the row, and updateSwitchState then resets the switch
                        // from the stored status.
                        notifyDataSetChanged();
                    }
                }, true);
    }

    /**
     * If the first port has a list id, the change is delegated by row position to the wizard
     * fragment or to the ConfigureVLAN Activity. Otherwise the row's own status becomes "1" or
     * "0", and ConfigureVLAN is asked to check the whole list for changes.
     */
    private void updateRadiusAuthentication(SwitchPortMembersModel switchModel, boolean isChecked, int position) {
        if (switchModel.getmListOfPort() != null && !switchModel.getmListOfPort().isEmpty() && !switchModel.getmListOfPort().get(0).getListId().isEmpty()) {
            if (fragment instanceof ConfigureVLANNetworkConfStep2) {
                ((ConfigureVLANNetworkConfStep2) fragment).updateRadiusList(position, isChecked);
            } else {
                ((ConfigureVLAN) activity).updateGuestPublicEmpList(position, isChecked);
            }
        } else {
            if (isChecked) {
                switchList.get(position).setRadiusAuthenticationStatus("1");
            } else {
                switchList.get(position).setRadiusAuthenticationStatus("0");
            }

            if (activity instanceof ConfigureVLAN) {
                ((ConfigureVLAN) activity).checkRadiusConfigChanged(switchList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The listener is removed before setChecked, so restoring the stored state cannot open the
     * RADIUS dialogs. An empty or null status leaves the switch in its recycled state.
     */
    private void updateSwitchState(String switchAuthenticationStatus, ViewHolder vh) {
        if (!TextUtils.isEmpty(switchAuthenticationStatus)) {
            vh.mSwitchConf.setOnCheckedChangeListener(null);
            vh.mSwitchConf.setChecked(switchAuthenticationStatus.equals("1"));
        }
    }

    /**
     * Refreshing right after showing the message redraws the row, which puts the switch back to
     * the stored status, provided that status is non-empty.
     */
    private void showMessageDialog(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                activity.getResources().getString(R.string.ok), null, true);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it show up after
     * the next notifyDataSetChanged.
     */
    public List<SwitchPortMembersModel> getSwitchList() {
        return switchList;
    }

    public void setQosProfile(String qosProfile) {
        this.qosProfile = qosProfile;
    }

    private List<SwitchPortMembersModel> attachVideoVlanSupport(List<SwitchPortMembersModel> networkDeviceList) {
        // The copy shares the model objects with the input list, so the flag set below also
        // changes the caller's models.
        List<SwitchPortMembersModel> mainModelList = new ArrayList<>(networkDeviceList);
        List<GetDeviceListModel> getModelList = SaveGlobalInformation.getSwitchListFromCurrentNetwork(SessionManager.getInstance(activity).getNetworkID());
        if (getModelList != null) {
            for (int i = 0; i < networkDeviceList.size(); i++) {
                SwitchPortMembersModel switchPortMembersModel = networkDeviceList.get(i);
                for (int j = 0; j < getModelList.size(); j++) {
                    // Only entries typed "SW" or "SWITCH" with a matching device id (ignoring
                    // case) supply the flag, and the first match wins. Switches with no match, or
                    // a null global list, keep their current value.
                    if (("SW".equalsIgnoreCase(getModelList.get(j).getDeviceType()) || "SWITCH".equalsIgnoreCase(getModelList.get(j).getDeviceType()))
                            && getModelList.get(j).getDeviceId().equalsIgnoreCase(switchPortMembersModel.getDeviceId())) {
                        mainModelList.get(i).setIsVideoVlanSupported(getModelList.get(j).getIsVideoVlanSupported());
                        break;
                    }
                }
            }
        }
        return mainModelList;
    }
}
