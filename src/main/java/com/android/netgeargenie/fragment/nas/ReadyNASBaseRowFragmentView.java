/*
 * Shows one NAS volume's space usage: its name, its position among all volumes, free, used and
 * snapshot sizes, RAID level, a capacity scale and a read-only segmented bar. The caller creates
 * it with getInstance and must call setItem before the view is created, because onCreateView reads
 * the model, activity and counts stored there. onCreateView parses the capacity, free and snapshot
 * strings into Long fields and derives the used part from them. updateCapacityCaptions and
 * updateProgressBar then read those fields. A tap on the data area opens VolumeMonitoring with the
 * serial and the whole volume list.
 */
package com.android.netgeargenie.fragment.nas;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.models.ReadyNasVolumeCollectionModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.customprogressbar.CustomSeekBar;
import com.android.netgeargenie.utils.customprogressbar.ProgressItem;
import com.android.netgeargenie.view.MainDashBoard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReadyNASBaseRowFragmentView extends BaseFragment {

    Activity activity;

    private TextView caption900;
    private TextView captionFull;
    private CustomSeekBar seekBar;
    private TextView zeroCaption;
    private TextView caption100;
    private TextView caption600;
    /**
     * Sizes parsed from the model's strings, in whatever units the model uses; no unit conversion
     * happens here. A missing or unparsable capacity or free value keeps its earlier value, which
     * starts at 0. dataPart is always derived, never parsed.
     */
    private Long totalCapacity = 0L;
    private Long freeSpace = 0L;
    private Long dataPart = 0L;
    private Long snapshotPart = 0L;
    private ReadyNasVolumeCollectionModel volumeModel;
    private RelativeLayout dataLayout;
    private String logTag = ReadyNASBaseRowFragmentView.class.getSimpleName();
    /**
     * volumeTotal and volumeIndex come from setItem. The "index/total" label appears only when
     * both are above zero, so an index of 0 hides it.
     */
    private int volumeTotal = 0;
    private String serialConfigure;
    private List<ReadyNasVolumeCollectionModel> volumeList;
    private int volumeIndex = 0;


    @Override
    @TargetApi(16)
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View convertView = inflater.inflate(R.layout.volume_data_view_pager, container,
                false);
        dataLayout = convertView.findViewById(R.id.ll_volume_data);
        seekBar = convertView.findViewById(R.id.customSeekBar);

        // The thumb is made fully transparent so the bar reads as a static gauge. mutate keeps
        // this alpha change from reaching other users of the same drawable state.
        seekBar.getThumb().mutate().setAlpha(0);

        // onSeekBarTouch consumes every touch, so the user cannot drag the bar.
        seekBar.setOnTouchListener((v, event) -> onSeekBarTouch(v, event));

        TextView freeText = convertView.findViewById(R.id.tv_free);
        TextView occupiesText = convertView.findViewById(R.id.tv_occupied_uses);
        TextView raidText = convertView.findViewById(R.id.tv_raid_level);
        TextView snapshotText = convertView.findViewById(R.id.tv_snapshot);
        TextView volumeName = convertView.findViewById(R.id.tv_volume_name);
        TextView volumeSize = convertView.findViewById(R.id.tv_volume_count_no);
        TextView tvUsed = convertView.findViewById(R.id.tv_used);
        TextView tvUsedString = convertView.findViewById(R.id.tvUsedString);
        // The separate used views stay hidden; the used size is shown through occupiesText
        // instead.
        tvUsedString.setVisibility(View.GONE);
        tvUsed.setVisibility(View.GONE);

        zeroCaption = convertView.findViewById(R.id.tv_zero_caption);
        caption100 = convertView.findViewById(R.id.tv_100_caption);
        caption600 = convertView.findViewById(R.id.tv_600_caption);
        caption900 = convertView.findViewById(R.id.tv_900_caption);
        captionFull = convertView.findViewById(R.id.tv_full_caption);


        if (volumeTotal > 0 && volumeIndex > 0) {
            NetgearUtils.showLog(logTag, "VOLUME SIZE DETAILS : " + volumeIndex + "   /" + "    " + volumeTotal);
            // Example: index 2 and total 3 give "2/3 " followed by the volume string.
            volumeSize.setText(volumeIndex + "/" + volumeTotal + " " + getResources().getString(R.string.volume));
        }
        if (volumeModel != null && volumeModel.getVolumeName() != null) {
            volumeName.setText(volumeModel.getVolumeName());

        } else {
            volumeName.setText(R.string.no_name);

        }
        String usedBySnapshotInKb = "";
        if (volumeModel != null && volumeModel.getUsedBySnapshotKB() != null) {
            usedBySnapshotInKb = volumeModel.getUsedBySnapshotKB();
        }

        // Capacity and free share one try block, so if capacity fails to parse, free is not parsed
        // either and both failures are only logged.
        try {
            if (volumeModel != null && volumeModel.getCapacity() != null) {
                totalCapacity = Long.parseLong(volumeModel.getCapacity());
            }

            if (volumeModel != null && volumeModel.getFree() != null) {
                freeSpace = Long.parseLong(volumeModel.getFree());
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
        try {
            if (!TextUtils.isEmpty(usedBySnapshotInKb)) {
                snapshotPart = Long.parseLong(usedBySnapshotInKb);
            } else {
                snapshotPart = 0L;
            }
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception1 : " + e.getMessage());
        }
        // The used part is whatever is neither free nor held by snapshots. Example: capacity 1000,
        // free 300 and snapshot 100 give a dataPart of 600.
        dataPart = totalCapacity - freeSpace - snapshotPart;
        NetgearUtils.showLog(logTag, "DATA PART : " + dataPart);
        if (volumeModel != null) {
            if (volumeModel.getMount() != null) {
                NetgearUtils.showLog(logTag, " volumeCollectionModel.getMount() : " + volumeModel.getMount());
            }
            // A "media" mount (in any case) takes the TB-formatted "usb" branch. Every other mount,
            // or no mount, uses formatFileSize.
            if (volumeModel.getMount() == null || !"media".equalsIgnoreCase(volumeModel.getMount())) {

                freeText.setText(" " + NetgearUtils.formatFileSize(freeSpace));
                snapshotText.setText(" " + NetgearUtils.formatFileSize(snapshotPart));
                occupiesText.setText("" + NetgearUtils.formatFileSize(dataPart));

                // The "other_volume" captions use formatFileSize, matching the size texts above
                // them.
                if (volumeModel.getCapacity() != null) {
                    updateCapacityCaptions(volumeModel.getCapacity(), "other_volume");
                } else {
                    NetgearUtils.showLog(logTag, " volumeCollectionModel.getCapacity() is null");
                }

                // In this branch a non-null RAID level is shown even when it is empty. The media
                // branch below also requires it to be non-empty.
                if (volumeModel != null && volumeModel.getRaidLevel() != null) {
                    raidText.setVisibility(View.VISIBLE);
                    raidText.setText(activity.getResources().getString(R.string.raid_message) + volumeModel.getRaidLevel());

                } else {
                    raidText.setVisibility(View.GONE);
                }
            } else {

                // A media mount uses the TB formatter for both the scale captions and the size
                // texts.
                if (volumeModel.getCapacity() != null) {
                    updateCapacityCaptions(volumeModel.getCapacity(), "usb");
                } else {
                    NetgearUtils.showLog(logTag, " volumeCollectionModel.getCapacity() is null");
                }
                occupiesText.setText("" + (NetgearUtils.formatFileSizeToTB(dataPart)));
                freeText.setText(NetgearUtils.formatFileSizeToTB(freeSpace));
                snapshotText.setText(NetgearUtils.formatFileSizeToTB(snapshotPart));

                NetgearUtils.showLog(logTag, "  volumeCollectionModel.getRaidLevel() : " + volumeModel.getRaidLevel());
                if (volumeModel != null && !TextUtils.isEmpty(volumeModel.getRaidLevel())) {
                    raidText.setVisibility(View.VISIBLE);
                    raidText.setText(activity.getResources().getString(R.string.raid_message) + volumeModel.getRaidLevel());

                } else {
                    raidText.setVisibility(View.GONE);
                }
            }
        } else {
            NetgearUtils.showLog(logTag, " Volume Collection Model is null");
        }
        // This must come after the Long fields are set, because the bar segments are computed from
        // them.
        updateProgressBar();
        bindRowClickListener();
        return convertView;
    }

    /**
     * Must be called before onCreateView. The list is kept as given and later handed on as a
     * Serializable.
     */
    public void setItem(Activity activity, ReadyNasVolumeCollectionModel value, int totalVolume, String serialNo, List volumeList, int volumeIndex) {
        this.activity = activity;
        volumeModel = value;
        volumeTotal = totalVolume;
        this.volumeList = volumeList;
        this.serialConfigure = serialNo;
        this.volumeIndex = volumeIndex;
    }

    private void bindRowClickListener() {
        dataLayout.setOnClickListener(v -> openVolumeMonitoring(v));
    }

    /**
     * Returning true marks the touch as handled, so the seek bar never changes its progress.
     */
    private static boolean onSeekBarTouch(View v, MotionEvent event) {
        return true;
    }

    public static Fragment getInstance() {
        return new ReadyNASBaseRowFragmentView();
    }

    private void openVolumeMonitoring(View view) {
        Fragment fragment = new VolumeMonitoring();
        Bundle bundle = new Bundle();
        bundle.putString("serial_configure", serialConfigure);
        // The cast throws ClassCastException if the list passed to setItem is not Serializable, so
        // callers must pass one such as an ArrayList.
        bundle.putSerializable("VOLUME_LIST", (Serializable) volumeList);
        fragment.setArguments(bundle);
        MainDashBoard.getInstance().pushFragments("tab_device_bar", fragment, true);
    }

    private void updateCapacityCaptions(String capacity, String volumeType) {

        // Ends up holding the 75%, 50% and 25% marks in that order, from index 0 to index 2.
        double[] capacities = new double[3];

        // calculate capacities and captions based on capacity sent
        if (!TextUtils.isEmpty(capacity)) {
            NetgearUtils.showLog(logTag, "totalSpace : " + capacity);
            float totalCapacity = Float.parseFloat(capacity);
            // totalTemp is the capacity truncated to a whole number and feeds the full-scale
            // caption. The marks themselves are recomputed from the original string.
            final long totalTemp = (long) totalCapacity;

            NetgearUtils.showLog(logTag, "totalCapacity : " + NetgearUtils.formatFileSize(totalTemp));
            float value = totalCapacity;
            int index = 2;
            // The loop fills the array from the end: cIndex 0 writes 25% into capacities[2], 1
            // writes 50% into [1], and 2 writes 75% into [0]. So caption100 shows 25%, caption600
            // 50% and caption900 75% of the capacity. With capacity "1000" they read 250, 500 and
            // 750 before formatting.
            for (int cIndex = 0; cIndex < 3; cIndex++) {
                if (cIndex == 0) {
                    value = computeCapacityShare(capacity, 25);
                } else if (cIndex == 1) {
                    value = computeCapacityShare(capacity, 50);
                } else if (cIndex == 2) {
                    value = computeCapacityShare(capacity, 75);
                }

                NetgearUtils.showLog(logTag, "value percentage : " + value);
                capacities[index] = value;
                NetgearUtils.showLog(logTag, "After conversion : " + NetgearUtils.formatFileSize((long) value) +
                        " exclude TB : " + "\n (float)Math.round(value * 100) / 100 : ");
                index = index - 1;
            }

            //set capacity

            if (volumeType.equalsIgnoreCase("other_volume")) {
                zeroCaption.setText("0");
                caption100.setText("" + NetgearUtils.formatFileSize((long) capacities[2]));
                caption600.setText("" + NetgearUtils.formatFileSize((long) capacities[1]));
                caption900.setText("" + NetgearUtils.formatFileSize((long) capacities[0]));
                captionFull.setText(NetgearUtils.formatFileSize(totalTemp));

            } else if (volumeType.equalsIgnoreCase("usb")) {
                zeroCaption.setText("0");
                caption100.setText("" + NetgearUtils.formatFileSizeToTB((long) capacities[2]));
                caption600.setText("" + NetgearUtils.formatFileSizeToTB((long) capacities[1]));
                caption900.setText("" + NetgearUtils.formatFileSizeToTB((long) capacities[0]));
                captionFull.setText(NetgearUtils.formatFileSizeToTB(totalTemp));
            }
        }
    }

    private void updateProgressBar() {

        ArrayList<ProgressItem> progressItemList = new ArrayList<>();

        ProgressItem progressItemTemp = new ProgressItem();
        // With zero capacity no share can be divided out, so the bar is drawn with zero-width
        // segments instead.
        if (totalCapacity == 0) {

            progressItemTemp.progressItemPercentage = 0;
            progressItemTemp.color = R.color.cool_Grey;

            progressItemTemp = new ProgressItem();
            progressItemTemp.progressItemPercentage = 0;
            progressItemTemp.color = R.color.azure_opacity_50;
            progressItemList.add(progressItemTemp);

            progressItemTemp = new ProgressItem();
            progressItemTemp.progressItemPercentage = 0;
            progressItemTemp.color = R.color.azure;
            progressItemList.add(progressItemTemp);


            progressItemTemp = new ProgressItem();
            progressItemTemp.progressItemPercentage = 0;
            progressItemTemp.color = R.color.transparent;
            progressItemList.add(progressItemTemp);

            seekBar.setVisibility(View.VISIBLE);
            seekBar.initData(progressItemList);
            seekBar.invalidate();

        } else {
            NetgearUtils.showLog(logTag, "total: " + totalCapacity);
            NetgearUtils.showLog(logTag, " FREES PART : " + freeSpace + "\n DATA PARTS : " + dataPart + "\n SNAPSHOT PART : " + snapshotPart);

            progressItemTemp = new ProgressItem();
            // Segments are drawn in list order: used (azure), snapshot (golden_graph), then free
            // (transparent). Each is a float percentage of capacity. Example: 600, 100 and 300 out
            // of 1000 give 60, 10 and 30, which sum to 100 whenever no part is negative.
            progressItemTemp.progressItemPercentage = (dataPart * 100.0F / totalCapacity);
            NetgearUtils.showLog(logTag, "((data * 100.0F / total)) : " + progressItemTemp.progressItemPercentage);
            progressItemTemp.color = R.color.azure;
            progressItemList.add(progressItemTemp);


            progressItemTemp = new ProgressItem();
            progressItemTemp.progressItemPercentage = (snapshotPart * 100.0F / totalCapacity);
            NetgearUtils.showLog(logTag, " DATA STATIC VALUE : " + progressItemTemp.progressItemPercentage + "  TOTAL : " + totalCapacity);
            progressItemTemp.color = R.color.golden_graph;
            progressItemList.add(progressItemTemp);


            progressItemTemp = new ProgressItem();
            progressItemTemp.progressItemPercentage = (freeSpace * 100.0F / totalCapacity);
            NetgearUtils.showLog(logTag, "((frees * 100.0F / total)) : " + progressItemTemp.progressItemPercentage);
            progressItemTemp.color = R.color.transparent;
            progressItemList.add(progressItemTemp);


            seekBar.initData(progressItemList);
            seekBar.invalidate();
        }
    }


    /**
     * Integer share of the capacity, rounded down: "1001" at 25 gives 25025 / 100 = 250. A
     * capacity of zero or below returns 0. The string must hold a whole number, or Long.parseLong
     * throws NumberFormatException.
     */
    private long computeCapacityShare(String capacity, int percent) {
        NetgearUtils.showLog(logTag, "totalCapacity inside divdi : " + capacity);
        long totalTemp = Long.parseLong(capacity);
        long value = 0;
        if (totalTemp > 0) {
            value = (totalTemp * percent) / 100;
            NetgearUtils.showLog(logTag, "result : " + value);
        }
        return value;
    }

}
