/*
 * Renders VPN groups as a RecyclerView list in which each row draws the group's member devices as
 * nodes joined by tunnel links. updateVPNGroupsData supplies the groups and the device limit.
 * getItemViewType picks a row kind from the member count, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it through one bind method per holder class. Those bind
 * methods share helpers for the group header, service banner, user count, device highlighting and
 * link icons. Taps on links, the user count and the add or delete controls go to the
 * OnVPNGroupViewClickListener, while device taps first open a pop-up menu whose actions reach the
 * listener. The readOnly flag, fixed at construction, keeps editing controls hidden or without
 * listeners.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist.graphical;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.vpngrouplist.OnVPNGroupViewClickListener;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupResponseModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.components.CustomTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the base ViewHolder type because three unrelated holder classes share one adapter; binding
 * dispatches on the holder's class.
 */
public class VPNGraphicalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String logTag = VPNGraphicalListAdapter.class.getSimpleName();

    private final LayoutInflater inflater;
    /**
     * Activity used for resources, colors, drawables, the pop-up menu and the snackbar shown for
     * expired groups.
     */
    private final Activity context;
    private final OnVPNGroupViewClickListener listener;
    /**
     * Replaced wholesale by updateVPNGroupsData; starts empty, so the list shows no rows before
     * the first update.
     */
    private List<VPNGroupResponseModel.VpnGroupsBean> groups;
    /**
     * Set only in the constructor. When true, the no-member options are hidden, the two-device add
     * control is hidden, the three-device add control is hidden (as it always is), and no device
     * menu listeners are attached.
     */
    private boolean readOnly = false;
    /**
     * Serial number of the device to highlight; when null or empty, highlightSelectedDevice
     * neither caches nor changes anything.
     */
    private final String selectedSerialNo;
    /**
     * Limit shown in the add-device counter for groups whose status is "4"; other groups show a
     * fixed limit of 3. It stays 0 until updateVPNGroupsData sets it.
     */
    private int maxDevices;

    public VPNGraphicalListAdapter(Activity context, String selectedSerialNo, boolean readOnly, OnVPNGroupViewClickListener vpnGroupViewClickListener) {
        this.context = context;
        listener = vpnGroupViewClickListener;
        this.selectedSerialNo = selectedSerialNo;
        this.groups = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.readOnly = readOnly;
        // getItemId returns the position, so an id names a row slot rather than a particular
        // group.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {

        // The view type equals the member count for one to three members, 0 for none and -1 above
        // three. onCreateViewHolder sends 3 and -1 alike to the three-device layout, so a
        // five-member group gets type -1 and a TripleNodeViewHolder.
        if (!groups.get(position).getMembers().isEmpty()) {
            int memberSize = groups.get(position).getMembers().size();
            return switch (memberSize) {
                case 1 -> 1;
                case 2 -> 2;
                case 3 -> 3;
                default -> -1;
            };
        } else {
            return 0;
        }
    }

    /**
     * This method should be called by {@link RecyclerView.LayoutManager} to display the data at
     * the specified position. This method should update the contents of the {@link RecyclerView.ViewHolder#itemView} to
     * reflect the item at the given position.
     * <p>
     * Note that unlike {@code ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class, not view type; this relies on onCreateViewHolder having
        // built the holder that matches the type of this position.
        if (holder instanceof NoNodeViewHolder) {
            bindNoNodeHolder((NoNodeViewHolder) holder, groups.get(position));
        } else if (holder instanceof DoubleNodeViewHolder) {
            bindDoubleNodeHolder((DoubleNodeViewHolder) holder, groups.get(position));
        } else if (holder instanceof TripleNodeViewHolder) {
            bindTripleNodeHolder((TripleNodeViewHolder) holder, groups.get(position));
        } else {
            NetgearUtils.showLog(logTag, "view holder instance not found");
        }
        // Reading the height here would give the value from before this bind, so it is deferred
        // with post. The position is captured now, so the listener receives the position this row
        // had when bound.
        holder.itemView.post(() -> reportItemHeight(holder, position));
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single-member group gets the two-device layout; adjustDeviceLayout later hides its
        // second slot.
        switch (viewType) {
            case 0 -> {
                // Inflated with attachToRoot false so RecyclerView attaches the row itself while
                // the parent's layout params still shape it.
                View view = inflater.inflate(R.layout.vpn_no_nodes, parent, false);
                return new NoNodeViewHolder(view);
            }
            case 1, 2 -> {
                View txNodeView = inflater.inflate(R.layout.vpn_graph_two_devices, parent, false);
                return new DoubleNodeViewHolder(txNodeView);
            }
            // Also catches the -1 type that getItemViewType returns for more than three members.
            default -> {
                View threeNode = inflater.inflate(R.layout.vpn_graph_background, parent, false);
                return new TripleNodeViewHolder(threeNode);
            }
        }
    }

    public void updateVPNGroupsData(List<VPNGroupResponseModel.VpnGroupsBean> groups, int max) {
        // The caller's list is copied, so later edits to it do not reach the adapter until the
        // next call; the group objects inside are shared. notifyDataSetChanged rebinds every
        // visible row, which also reports each row's height again.
        this.groups = new ArrayList<>(groups);
        this.maxDevices = max;
        notifyDataSetChanged();
    }

    private void bindNoNodeHolder(NoNodeViewHolder holder, VPNGroupResponseModel.VpnGroupsBean response) {
        setGroupTypeVisibility(holder.mTvGroupType, response.getVpnSt());
        // With no members the counter reads zero over the limit, for example "(0/3)" for a group
        // whose status is not "4".
        setAddDeviceText(holder.mTvAddDevice, response);
        holder.mTvGroupName.setText(response.getName());
        // Statuses "1" and "4" hide the service date, status text and colored line and center the
        // name; "2" and "3" show the banner with the name at the start edge.
        applyVpnStatus(holder, response);
        setUserCount(response.getVpnUserCount(), holder.tvUserCount, holder.mRlConnectedUserView);
        // In read-only mode the options container is hidden and no add or delete listener is
        // attached. Otherwise, add-device and delete-group taps go straight to the listener with
        // this group.
        if (readOnly) {
            holder.mLlOptions.setVisibility(View.GONE);
        } else {
            holder.mLlAddDeviceVpn.setOnClickListener(view -> onAddDeviceClick(response, view));
            holder.mLlDeleteGroup.setOnClickListener(view -> onDeleteGroupClick(response, view));
        }
    }

    private void bindDoubleNodeHolder(DoubleNodeViewHolder holder, VPNGroupResponseModel.VpnGroupsBean response) {
        // Serials of the first and second members, filled by the loop and compared with tunnel
        // endpoints once the second member is reached.
        String firstDeviceSerialNumber = "";
        String secondDeviceSerialNumber = "";

        // Only the visibility is changed here; the add container still receives its click listener
        // below.
        if (readOnly) {
            holder.llAddDeviceVpn.setVisibility(View.GONE);
        }
        setUserCount(response.getVpnUserCount(), holder.tvUserCount, holder.mRlConnectedUserView);

        // Always true for holders built for types 1 and 2, and the whole header is filled inside
        // this check.
        if (!response.getMembers().isEmpty()) {

            int memberSize = response.getMembers().size();
            setGroupTypeVisibility(holder.mTvGroupType, response.getVpnSt());
            setAddDeviceText(holder.mTvAddDevice, response);
            holder.mTvGroupName.setText(response.getName());
            applyVpnStatus(holder, response);

            holder.llAddDeviceVpn.setOnClickListener(view -> onAddDeviceCardClick(response, view));

            // Index 0 fills the first device slot, and every later index fills the second slot,
            // which for these view types means only index 1. The tunnel lookup sits in the second
            // branch because it needs both serials. A single-member group therefore never touches
            // mIvTunnelStatus; instead adjustDeviceLayout hides mLlConnectedStatus.
            for (int j = 0; j < memberSize; j++) {
                VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean = response.getMembers().get(j);
                if (j == 0) {
                    firstDeviceSerialNumber = membersBean.getSerialNo();
                    setNetworkName(holder.mTvDevice1Nw, membersBean.getNetworkName());
                    holder.mTvDevice1Name.setText(membersBean.getDeviceName());
                    highlightSelectedDevice(membersBean.getSerialNo(), holder.mTvDevice1Nw, holder.mIvDevice1, holder.mLlDevice1Backround);
                    // memberSize is passed so that a lone device opens its menu at a different
                    // horizontal offset from the first of two devices.
                    setFirstDeviceClickListener(holder.mLlDevice1, memberSize, response, membersBean);
                } else {
                    secondDeviceSerialNumber = membersBean.getSerialNo();
                    setNetworkName(holder.mTvDevice2Nw, membersBean.getNetworkName());
                    holder.mTvDevice2Name.setText(membersBean.getDeviceName());
                    highlightSelectedDevice(membersBean.getSerialNo(), holder.mTvDevice2Nw, holder.mIvDevice2, holder.mLlDevice2Background);
                    setSecondDeviceClickListener(holder.mLlDevice2, response, membersBean);
                    updateTunnelStatus(holder.mIvTunnelStatus, firstDeviceSerialNumber, secondDeviceSerialNumber, response);
                }
            }
            // Runs after the loop so the second slot and the link container match this group, even
            // if the recycled holder last showed a group of the other size.
            adjustDeviceLayout(holder, memberSize);
        }
    }

    /**
     * Attaches the device menu only when the adapter is editable; the captured member and group
     * are those of this bind.
     */
    private void setFirstDeviceClickListener(LinearLayout device, int memberSize, VPNGroupResponseModel.VpnGroupsBean group, VPNGroupResponseModel.VpnGroupsBean.MembersBean member) {
        if (!readOnly) {
            device.setOnClickListener(view -> onFirstDeviceClick(memberSize, device, group, member, view));
        }
    }

    private void setSecondDeviceClickListener(LinearLayout device, VPNGroupResponseModel.VpnGroupsBean group, VPNGroupResponseModel.VpnGroupsBean.MembersBean member) {
        if (!readOnly) {
            device.setOnClickListener(view -> onSecondDeviceClick(device, group, member, view));
        }
    }

    /**
     * Fills a three-device row; unlike the two-device row, the add-device counter text is not set
     * here at all.
     */
    private void bindTripleNodeHolder(TripleNodeViewHolder holder, VPNGroupResponseModel.VpnGroupsBean response) {

        // Serials of the three slots. With more than three members, every member from index 2
        // onward overwrites the third slot, so the last member's serial and name remain.
        String device1 = "";
        String device2 = "";
        String device3 = "";

        // Hidden for every group in this layout, read-only or not.
        holder.llAddDeviceVpn.setVisibility(View.GONE);

        // Resets the banner views to hidden and the name to centered before applyVpnStatus, so a
        // recycled row keeps no banner from its previous group unless this group's status shows
        // one again.
        hideServiceInfo(holder);

        setGroupTypeVisibility(holder.mTvGroupType, response.getVpnSt());
        holder.mTvGroupName.setText(response.getName());
        applyVpnStatus(holder, response);

        setUserCount(response.getVpnUserCount(), holder.tvUserCount, holder.mRlConnectedUserView);

        for (int i = 0; i < response.getMembers().size(); i++) {
            VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean = response.getMembers().get(i);
            // Cases 0 and 1 map to the first two slots, and default covers index 2 and any higher
            // index. For example, five members write members 2, 3 and 4 into slot three in turn,
            // leaving member 4 shown.
            switch (i) {
                case 0 -> {
                    device1 = membersBean.getSerialNo();
                    bindDeviceView(holder.mTvDevice1Nw, holder.mTvDevice1Name, holder.mIvDevice1, holder.mLlDevice1, response, membersBean);
                }
                case 1 -> {
                    device2 = membersBean.getSerialNo();
                    bindDeviceView(holder.mTvDevice2Nw, holder.mTvDevice2Name, holder.mIvDevice2, holder.mLlDevice2, response, membersBean);
                }
                default -> {
                    device3 = membersBean.getSerialNo();
                    bindDeviceView(holder.mTvDevice3Nw, holder.mTvDevice3Name, holder.mIvDevice3, holder.mLlDevice3, response, membersBean);
                }
            }
        }
        // Runs after the loop because each tunnel entry is matched against all three serials at
        // once.
        updateTunnelStatuses(holder, device1, device2, device3, response);
    }

    private void updateTunnelStatuses(TripleNodeViewHolder holder, String device1, String device2, String device3, VPNGroupResponseModel.VpnGroupsBean response) {
        // All three links start invisible, so a device pair with no matching tunnel entry shows no
        // link on a recycled row.
        holder.mIvStatus1.setVisibility(View.INVISIBLE);
        holder.mIvStatus2.setVisibility(View.INVISIBLE);
        holder.mIvStatus3.setVisibility(View.INVISIBLE);

        // Every tunnel entry is applied; if two entries match the same pair, the later one decides
        // that link's drawable and click target.
        for (int i = 0; i < response.getTunnelInfo().size(); i++) {
            VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean tunnelInfoBean = response.getTunnelInfo().get(i);
            applyTunnelIcon(holder, device1, device2, device3, response, tunnelInfoBean);
        }
    }

    private void applyTunnelIcon(TripleNodeViewHolder holder, String device1, String device2, String device3, VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean tunnelInfoBean) {
        String firstMember = tunnelInfoBean.getFirstMember();
        String secondMember = tunnelInfoBean.getSecondMember();

        // Endpoints match in either order and ignoring case. The pair picks both the image and the
        // drawable index: first and second use mIvStatus1 with index 0, second and third use
        // mIvStatus3 with index 2, and first and third use mIvStatus2 with index 1. The checks are
        // ordered, so one entry sets at most one link.
        if ((device1.equalsIgnoreCase(firstMember) && device2.equalsIgnoreCase(secondMember)) || (device1.equalsIgnoreCase(secondMember) && device2.equalsIgnoreCase(firstMember))) {
            setTunnelStatusIcon(holder.mIvStatus1, response, tunnelInfoBean, 0);
        } else if ((device2.equalsIgnoreCase(firstMember) && device3.equalsIgnoreCase(secondMember)) || (device2.equalsIgnoreCase(secondMember) && device3.equalsIgnoreCase(firstMember))) {
            setTunnelStatusIcon(holder.mIvStatus3, response, tunnelInfoBean, 2);
        } else if ((device1.equalsIgnoreCase(firstMember) && device3.equalsIgnoreCase(secondMember)) || (device1.equalsIgnoreCase(secondMember) && device3.equalsIgnoreCase(firstMember))) {
            setTunnelStatusIcon(holder.mIvStatus2, response, tunnelInfoBean, 1);
        } else {
            // An entry whose endpoints are not two of the three shown serials is only logged.
            NetgearUtils.showLog(logTag, " nothing in else statement.");
        }
    }

    private void updateTunnelStatus(ImageView imageView, String firstDeviceSerialNumber, String secondDeviceSerialNumber, VPNGroupResponseModel.VpnGroupsBean response) {
        // Hidden first so the link stays invisible unless some entry joins exactly these two
        // serials.
        imageView.setVisibility(View.INVISIBLE);
        for (int i = 0; i < response.getTunnelInfo().size(); i++) {
            VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean tunnelInfoBean = response.getTunnelInfo().get(i);
            String firstMember = tunnelInfoBean.getFirstMember();
            String secondMember = tunnelInfoBean.getSecondMember();
            boolean checkCondition = (firstDeviceSerialNumber.equalsIgnoreCase(firstMember) && secondDeviceSerialNumber.equalsIgnoreCase(secondMember)) ||
                    (firstDeviceSerialNumber.equalsIgnoreCase(secondMember) && secondDeviceSerialNumber.equalsIgnoreCase(firstMember));
            if (checkCondition) {
                // Index 2 picks the straight-line drawables of the two-device layout. The loop
                // stops at the first matching entry, whereas the three-device version applies
                // every entry.
                setTunnelStatusIcon(imageView, response, tunnelInfoBean, 2);
                break;
            }
        }
    }

    private void setTunnelStatusIcon(ImageView linkImageView, VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean tunnelInfoBean, int index) {
        // Made visible before the switch so each status case only chooses a drawable; an
        // unrecognised status hides the view again.
        linkImageView.setVisibility(View.VISIBLE);
        String status = tunnelInfoBean.getStatus();
        // A null status makes this String switch throw NullPointerException.
        switch (status) {
            // Broken
            case "0" -> setBrokenLineBackground(linkImageView, index);
            // Healthy
            case "1" -> setHealthyLineBackground(linkImageView, index);
            // In process
            case "2" -> setProcessLineBackground(linkImageView, index);
            default -> linkImageView.setVisibility(View.INVISIBLE);
        }
        // Tapping the link reports this tunnel entry together with its group to the listener.
        linkImageView.setOnClickListener(view -> onTunnelLineClick(tunnelInfoBean, response, view));
    }

    /**
     * Despite the parameter names, the first TextView receives the network name and the second the
     * device name. Taps on any of the three slots go through onThirdDeviceClick, which uses one
     * menu offset for all of them.
     */
    private void bindDeviceView(TextView deviceNameTv, TextView wmNameTv, ImageView deviceIconImageView, LinearLayout deviceLayout, VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean) {
        setNetworkName(deviceNameTv, membersBean.getNetworkName());
        wmNameTv.setText(membersBean.getDeviceName());
        highlightSelectedDevice(membersBean.getSerialNo(), deviceNameTv, deviceIconImageView, deviceLayout);
        if (!readOnly) {
            deviceLayout.setOnClickListener(view -> onThirdDeviceClick(deviceLayout, response, membersBean, view));
        }
    }

    private void applyVpnStatus(RecyclerView.ViewHolder holder, VPNGroupResponseModel.VpnGroupsBean response) {
        String status = response.getVpnSt();
        // "1" and "4" hide the service banner, "2" shows the days left in the grace period, and
        // "3" shows the expiry date. Any other value leaves the banner views as they were. A null
        // status throws NullPointerException from the switch.
        switch (status) {
            case "1", "4" -> hideServiceInfo(holder);
            case "2" -> showGracePeriodStatus(holder, response);
            case "3" -> showExpiredStatus(holder, response);
            default -> {
            }
        }
    }

    private void hideServiceInfo(RecyclerView.ViewHolder holder) {
        // The three branches repeat the same steps because the holder classes share no common type
        // that declares these fields.
        if (holder instanceof TripleNodeViewHolder tripleNodeViewHolder) {
            tripleNodeViewHolder.mTvGroupName.setGravity(Gravity.CENTER);
            tripleNodeViewHolder.mTvServiceDate.setVisibility(View.GONE);
            tripleNodeViewHolder.mTvServiceStatus.setVisibility(View.GONE);
            tripleNodeViewHolder.lineView.setVisibility(View.GONE);
        } else if (holder instanceof DoubleNodeViewHolder twoDe) {
            twoDe.mTvGroupName.setGravity(Gravity.CENTER);
            twoDe.mTvServiceDate.setVisibility(View.GONE);
            twoDe.mTvServiceStatus.setVisibility(View.GONE);
            twoDe.lineView.setVisibility(View.GONE);
        } else if (holder instanceof NoNodeViewHolder oneDe) {
            oneDe.mTvGroupName.setGravity(Gravity.CENTER);
            oneDe.mTvServiceDate.setVisibility(View.GONE);
            oneDe.mTvServiceStatus.setVisibility(View.GONE);
            oneDe.lineView.setVisibility(View.GONE);
        } else {
            NetgearUtils.showLog(logTag, "nothing to do in else statement.");
        }
    }

    private void setUserCount(String userCount, CustomTextView tvUserCount, RelativeLayout mConnectedUserViewRl) {
        if (tvUserCount != null) {
            // An empty or "0" count shows the R.string._0 resource instead of the raw value; any
            // other string is shown as given, without parsing.
            if (TextUtils.isEmpty(userCount) || "0".equals(userCount)) {
                tvUserCount.setText(context.getResources().getString(R.string._0));
            } else {
                tvUserCount.setText(userCount);
            }
        } else {
            NetgearUtils.showLog(logTag, "WmUserCountTv is null");
        }

        if (mConnectedUserViewRl != null) {
            // The whole connected-user area reports taps to the listener, in read-only mode as
            // well.
            mConnectedUserViewRl.setOnClickListener(this::onVpnUserClick);
        } else {
            NetgearUtils.showLog(logTag, "mConnectedUserViewRl is null");
        }
    }

    private void adjustDeviceLayout(DoubleNodeViewHolder holder, int membersSize) {
        if (membersSize == 1) {
            holder.mLlConnectedStatus.setVisibility(View.GONE);
            holder.mLlDevice2.setVisibility(View.GONE);
            // Changes the weight sum of mLlDevice to 1.2, so its remaining children are sized
            // against that total instead of the layout's own value.
            holder.mLlDevice.setWeightSum(1.2f);
        } else {
            // Both views are shown again because the recycled holder may last have displayed a
            // single-member group.
            holder.mLlDevice2.setVisibility(View.VISIBLE);
            holder.mLlConnectedStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Index 0 and 1 select the two diagonal links of the three-device layout, and any other index
     * the straight link; the process and healthy variants below follow the same mapping.
     */
    private void setBrokenLineBackground(ImageView linkImageView, int index) {
        switch (index) {
            case 0 ->
                    linkImageView.setBackgroundResource(R.drawable.vpn_left_diagonal_broken_line);
            case 1 ->
                    linkImageView.setBackgroundResource(R.drawable.vpn_right_diagonal_broken_line);
            default -> linkImageView.setBackgroundResource(R.drawable.vpn_broken_line);
        }

    }

    private void setProcessLineBackground(ImageView linkImageView, int index) {
        switch (index) {
            case 0 ->
                    linkImageView.setBackgroundResource(R.drawable.vpn_left_diagonal_process_line);
            case 1 ->
                    linkImageView.setBackgroundResource(R.drawable.vpn_right_diagonal_process_line);
            default -> linkImageView.setBackgroundResource(R.drawable.vpn_in_process);
        }
    }

    private void setHealthyLineBackground(ImageView linkImageView, int index) {
        switch (index) {
            case 0 -> linkImageView.setBackgroundResource(R.drawable.healthy_left);
            case 1 -> linkImageView.setBackgroundResource(R.drawable.healthy_right);
            default -> linkImageView.setBackgroundResource(R.drawable.vpn_strong_line);
        }
    }

    private void showExpiredStatus(RecyclerView.ViewHolder holder, VPNGroupResponseModel.VpnGroupsBean response) {
        // Formatted from getExpDate with the pattern shown. A leading space separates the date
        // from the service_expired_on text beside it.
        String date = " " + NetgearUtils.convertTimeStampToDate(response.getExpDate(), "MMM-dd-yyyy");
        if (holder instanceof TripleNodeViewHolder tripleNodeViewHolder) {
            // The name moves to the start edge while the banner is shown; hideServiceInfo centers
            // it again.
            tripleNodeViewHolder.mTvGroupName.setGravity(Gravity.START);
            tripleNodeViewHolder.mTvServiceDate.setVisibility(View.VISIBLE);
            tripleNodeViewHolder.mTvServiceStatus.setVisibility(View.VISIBLE);
            tripleNodeViewHolder.mTvServiceStatus.setText(context.getString(R.string.service_expired_on));
            tripleNodeViewHolder.mTvServiceDate.setText(date);
            tripleNodeViewHolder.lineView.setVisibility(View.VISIBLE);
            // reddishPink marks the expired banner, while the grace-period banner uses
            // grace_banner_color.
            tripleNodeViewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.reddishPink));
        } else if (holder instanceof DoubleNodeViewHolder twoDe) {
            twoDe.mTvGroupName.setGravity(Gravity.START);
            twoDe.mTvServiceDate.setVisibility(View.VISIBLE);
            twoDe.mTvServiceStatus.setVisibility(View.VISIBLE);
            twoDe.mTvServiceStatus.setText(context.getString(R.string.service_expired_on));
            twoDe.mTvServiceDate.setText(date);
            twoDe.lineView.setVisibility(View.VISIBLE);
            twoDe.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.reddishPink));
        } else if (holder instanceof NoNodeViewHolder oneDe) {
            oneDe.mTvGroupName.setGravity(Gravity.START);
            oneDe.mTvServiceDate.setVisibility(View.VISIBLE);
            oneDe.mTvServiceStatus.setVisibility(View.VISIBLE);
            oneDe.mTvServiceStatus.setText(context.getString(R.string.service_expired_on));
            oneDe.mTvServiceDate.setText(date);
            oneDe.lineView.setVisibility(View.VISIBLE);
            oneDe.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.reddishPink));

        } else {
            NetgearUtils.showLog(logTag, "We have nothing in else statement.");
        }
    }

    private void showGracePeriodStatus(RecyclerView.ViewHolder holder, VPNGroupResponseModel.VpnGroupsBean response) {
        // The days left come from the gap between getCurrentDate and getGraceEndDate and fill the
        // placeholder in grace_period_remaining. The date view stays hidden in this state.
        String remainingDays = formatDaysRemaining(response.getCurrentDate(), response.getGraceEndDate());
        String gracePeriodText = String.format(context.getString(R.string.grace_period_remaining), remainingDays);
        if (holder instanceof TripleNodeViewHolder tripleNodeViewHolder) {
            tripleNodeViewHolder.mTvGroupName.setGravity(Gravity.START);
            tripleNodeViewHolder.mTvServiceDate.setVisibility(View.GONE);
            tripleNodeViewHolder.mTvServiceStatus.setVisibility(View.VISIBLE);
            tripleNodeViewHolder.mTvServiceStatus.setText(gracePeriodText);
            tripleNodeViewHolder.lineView.setVisibility(View.VISIBLE);
            tripleNodeViewHolder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.grace_banner_color));
        } else if (holder instanceof DoubleNodeViewHolder twoDe) {
            twoDe.mTvGroupName.setGravity(Gravity.START);
            twoDe.mTvServiceDate.setVisibility(View.GONE);
            twoDe.mTvServiceStatus.setVisibility(View.VISIBLE);
            twoDe.mTvServiceStatus.setText(gracePeriodText);
            twoDe.lineView.setVisibility(View.VISIBLE);
            twoDe.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.grace_banner_color));
        } else if (holder instanceof NoNodeViewHolder oneDe) {
            oneDe.mTvGroupName.setGravity(Gravity.START);
            oneDe.mTvServiceDate.setVisibility(View.GONE);
            oneDe.mTvServiceStatus.setVisibility(View.VISIBLE);
            oneDe.mTvServiceStatus.setText(gracePeriodText);
            oneDe.lineView.setVisibility(View.VISIBLE);
            oneDe.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.grace_banner_color));

        } else {
            NetgearUtils.showLog(logTag, "We have nothing to do in else block.");
        }

    }

    private void setAddDeviceText(CustomTextView tvAddDevice, VPNGroupResponseModel.VpnGroupsBean response) {
        int membersSize = response.getMembers().size();
        // Shows the member count over the limit on a second line: maxDevices when the status is
        // "4", otherwise 3. For example, two members with status "4" and maxDevices 5 give
        // "(2/5)", and the same group with status "1" gives "(2/3)".
        String addDeviceText = "4".equals(response.getVpnSt()) ? context.getResources().getString(R.string.add_device) + "\n(" + membersSize + "/" + maxDevices + ")" : context.getResources().getString(R.string.add_device) + "\n(" + membersSize + "/3)";
        tvAddDevice.setText(addDeviceText);
    }

    private void setNetworkName(TextView textView, String name) {
        // The view shows the result of NetgearUtils.getStartName, not the raw network name.
        String formattedName = NetgearUtils.getStartName(name);
        textView.setText(formattedName);
    }

    private String formatDaysRemaining(long startTime, long endTime) {
        // Milliseconds to days; a negative span counts as zero days
        double remainingDays = (((double) endTime - startTime) / 8.64E07);
        if (remainingDays < 0) {
            remainingDays = 0;
        }
        // Rounded to the nearest whole day. 129,600,000 ms is 1.5 days and shows "2" with the
        // plural resource. Half a day, 43,200,000 ms, rounds up to 1 and takes the singular
        // R.string.day. A negative span gives "0" with the plural resource.
        long remainingDaysLong = Math.round(remainingDays);
        return remainingDaysLong == 1 ? (remainingDaysLong + " " + context.getResources().getString(R.string.day)) : (remainingDaysLong + " " + context.getResources().getString(R.string.days));
    }

    private boolean hasConnectedTunnel(List<VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean> tunnelInfo, String serialNumber) {

        // Without tunnel data no serial can match, so the menu leaves out troubleshooting.
        if (tunnelInfo == null || tunnelInfo.isEmpty()) {
            return false;
        }

        for (int i = 0; i < tunnelInfo.size(); i++) {

            String tunnelStatus = tunnelInfo.get(i).getStatus();

            boolean isTunnelSerialPresent = tunnelInfo.get(i).getFirstMember().equalsIgnoreCase(serialNumber) ||
                    tunnelInfo.get(i).getSecondMember().equalsIgnoreCase(serialNumber);

            // Returns true only for a tunnel that includes this serial at either end and has
            // status "0", the code setTunnelStatusIcon draws with the broken-line drawables. An
            // empty status never matches.
            if (isTunnelSerialPresent && !TextUtils.isEmpty(tunnelStatus) && tunnelStatus.equalsIgnoreCase("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the highlight only on a case-insensitive match. When the serial does not match, the
     * look the views had before their first highlight call is restored.
     */
    private void highlightSelectedDevice(String serialNo, TextView textView, ImageView routerImageView, LinearLayout deviceLayout) {
        // With no selected serial, nothing is cached or changed, so every slot keeps its layout's
        // look.
        if (!TextUtils.isEmpty(selectedSerialNo)) {
            // The untouched text colors, background and icon are cached in the text view's tag the
            // first time, before any highlight, so a recycled slot can be restored later when it
            // shows an unselected device.
            if (!(textView.getTag() instanceof Object[])) {
                textView.setTag(new Object[]{textView.getTextColors(), deviceLayout.getBackground(), routerImageView.getDrawable()});
            }
            if (selectedSerialNo.equalsIgnoreCase(serialNo)) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                deviceLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.navy_blue_circle));
                routerImageView.setImageResource(R.drawable.router_white_outline);
            } else {
                // The casts follow the array built above: colors, then layout background, then
                // icon drawable.
                Object[] defaults = (Object[]) textView.getTag();
                textView.setTextColor((ColorStateList) defaults[0]);
                deviceLayout.setBackground((Drawable) defaults[1]);
                routerImageView.setImageDrawable((Drawable) defaults[2]);
            }
        }
    }

    private void setGroupTypeVisibility(CustomTextView groupTypeTextView, String vpnStatus) {
        // Only status "4" shows the group-type label, the same status that switches the add-device
        // limit to maxDevices.
        if ("4".equals(vpnStatus)) {
            groupTypeTextView.setVisibility(View.VISIBLE);
        } else {
            groupTypeTextView.setVisibility(View.GONE);
        }
    }

    private void showDeviceMenu(View imageView, int padding, VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean) {
        PopupWindow popUp = new PopupWindow(context);
        popUp.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.rectangle_trasparent));
        View layout = inflater.inflate(R.layout.vpn_graph_view_menu_layout, null);

        LinearLayout troubleshootLayout = layout.findViewById(R.id.llTroubleShoot);

        LinearLayout llParent = layout.findViewById(R.id.llParent);

        int[] locOfViewInWindow = new int[2];
        imageView.getLocationInWindow(locOfViewInWindow);
        // The menu is placed relative to the tapped view's window position: it moves left by
        // padding and up by yOffset. yOffset is margin_93dp when the troubleshoot row is shown and
        // margin_50dp when it is hidden.
        int yOffset = (int) context.getResources().getDimension(R.dimen.margin_93dp);

        // Troubleshooting is offered only when hasConnectedTunnel finds a matching tunnel.
        // Otherwise the row is hidden and llParent is shortened to vpn_menu_height_50 so the menu
        // shrinks with it.
        boolean isConnected = hasConnectedTunnel(response.getTunnelInfo(), membersBean.getSerialNo());
        if (isConnected) {
            troubleshootLayout.setVisibility(View.VISIBLE);
        } else {
            troubleshootLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llParent.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = (int) context.getResources().getDimension(R.dimen.vpn_menu_height_50);
                llParent.setLayoutParams(layoutParams);
            }
            yOffset = (int) context.getResources().getDimension(R.dimen.margin_50dp);
        }

        popUp.setContentView(layout);
        // Taps outside the menu dismiss it.
        popUp.setOutsideTouchable(true);
        // Both actions dismiss the pop-up after handling, so each opened menu serves one action.
        layout.findViewById(R.id.llRemoveDevice).setOnClickListener(view -> handleDeleteDevice(response, membersBean, popUp, view));

        troubleshootLayout.setOnClickListener(view -> handleTroubleshoot(response, membersBean, popUp, view));

        // Top-start gravity makes the two coordinates the window position of the menu's top-left
        // corner.
        popUp.showAtLocation(imageView, Gravity.TOP | Gravity.START, locOfViewInWindow[0] - padding, locOfViewInWindow[1] - yOffset);
    }

    // Handle delete device
    private void handleDeleteDevice(VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean, PopupWindow popUp, View view) {
        listener.onDeleteDeviceButtonClick(response, membersBean);
        popUp.dismiss();
    }

    // Handle troubleshoot action
    private void handleTroubleshoot(VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean, PopupWindow popUp, View view) {
        // For a group whose status is "3", a snackbar is shown instead of the troubleshoot
        // callback; the menu is dismissed either way.
        if (response.getVpnSt().equalsIgnoreCase("3")) {
            NetgearUtils.showSnackBar(context, context.getResources().getString(R.string.vpn_service_is_expired_for_this_group));
        } else {
            listener.onTroubleshootClick(membersBean.getDeviceName(), membersBean.getSerialNo());
        }
        popUp.dismiss();
    }

    private void reportItemHeight(RecyclerView.ViewHolder holder, int position) {
        // Reads the height at the time the posted task runs; a row not yet laid out reports 0.
        int itemHeight = holder.itemView.getHeight();
        listener.heightChange(position, itemHeight);
    }

    // Click handlers
    private void onFirstDeviceClick(int memberSize, LinearLayout deviceLayout, VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean, View view) {
        // A single-member group shifts the menu by single_node_offset and a two-member group by
        // double_node_offset; the second device always uses double_node_offset.
        if (memberSize == 1) {
            showDeviceMenu(deviceLayout, (int) context.getResources().getDimension(R.dimen.single_node_offset), response, membersBean);
        } else {
            showDeviceMenu(deviceLayout, (int) context.getResources().getDimension(R.dimen.double_node_offset), response, membersBean);
        }
    }

    private void onSecondDeviceClick(LinearLayout deviceLayout, VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean, View view) {
        showDeviceMenu(deviceLayout, (int) context.getResources().getDimension(R.dimen.double_node_offset), response, membersBean);
    }

    private void onTunnelLineClick(VPNGroupResponseModel.VpnGroupsBean.TunnelInfoBean tunnelInfoBean, VPNGroupResponseModel.VpnGroupsBean response, View view) {
        listener.onLineViewClick(tunnelInfoBean, response);
    }

    private void onThirdDeviceClick(LinearLayout deviceLayout, VPNGroupResponseModel.VpnGroupsBean response, VPNGroupResponseModel.VpnGroupsBean.MembersBean membersBean, View view) {
        // Used for all three slots of the three-device layout, each shifting the menu by
        // margin_60dp.
        showDeviceMenu(deviceLayout, (int) context.getResources().getDimension(R.dimen.margin_60dp), response, membersBean);
    }

    private void onAddDeviceClick(VPNGroupResponseModel.VpnGroupsBean response, View view) {
        // Same callback as onAddDeviceCardClick; this one serves the no-member row and that one
        // the two-device row.
        listener.onAddDeviceButtonClick(response);
    }

    private void onDeleteGroupClick(VPNGroupResponseModel.VpnGroupsBean response, View view) {
        listener.onDeleteGroupButtonClick(response);
    }

    private void onAddDeviceCardClick(VPNGroupResponseModel.VpnGroupsBean response, View view) {
        listener.onAddDeviceButtonClick(response);
    }

    private void onVpnUserClick(View view) {
        listener.onVPNUserClick();
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Return the stable ID for the item at <code>position</code>. If {@link #hasStableIds()}
     * would return false this method should return {@link RecyclerView#NO_ID}. The default implementation
     * of this method returns {@link RecyclerView#NO_ID}.
     *
     * @param position Adapter position to query
     * @return the stable ID of the item at position
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id under setHasStableIds(true), so different groups shown at
        // the same position over time share an id.
        return position;
    }

    /**
     * Row for a group with no members: header, service banner, user count, and the options,
     * delete-group and add-device views.
     */
    static class NoNodeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTvGroupName)
        CustomTextView mTvGroupName;
        @BindView(R.id.mTvGroupType)
        CustomTextView mTvGroupType;
        @BindView(R.id.mTvServiceStatus)
        CustomTextView mTvServiceStatus;
        @BindView(R.id.mTvServiceDate)
        CustomTextView mTvServiceDate;
        @BindView(R.id.mLlOptions)
        LinearLayout mLlOptions;
        @BindView(R.id.mTvAddDevice)
        CustomTextView mTvAddDevice;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.tvUserCount)
        CustomTextView tvUserCount;
        @BindView(R.id.mRlConnectedUserView)
        RelativeLayout mRlConnectedUserView;
        @BindView(R.id.mLlDeleteGroup)
        LinearLayout mLlDeleteGroup;
        @BindView(R.id.mLlAddDeviceVpn)
        LinearLayout mLlAddDeviceVpn;

        NoNodeViewHolder(View view){
            super(view);
            // Fills the @BindView fields through the matching binding class; a missing id throws
            // here, at holder creation.
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Row for one or two members: two device slots, the link image between them, and the
     * containers adjustDeviceLayout hides for a single member.
     */
    static class DoubleNodeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTvGroupName)
        CustomTextView mTvGroupName;
        @BindView(R.id.mTvGroupType)
        CustomTextView mTvGroupType;
        @BindView(R.id.mTvServiceStatus)
        CustomTextView mTvServiceStatus;
        @BindView(R.id.mTvServiceDate)
        CustomTextView mTvServiceDate;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.llAddDeviceVpn)
        LinearLayout llAddDeviceVpn;
        @BindView(R.id.tvUserCount)
        CustomTextView tvUserCount;
        @BindView(R.id.mRlConnectedUserView)
        RelativeLayout mRlConnectedUserView;
        @BindView(R.id.mIvTunnelStatus)
        ImageView mIvTunnelStatus;
        @BindView(R.id.mTvDevice1Nw)
        CustomTextView mTvDevice1Nw;
        @BindView(R.id.mIvDevice1)
        ImageView mIvDevice1;
        /**
         * The field and the id both use the spelling mLlDevice1Backround, and the binding looks up
         * that exact id.
         */
        @BindView(R.id.mLlDevice1Backround)
        LinearLayout mLlDevice1Backround;
        @BindView(R.id.mTvDevice1Name)
        CustomTextView mTvDevice1Name;
        @BindView(R.id.mTvAddDevice)
        CustomTextView mTvAddDevice;
        @BindView(R.id.mLlDevice1)
        LinearLayout mLlDevice1;
        @BindView(R.id.mTvDevice2Nw)
        CustomTextView mTvDevice2Nw;
        @BindView(R.id.mIvDevice2)
        ImageView mIvDevice2;
        @BindView(R.id.mLlDevice2Background)
        LinearLayout mLlDevice2Background;
        @BindView(R.id.mTvDevice2Name)
        CustomTextView mTvDevice2Name;
        @BindView(R.id.mLlDevice2)
        LinearLayout mLlDevice2;
        @BindView(R.id.mLlDevice)
        LinearLayout mLlDevice;
        @BindView(R.id.mLlConnectedStatus)
        LinearLayout mLlConnectedStatus;

        DoubleNodeViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row for three or more members: three device slots and three link images, one per device
     * pair.
     */
    static class TripleNodeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTvGroupName)
        CustomTextView mTvGroupName;
        @BindView(R.id.mTvGroupType)
        CustomTextView mTvGroupType;
        @BindView(R.id.mTvServiceStatus)
        CustomTextView mTvServiceStatus;
        @BindView(R.id.mTvServiceDate)
        CustomTextView mTvServiceDate;
        @BindView(R.id.lineView)
        View lineView;
        @BindView(R.id.tvUserCount)
        CustomTextView tvUserCount;
        @BindView(R.id.mRlConnectedUserView)
        RelativeLayout mRlConnectedUserView;
        @BindView(R.id.mTvDevice1Name)
        CustomTextView mTvDevice1Name;
        @BindView(R.id.mIvStatus1)
        ImageView mIvStatus1;
        @BindView(R.id.mIvStatus2)
        ImageView mIvStatus2;
        @BindView(R.id.mTvDevice1Nw)
        CustomTextView mTvDevice1Nw;
        @BindView(R.id.mIvDevice1)
        ImageView mIvDevice1;
        @BindView(R.id.mLlDevice1)
        LinearLayout mLlDevice1;
        @BindView(R.id.mIvStatus3)
        ImageView mIvStatus3;
        @BindView(R.id.mTvDevice2Nw)
        CustomTextView mTvDevice2Nw;
        @BindView(R.id.mIvDevice2)
        ImageView mIvDevice2;
        @BindView(R.id.mLlDevice2)
        LinearLayout mLlDevice2;
        @BindView(R.id.mTvDevice2Name)
        CustomTextView mTvDevice2Name;
        @BindView(R.id.mTvDevice3Nw)
        CustomTextView mTvDevice3Nw;
        @BindView(R.id.mIvDevice3)
        ImageView mIvDevice3;
        @BindView(R.id.mLlDevice3)
        LinearLayout mLlDevice3;
        @BindView(R.id.mTvDevice3Name)
        CustomTextView mTvDevice3Name;
        @BindView(R.id.llAddDeviceVpn)
        LinearLayout llAddDeviceVpn;

        TripleNodeViewHolder(View view){

            super(view);
            // Binding happens in the constructor, so every field is set before onBindViewHolder
            // receives the holder.
            ButterKnife.bind(this, view);
        }
    }
}
