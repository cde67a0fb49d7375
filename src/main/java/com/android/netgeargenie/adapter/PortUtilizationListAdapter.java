/*
 * Binds each port-utilization entry into a wired-health row: a title, five labelled counts, a
 * port-count line, scale captions and a read-only segmented bar. getView reuses or inflates the
 * row. bindItem then copies the entry's counts into adapter fields, sets the texts, and calls
 * updateCapacityCaptions, updatePartPercentage and updateProgressBar in that order. All rows share
 * the count fields and mFloatPercentageOnePart, and each bind overwrites them, so a row's bar must
 * be built right after its own entry's counts are stored. updateList swaps in a new list and asks
 * the list view to redraw.
 */
package com.android.netgeargenie.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.SwitchModelControl;
import com.android.netgeargenie.models.PortUtilizationDetailsModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.customprogressbar.CustomSeekBar;
import com.android.netgeargenie.utils.customprogressbar.ProgressItem;

import java.util.ArrayList;
import java.util.List;

public class PortUtilizationListAdapter extends BaseAdapter {

    private final String TAG = PortUtilizationListAdapter.class.getSimpleName();
    private final Context context;
    private List<PortUtilizationDetailsModel> portList;
    /**
     * Counts from the entry bound most recently. They live on the adapter rather than the holder,
     * so they describe the current row only between the start of bindItem and its
     * updateProgressBar call.
     */
    private int mIntConnectedUsingPower = 0, mIntDisabled = 0,
            mIntConnectedNotUsingPower = 0,
            mIntFree = 0,
            mIntTotalPorts = 0,
            mIntError = 0;
    /**
     * One sixth of the total port count. calculatePercentage adds it as a bonus to every non-zero
     * segment, and it is left unchanged when the total is zero.
     */
    private float mFloatPercentageOnePart = 0;

    public PortUtilizationListAdapter(Context context, List<PortUtilizationDetailsModel> portList) {
        this.context = context;
        this.portList = portList;
    }

    /**
     * Stores total / 6 in mFloatPercentageOnePart unless that result is zero; for example, 24
     * ports gives 4. The percentage computed from it always comes out near 100/6 and is only
     * written to the log.
     */
    private void updatePartPercentage(float total) {
        float floatDivision = 6;
        float floatValues = total / floatDivision;

        if (Float.compare(floatValues, 0) != 0) {
            float floatPercentage = (100 * floatValues) / total;
            NetgearUtils.showLog(TAG, "floatPercentage : " + floatPercentage + " floatValues : " + floatValues + "floatTotal : " + total);
            mFloatPercentageOnePart = floatValues;
        }

    }

    /**
     * Turns a count into a bar share: count * 100 / total, plus the one-sixth bonus when the count
     * is non-zero. With 24 ports, 6 using power gives 25 + 4 = 29, while 0 free gives plain 0. It
     * divides by mIntTotalPorts, so it is only reached from the non-zero branch of
     * updateProgressBar. Because of the bonus, the shares of a row can add up to more than 100.
     */
    private float calculatePercentage(int mInt) {
        if (mInt != 0) {
            return (mInt * 100.0F / mIntTotalPorts) + mFloatPercentageOnePart;
        } else {
            return (mInt * 100.0F / mIntTotalPorts);
        }
    }

    /**
     * Builds five segments in drawing order: connected with power, connected without power,
     * disabled, error and free. The free segment is transparent, so free ports show as unfilled
     * track.
     */
    private ArrayList<ProgressItem> buildConnectedProgressItems() {
        ArrayList<ProgressItem> mProgressItems = new ArrayList<>();
        ProgressItem progressItem1 = new ProgressItem();
        progressItem1.progressItemPercentage = calculatePercentage(mIntConnectedUsingPower);
        progressItem1.color = R.color.azure;

        mProgressItems.add(progressItem1);
        ProgressItem progressItem2 = new ProgressItem();
        progressItem2.progressItemPercentage = calculatePercentage(mIntConnectedNotUsingPower);
        progressItem2.color = R.color.golden_graph;

        mProgressItems.add(progressItem2);
        ProgressItem progressItem3 = new ProgressItem();

        progressItem3.progressItemPercentage = calculatePercentage(mIntDisabled);
        progressItem3.color = R.color.brownish_Grey;
        mProgressItems.add(progressItem3);

        ProgressItem progressItem4 = new ProgressItem();
        progressItem4.progressItemPercentage = calculatePercentage(mIntError);
        progressItem4.color = R.color.carnation;
        mProgressItems.add(progressItem4);

        ProgressItem progressItem5 = new ProgressItem();
        progressItem5.progressItemPercentage = calculatePercentage(mIntFree);
        progressItem5.color = R.color.transparent;
        mProgressItems.add(progressItem5);
        return mProgressItems;
    }

    /**
     * Six zero-width segments used when the total is zero. The bar is drawn with nothing filled
     * and no division takes place; the colours never show because every share is 0.
     */
    private ArrayList<ProgressItem> buildEmptyProgressItems() {
        ArrayList<ProgressItem> mProgressItems = new ArrayList<>();
        ProgressItem progressItem1 = new ProgressItem();
        progressItem1.progressItemPercentage = 0;
        progressItem1.color = R.color.cool_Grey;

        mProgressItems.add(progressItem1);
        ProgressItem progressItem2 = new ProgressItem();
        progressItem2.progressItemPercentage = 0;
        progressItem2.color = R.color.azure_opacity_50;

        mProgressItems.add(progressItem2);
        ProgressItem progressItem3 = new ProgressItem();

        progressItem3.progressItemPercentage = 0;
        progressItem3.color = R.color.azure;
        mProgressItems.add(progressItem3);

        ProgressItem progressItem4 = new ProgressItem();
        progressItem4.progressItemPercentage = 0;
        progressItem4.color = R.color.cherry_Red;
        mProgressItems.add(progressItem4);

        ProgressItem progressItem5 = new ProgressItem();
        progressItem5.progressItemPercentage = 0;
        progressItem5.color = R.color.transparent;
        mProgressItems.add(progressItem5);

        ProgressItem progressItem6 = new ProgressItem();
        progressItem6.progressItemPercentage = 0;
        progressItem6.color = R.color.transparent;
        mProgressItems.add(progressItem6);
        return mProgressItems;
    }

    /**
     * Chooses the empty or the count-based segments from mIntTotalPorts, hands them to the bar and
     * forces a redraw, so a recycled row does not keep the previous entry's segments.
     */
    private void updateProgressBar(PortUtilizationViewHolder holder) {
        ArrayList<ProgressItem> mProgressItemsList = new ArrayList<>();

        if (mIntTotalPorts == 0) {
            mProgressItemsList.addAll(buildEmptyProgressItems());
        } else {
            NetgearUtils.showLog(TAG, "total: " + mIntTotalPorts);
            NetgearUtils.showLog(TAG, " FREES PART : " + mIntFree + "\n mIntConnectedUsingPower : " + mIntConnectedUsingPower + "\n mIntConnectedNotUsingPower : " + mIntConnectedNotUsingPower + "mFloatPercentageOnePart : " + mFloatPercentageOnePart);

            mProgressItemsList.addAll(buildConnectedProgressItems());
        }
        holder.seekBar.initData(mProgressItemsList);
        holder.seekBar.invalidate();
    }

    /**
     * Hides the four middle scale captions and their containers. INVISIBLE rather than GONE keeps
     * their space, so the 0, half and full captions stay in place.
     */
    private void hideCaptions(PortUtilizationViewHolder holder) {
        holder.caption100.setVisibility(View.INVISIBLE);
        holder.caption300.setVisibility(View.INVISIBLE);
        holder.caption900.setVisibility(View.INVISIBLE);
        holder.caption1000.setVisibility(View.INVISIBLE);
        holder.llCaption100.setVisibility(View.INVISIBLE);
        holder.llCaption300.setVisibility(View.INVISIBLE);
        holder.llCaption900.setVisibility(View.INVISIBLE);
        holder.llCaption1000.setVisibility(View.INVISIBLE);
    }

    /**
     * Writes the scale labels: 0 at the start, half the total in the middle and the total at the
     * end. The middle value is truncated, so 25 ports gives 12. bindItem passes the decimal port
     * count, so the empty check and the catch only matter for other input. On a parse error the
     * exception is logged and the captions keep what they held.
     */
    private void updateCapacityCaptions(String strTotalSpace, PortUtilizationViewHolder holder) {
        if (!TextUtils.isEmpty(strTotalSpace)) {

            NetgearUtils.showLog(TAG, "strTotalSpace : " + strTotalSpace);

            float mFloatTotalCapacity = NetgearUtils.convertStringToFloat(strTotalSpace);
            NetgearUtils.showLog(TAG, "mFloatTotalCapacity : " + NetgearUtils.formatFileSize((long) mFloatTotalCapacity));

            float mFloatTempDouble;

            try {
                mFloatTempDouble = (Float.parseFloat(strTotalSpace) / 2);
                NetgearUtils.showLog(TAG, " division value : " + mFloatTempDouble);

                holder.zeroCaption.setText("0");
                hideCaptions(holder);
                if (Float.compare(mFloatTempDouble, 0) == 0) {
                    holder.caption600.setText("0");
                } else {
                    String fiftyStr = "" + (int) mFloatTempDouble;
                    holder.caption600.setText(fiftyStr);
                }

                // The end label is the value from convertStringToFloat cut to an int, with any
                // ASCII letters removed from its text.
                String temp = String.valueOf((int) mFloatTotalCapacity).replaceAll("[a-zA-Z]", "");
                holder.fullCaption.setText(temp);
            } catch (Exception e) {
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            }
        }
    }

    /**
     * With a null entry no field or text is touched, and the bar is rebuilt from whatever counts
     * the fields already hold.
     */
    private void bindItem(PortUtilizationDetailsModel portUtilizationDetailsModel, PortUtilizationViewHolder viewHolder) {
        if (portUtilizationDetailsModel != null) {

            if (portUtilizationDetailsModel.getName() != null)
                viewHolder.healthDetailsText.setText(portUtilizationDetailsModel.getName());

            mIntConnectedUsingPower = portUtilizationDetailsModel.getConnectedUsingPower();
            mIntConnectedNotUsingPower = portUtilizationDetailsModel.getConnectedWithoutPower();
            mIntDisabled = portUtilizationDetailsModel.getDisabled();
            mIntTotalPorts = portUtilizationDetailsModel.getTotalPorts();
            mIntError = (portUtilizationDetailsModel.getError());
            NetgearUtils.showErrorLog(TAG, "mIntError : " + mIntError);
            // Free ports are what remains after the four other counts, for example 24 - 6 - 2 - 1
            // - 0 = 15. The result goes negative when the entry's counts add up to more than its
            // total.
            mIntFree = (mIntTotalPorts - mIntConnectedNotUsingPower - mIntConnectedUsingPower - mIntDisabled - mIntError);

            String connectedUsingPowerText = context.getResources().getString(R.string.connected_using_power) + " " + mIntConnectedUsingPower;
            viewHolder.connectedUsingPowerText.setText(connectedUsingPowerText);
            String connectedNotUsingPowerText = context.getResources().getString(R.string.connected_not_using_power) + " " + mIntConnectedNotUsingPower;
            viewHolder.connectedNotUsingPowerText.setText(connectedNotUsingPowerText);
            String disabledText = context.getResources().getString(R.string.disabled) + ": " + mIntDisabled;
            viewHolder.disabledText.setText(disabledText);
            String freeText = context.getResources().getString(R.string.free) + ": " + mIntFree;
            viewHolder.freeText.setText(freeText);
            String errorText = context.getResources().getString(R.string.error_caption) + " " + mIntError;
            viewHolder.errorText.setText(errorText);


            // When the model has a known PoE port count, the port line shows that count with the
            // PoE suffix. A result of 0 falls back to the total port count with the plain ports
            // label.
            int totalPoePort = new SwitchModelControl().getTotalNumberOfPoePorts(portUtilizationDetailsModel.getModel());
            NetgearUtils.showLog(TAG, "totalPoePort : " + totalPoePort + " portUtilizationDetailsModel.getModel() : " + portUtilizationDetailsModel.getModel());

            if (totalPoePort != 0) {
                String noOfPortText = totalPoePort + context.getResources().getString(R.string.str_port_poe);
                viewHolder.portDetailsText.setText(noOfPortText);
            } else {
                String noOfPortText = mIntTotalPorts + " " + context.getResources().getString(R.string.str_ports);
                viewHolder.portDetailsText.setText(noOfPortText);
            }

            // Both calls must come before updateProgressBar, which reads the
            // mFloatPercentageOnePart value set here.
            updateCapacityCaptions("" + mIntTotalPorts, viewHolder);
            updatePartPercentage(mIntTotalPorts);
        }
        updateProgressBar(viewHolder);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NetgearUtils.showLog(TAG, " ****************** getView ******************");
        PortUtilizationViewHolder mPortUtilizationViewHolder;
        // A fresh row stores its holder as the tag, and a recycled row gets it back from the tag,
        // so the view lookups in the holder constructor run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.health_wired_viewpager_item, parent, false);
            mPortUtilizationViewHolder = new PortUtilizationViewHolder(convertView);
            convertView.setTag(mPortUtilizationViewHolder);
        } else {
            mPortUtilizationViewHolder = (PortUtilizationViewHolder) convertView.getTag();
        }

        // A null or empty list leaves the returned row unbound.
        if (portList != null && !portList.isEmpty()) {
            bindItem(portList.get(position), mPortUtilizationViewHolder);
        }
        return convertView;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes the caller
     * makes to that list show on the next redraw.
     */
    public void updateList(List<PortUtilizationDetailsModel> portList) {
        this.portList = portList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return portList.size();
    }

    @Override
    public Object getItem(int position) {
        return portList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * holder design pattern.
     */
    class PortUtilizationViewHolder {
        private final CustomSeekBar seekBar;
        private final TextView caption100;
        private final TextView caption300;
        private final TextView caption600;
        private final TextView caption900;
        private final TextView caption1000;
        private final TextView fullCaption;
        private final TextView zeroCaption;
        private final TextView healthDetailsText;
        private final TextView connectedUsingPowerText;
        private final TextView disabledText;
        private final TextView connectedNotUsingPowerText;
        private final TextView freeText;
        private final TextView errorText;
        private final TextView portDetailsText;
        private final LinearLayout llCaption100;
        private final LinearLayout llCaption300;
        private final LinearLayout llCaption900;
        private final LinearLayout llCaption1000;

        /**
         * Looks up every view once. It also forces the heading, error and port-details sections
         * visible for this adapter's rows.
         */
        PortUtilizationViewHolder(View v) {
            seekBar = v.findViewById(R.id.customSeekBar);
            // mutate gives this bar its own thumb drawable, so hiding the thumb with alpha 0 does
            // not change other views that share that drawable.
            seekBar.getThumb().mutate().setAlpha(0);
            seekBar.setOnTouchListener((view1, motionEvent) -> consumeTouch(view1, motionEvent));
            LinearLayout headingLayout = v.findViewById(R.id.ll_heading_name);
            headingLayout.setVisibility(View.VISIBLE);
            LinearLayout errorLayout = v.findViewById(R.id.ll_error_layout);
            errorLayout.setVisibility(View.VISIBLE);
            RelativeLayout portDetailsLayout = v.findViewById(R.id.rl_port_details_layout);
            portDetailsLayout.setVisibility(View.VISIBLE);
            healthDetailsText = v.findViewById(R.id.tv_health_details);
            connectedUsingPowerText = v.findViewById(R.id.tv_connected_using_power);
            disabledText = v.findViewById(R.id.tv_disabled);
            connectedNotUsingPowerText = v.findViewById(R.id.tv_connected_not_using_power);
            freeText = v.findViewById(R.id.tv_free);
            errorText = v.findViewById(R.id.tv_error);
            portDetailsText = v.findViewById(R.id.tv_port_details);
            zeroCaption = v.findViewById(R.id.tv_zero_caption);
            caption100 = v.findViewById(R.id.tv_100_caption);
            caption300 = v.findViewById(R.id.tv_300_caption);
            caption600 = v.findViewById(R.id.tv_600_caption);
            caption900 = v.findViewById(R.id.tv_900_caption);
            caption1000 = v.findViewById(R.id.tv_1000_caption);
            fullCaption = v.findViewById(R.id.tv_full_caption);
            llCaption100 = v.findViewById(R.id.ll_100_caption);
            llCaption300 = v.findViewById(R.id.ll_300_caption);
            llCaption900 = v.findViewById(R.id.ll_900_caption);
            llCaption1000 = v.findViewById(R.id.ll_1000_caption);
        }

        /**
         * Returning true consumes every touch, so the bar only displays values and can never be
         * dragged.
         */
        private static boolean consumeTouch(View view, MotionEvent motionEvent) {
            return true;
        }
    }
}
