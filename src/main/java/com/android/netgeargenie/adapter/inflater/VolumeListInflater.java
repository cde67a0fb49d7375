/*
 * Builds the page for one storage volume from a volume model, a map of share lists keyed by volume
 * name, and a connection type. The constructor inflates the layout, caches its views and calls
 * populate. populate fills the name and the RAID line, then calls computeSpaceValues, which parses
 * capacity, free and snapshot into fields and derives occupied and data space from them. Those
 * fields drive the space texts, the scale captions and the segmented bar. occupiedSpace is then
 * handed to every DirectoryDataInflater row added for the matching share list, so the space fields
 * must be computed before any row is added.
 */
package com.android.netgeargenie.adapter.inflater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.ReadyNasVolumeCollectionModel;
import com.android.netgeargenie.models.ShareCollectionModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.customprogressbar.CustomSeekBar;
import com.android.netgeargenie.utils.customprogressbar.ProgressItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A class to inflate a view to set the volume or share information
 */
@SuppressLint("InflateParams")
public class VolumeListInflater {

    /**
     * Log tag for every showLog and showErrorLog call in this class.
     */
    private final String tag = VolumeListInflater.class.getSimpleName();

    /**
     * A context variable
     */
    private Activity activity;

    /**
     * A root view where you want to add a content view
     */
    private View rootView;

    /**
     * Built in the constructor before populate runs; every update method writes into the page
     * through it.
     */
    private ViewHolder holder;
    /**
     * A volume pager data i.e volume data
     */
    private ReadyNasVolumeCollectionModel volumeData;

    /**
     * Rendering some items from hash map
     */
    private LinkedHashMap<String, ArrayList<ShareCollectionModel>> shareDataMap;
    /**
     * A volume pager data i.e share data content
     */
    private ArrayList<ShareCollectionModel> shareDataList;
    /**
     * The share map must hold more entries than this to show shared directories
     */
    private int maxShareCount;

    /**
     * The connection type, e.g. WIFI
     */
    private String connectionTye;
    /**
     * The total capacity of the volume
     */
    private Long totalCapacity = 0L;

    /**
     * Free space parsed from the volume model; it starts at 0 and stays 0 when computeSpaceValues
     * finds a null field.
     */
    private Long freeSpace = 0L;

    /**
     * Occupied space minus snapshot space: capacity 1000, free 400 and snapshot 100 give 500.
     */
    private Long dataSpace = 0L;

    /**
     * Parsed from getUsedBySnapshotKB; it is 0 when that string is empty.
     */
    private Long snapshotSpace = 0L;

    /**
     * Capacity minus free space, 600 in the example above; each folder row receives it as the
     * total it measures its usage against.
     */
    private Long occupiedSpace = 0L;

    /**
     * All inputs are stored before the layout is inflated, because populate, called last, reads
     * every one of them; shareCount is the threshold that the map size must exceed.
     */
    public VolumeListInflater(ReadyNasVolumeCollectionModel mData, int shareCount,
                              LinkedHashMap<String, ArrayList<ShareCollectionModel>> shareFolderList,
                              String connectionType, Activity activity) {
        this.activity = activity;
        this.maxShareCount = shareCount;
        this.volumeData = mData;
        this.shareDataMap = shareFolderList;
        this.connectionTye = connectionType;

        //configure the view
        LayoutInflater layoutinflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = layoutinflater.inflate(R.layout.volume_data_view_pager, null);
        holder = new ViewHolder(rootView);
        populate();
    }

    /**
     * Adds one folder row per non-null model to the container, in list order, each row measured
     * against occupiedSpace; computeSpaceValues must have run first, or every row is given a total
     * of 0.
     */
    private void addDirectoryViews(String strIsQuotaOn, ArrayList<ShareCollectionModel> mShareDataFolderList) {
        NetgearUtils.showLog(tag, " mLongOccupiedData USED : " + occupiedSpace);
        for (ShareCollectionModel mShareVolumeData : mShareDataFolderList) {
            if (mShareVolumeData != null) {
                DirectoryDataInflater mInflater = new DirectoryDataInflater(activity, mShareVolumeData, occupiedSpace, strIsQuotaOn);
                holder.directoryContainer.addView(mInflater.getView());
            }
        }
    }

    /**
     * With a list, each "LUN" entry rewrites the three texts, and the occupied text shows data
     * space plus that LUN's used value, so data 500 and a LUN using 200 show 700. When there are
     * several LUNs, the last one in the list decides what stays. Entries of other or null types
     * change nothing, so a list with no LUN leaves the texts as they were.
     */
    private void updateSpaceTexts(ArrayList<ShareCollectionModel> shareFolderList, Long freeSpace, Long occupiedSpace, Long dataSpace, Long snapshotSpace) {
        if (shareFolderList != null) {
            for (int dataCount = 0; dataCount < shareFolderList.size(); dataCount++) {
                ShareCollectionModel mShareVolumeData = shareFolderList.get(dataCount);
                if (mShareVolumeData.getShareType() != null) {
                    if ("LUN".equalsIgnoreCase(mShareVolumeData.getShareType())) {
                        long occupiedDatas = occupiedSpace + NetgearUtils.convertStringToInt(mShareVolumeData.getUsedMB());
                        long mLongData = dataSpace + NetgearUtils.convertStringToInt(mShareVolumeData.getUsedMB());
                        NetgearUtils.showLog(tag, " occupiedDatas : " + occupiedDatas + "\n mLongData : " + mLongData);
                        holder.freeView.setText(" " + NetgearUtils.formatFileSize(freeSpace));
                        holder.occupiedView.setText(" " + NetgearUtils.formatFileSize(mLongData));
                        holder.snapshotView.setText(" " + NetgearUtils.formatFileSize(snapshotSpace));
                    }

                }
            }
        } else {
            // Without a list, the texts show free, data and snapshot space as computed.
            holder.freeView.setText(" " + NetgearUtils.formatFileSize(freeSpace));
            holder.occupiedView.setText(" " + NetgearUtils.formatFileSize(this.dataSpace));
            holder.snapshotView.setText(" " + NetgearUtils.formatFileSize(this.snapshotSpace));

        }
    }

    /**
     * Parses the capacity and returns factor percent of it with integer division, so "1000" and 25
     * give 250; a zero or negative capacity gives 0, and a non-numeric string makes Long.parseLong
     * throw NumberFormatException.
     */
    private long computePercentage(String totalCapacity, int factor) {
        long value = Long.parseLong(totalCapacity);
        long result = 0;
        if (value > 0) {
            result = (factor * value) / 100;
            NetgearUtils.showLog(tag, "result : " + result);
        }

        return result;

    }


    /**
     * A method showing the data in a bar( i.e data in percentage)
     */
    private void updateProgressBar() {
        // The order of the items in this list is the order of the segments handed to the bar.
        ArrayList<ProgressItem> progressItemList = new ArrayList<>();


        ProgressItem progressItem = new ProgressItem();
        // With zero capacity every entry is given 0 percent, so no percentage is divided by a zero
        // capacity.
        if (totalCapacity == 0) {
            progressItem.progressItemPercentage = 0;
            NetgearUtils.showLog(tag, "FREE PERCENTAGE : " + freeSpace);
            progressItem.color = R.color.transparent;
            progressItem.progressBarWidth = totalCapacity;
            progressItemList.add(progressItem);

            progressItem.progressItemPercentage = 0;
            progressItem.color = R.color.azure_opacity_50;
            progressItem.progressBarWidth = totalCapacity;
            progressItemList.add(progressItem);

            ProgressItem progressItem1 = new ProgressItem();
            progressItem1.progressItemPercentage = 0;
            NetgearUtils.showLog(tag, "DATA PERCENTAGE : " + dataSpace);
            progressItem1.color = R.color.azure;
            progressItem1.progressBarWidth = totalCapacity;
            progressItemList.add(progressItem1);


            ProgressItem progressItem2 = new ProgressItem();
            progressItem2.progressItemPercentage = 0;
            progressItem2.color = R.color.paleGreyFive;
            progressItem2.progressBarWidth = totalCapacity;
            progressItemList.add(progressItem2);
        } else {
            //data
            ProgressItem progressItem1 = new ProgressItem();
            // Each segment is a share of capacity: capacity 1000 with data 500, snapshot 100 and
            // free 400 gives 50, 10 and 40 percent. These sum to 100, since data, snapshot and
            // free make up the whole capacity. The 100f makes the sum use float arithmetic, so 333
            // out of 1000 gives 33.3 rather than 33.
            progressItem1.progressItemPercentage = (dataSpace * 100f) / totalCapacity;
            NetgearUtils.showLog(tag, "DATA PERCENTAGE : " + dataSpace);
            progressItem1.color = R.color.azure;
            progressItem1.progressBarWidth = totalCapacity;
            progressItemList.add(progressItem1);

            //snapshot
            ProgressItem progressItem2 = new ProgressItem();
            progressItem2.progressItemPercentage = (snapshotSpace * 100f) / totalCapacity;
            progressItem2.color = R.color.golden_graph;
            progressItem2.progressBarWidth = totalCapacity;
            progressItemList.add(progressItem2);


            ProgressItem progressItem3 = new ProgressItem();
            progressItem3.progressItemPercentage = (freeSpace * 100f) / totalCapacity;
            NetgearUtils.showLog(tag, "FREE PERCENTAGE : " + freeSpace);
            progressItem3.color = R.color.transparent;
            progressItem3.progressBarWidth = totalCapacity;
            progressItemList.add(progressItem3);

        }
        // The bar receives the finished list, and invalidate asks it to redraw with the new
        // segments.
        holder.seekBar.initData(progressItemList);

        holder.seekBar.invalidate();
    }

    /**
     * populate the volume content
     */
    private void populate() {
        // Without a volume model nothing is filled in, and the page keeps the layout's defaults.
        if (volumeData != null) {
            populateVolumeInfo();
        } else {
            NetgearUtils.showErrorLog(tag, "mData is Null");
        }
    }

    /**
     * Populate volume data information for a particular volume data
     */
    private void populateVolumeInfo() {
        // The raw free string is set first, and string concatenation turns null into "null";
        // computeSpaceValues overwrites the text with a formatted size when free, capacity and
        // snapshot are all present.
        holder.freeView.setText(volumeData.getFree() + "");
        holder.volumeNameView.setText(volumeData.getVolumeName() + "");

        NetgearUtils.showLog(tag, "mStrIsBleWifi : " + connectionTye + " mData.getRaidLevel() : " + volumeData.getRaidLevel() + "mData.getVolumeName() : " + volumeData.getVolumeName());
        //raid level is shown only for non-USB volumes over WIFI
        if ((volumeData.getRaidLevel() != null) && (!"media".equalsIgnoreCase(volumeData.getMount()))) {
            if ((connectionTye != null) && (connectionTye.equalsIgnoreCase("WIFI"))) {
                this.holder.raidLevelView.setVisibility(View.VISIBLE);
                String raidMessage = this.activity.getResources().getString(R.string.raid_message);
                String raidLevelValue = volumeData.getRaidLevel();
                this.holder.raidLevelView.setText(raidMessage + raidLevelValue);

            } else {
                this.holder.raidLevelView.setVisibility(View.GONE);
            }
        } else {
            this.holder.raidLevelView.setVisibility(View.GONE);

        }
        // Must run before the share loop below, because the folder rows read occupiedSpace.
        computeSpaceValues();

        if (this.shareDataMap != null && this.holder != null) {

            // The map must be non-empty and hold more entries than maxShareCount: with a threshold
            // of 0 one entry is enough, while with 2 it takes three.
            if ((!this.shareDataMap.isEmpty()) && (this.shareDataMap.size() > this.maxShareCount)) {
                NetgearUtils.showLog(tag, " shareDataHashMap.size() : " + this.shareDataMap.size());

                //iterate using entry in a hashmap
                for (Map.Entry<String, ArrayList<ShareCollectionModel>> entry : this.shareDataMap.entrySet()) {
                    String mShareKey = entry.getKey();
                    NetgearUtils.showLog(tag, "key : " + mShareKey);
                    // Keys are matched to the volume name ignoring case; each matching key adds
                    // the rows of its list and becomes shareDataList, so the last match wins.
                    if (mShareKey.equalsIgnoreCase(volumeData.getVolumeName())) {
                        shareDataList = this.shareDataMap.get(mShareKey);
                        addDirectoryViews(volumeData.getQuota(), entry.getValue());
                    }

                }


            } else {
                NetgearUtils.showErrorLog(tag, "No Shared Directory");
            }

        } else {
            NetgearUtils.showErrorLog(tag, "No Shared Directory");
        }
    }

    private void computeSpaceValues() {
        // All three strings must be non-null, or no space field, text, caption or bar is updated
        // and the fields keep 0; capacity and free must also be numeric, or parseLong throws.
        if ((volumeData.getFree() != null) && (volumeData.getCapacity() != null) && volumeData.getUsedBySnapshotKB() != null) {
            String freeSpace = volumeData.getFree();
            String capacity = volumeData.getCapacity();
            String usedBySnapshotKB = volumeData.getUsedBySnapshotKB();

            totalCapacity = Long.parseLong(capacity);
            this.freeSpace = Long.parseLong(freeSpace);
            //snapshot used MB
            if (!usedBySnapshotKB.isEmpty()) {
                this.snapshotSpace = Long.parseLong(usedBySnapshotKB);
            } else {
                this.snapshotSpace = 0L;
            }

            //occupied used MB
            occupiedSpace = totalCapacity - this.freeSpace;
            NetgearUtils.showLog(tag, "USED MB FOR OCCUPIED SPACE : " + NetgearUtils.formatFileSize(occupiedSpace));

            //data used MB
            dataSpace = (totalCapacity - this.freeSpace) - snapshotSpace;
            NetgearUtils.showLog(tag, "DATA PART : " + dataSpace);

            NetgearUtils.showLog(tag, "mData.getMount():  " + volumeData.getMount());
            //if the volume is not USB

            if (!"media".equalsIgnoreCase(volumeData.getMount())) {

                //update caption i.e max space data for other volume
                updateSpaceTexts(shareDataList, this.freeSpace, occupiedSpace, dataSpace, snapshotSpace);
                ///update caption text dynamically
                updateCaptions(capacity, "other_volume");
            } else {
                //update caption i.e max space data for usb volume
                updateCaptions(capacity, "usb");
                //set the free, data/occupied & snapshot text views for usb
                holder.freeView.setText(" " + NetgearUtils.formatFileSizeToTB(this.freeSpace));
                // The occupied text shows data space here, the same figure the other-volume path
                // shows when no list is given.
                holder.occupiedView.setText(" " + NetgearUtils.formatFileSizeToTB(dataSpace));
                holder.snapshotView.setText(" " + NetgearUtils.formatFileSizeToTB(snapshotSpace));
            }
            //update the progress bar dynamically
            updateProgressBar();
        }
    }


    /**
     * A method for updating the scale captions of the space bar for a particular volume or USB
     *
     * @param availableSpace total capacity value
     * @param stringVolType  a string defining whether the device is USB or volume
     */
    private void updateCaptions(String availableSpace, String stringVolType) {
        // Null or empty capacity leaves the captions unchanged. Otherwise the loop fills triplet
        // back to front, so index 2 gets 25 percent, index 1 gets 50 and index 0 gets 75. Capacity
        // "4000" therefore gives zeroCaption 0, caption100 1000, caption600 2000, caption900 3000
        // and fullCaption 4000.
        if (availableSpace != null && !availableSpace.isEmpty()) {
            NetgearUtils.showLog(tag, "totalSpace : " + availableSpace);
            // This local float hides the Long field of the same name and is used only for the
            // full-scale caption.
            float totalCapacity = Float.parseFloat(availableSpace);
            NetgearUtils.showLog(tag, "totalCapacity : " + NetgearUtils.formatFileSize((long) totalCapacity));
            double[] triplet = new double[3];
            float value = 0;
            int index = 2;

            for (int count = 0; count < 3; count++) {
                if (count == 0) {
                    value = computePercentage(availableSpace, 25);
                } else if (count == 1) {
                    value = computePercentage(availableSpace, 50);
                } else if (count == 2) {
                    value = computePercentage(availableSpace, 75);

                } else {
                    NetgearUtils.showLog(tag, "We have nothing to do in else statement.");
                }

                NetgearUtils.showLog(tag, "value percentage : " + value);
                triplet[index] = value;
                NetgearUtils.showLog(tag, "After conversion : " + NetgearUtils.formatFileSize((long) value) + " exclude TB : " + "\n (float)Math.round(value * 100) / 100 : ");
                index--;
            }

            // The type string chooses the formatter; any other type leaves the captions as they
            // were.
            if (stringVolType.equalsIgnoreCase("other_volume")) {
                holder.zeroCaption.setText("0");
                holder.caption100.setText("" + NetgearUtils.formatFileSize((long) triplet[2]));
                holder.caption600.setText("" + NetgearUtils.formatFileSize((long) triplet[1]));
                holder.caption900.setText("" + NetgearUtils.formatFileSize((long) triplet[0]));
                holder.fullCaption.setText(NetgearUtils.formatFileSize((long) totalCapacity));
            } else if (stringVolType.equalsIgnoreCase("usb")) {
                holder.zeroCaption.setText("0");
                holder.caption100.setText("" + NetgearUtils.formatFileSizeToTB((long) triplet[2]));
                holder.caption600.setText("" + NetgearUtils.formatFileSizeToTB((long) triplet[1]));
                holder.caption900.setText("" + NetgearUtils.formatFileSizeToTB((long) triplet[0]));
                holder.fullCaption.setText(NetgearUtils.formatFileSizeToTB((long) totalCapacity));
            } else {
                NetgearUtils.showLog(tag, "We have nothing to do in else statement.");}
        }
    }

    /**
     * Returns the page root, already filled by the constructor.
     */
    public View getView() {
        return rootView;
    }

    /**
     * An inner view holder class which hold the reference of a view to be used while creating instance while binding data.
     * holding a reference to a view you avoid repeated calls to findViewById() during your ListView's scrolling.
     */
    public class ViewHolder {

        /**
         * A volume name text view
         */
        private TextView volumeNameView;

        /**
         * A free space instance variable
         */
        private TextView freeView;

        /**
         * A snapshot space instance variable
         */
        private TextView snapshotView;

        /**
         * A occupied space instance variable
         */
        private TextView occupiedView;

        /**
         * A directory linear layout
         */
        private LinearLayout directoryContainer;

        private CustomSeekBar seekBar;

        /**
         * Scale captions from zero to full capacity, plus the RAID line.
         */
        private TextView zeroCaption, caption100, caption600, caption900, fullCaption, raidLevelView;


        /**
         * Hides the volume count and name placeholder and shows the RAID line by default, until
         * populateVolumeInfo decides its visibility.
         */
        public ViewHolder(View mainView) {
            this.volumeNameView = mainView.findViewById(R.id.tv_volume_name);
            this.occupiedView = mainView.findViewById(R.id.tv_occupied_uses);
            TextView volumeCountView = mainView.findViewById(R.id.tv_volume_count_no);
            volumeCountView.setVisibility(View.GONE);
            TextView strVolumeNamePlaceHolder = mainView.findViewById(R.id.tv_volume_name_place_holder);
            strVolumeNamePlaceHolder.setVisibility(View.GONE);
            this.raidLevelView = mainView.findViewById(R.id.tv_raid_level);
            this.raidLevelView.setVisibility(View.VISIBLE);
            this.snapshotView = mainView.findViewById(R.id.tv_snapshot);
            this.freeView = mainView.findViewById(R.id.tv_free);
            this.directoryContainer = mainView.findViewById(R.id.directoryData);
            // The thumb is then made fully transparent through mutate(), so the alpha change stays
            // on this bar's drawable and does not reach other drawables loaded from the same
            // resource.
            this.seekBar = mainView.findViewById(R.id.customSeekBar);

            //for changing the alpha of a thumb
            this.seekBar.getThumb().mutate().setAlpha(0);
            this.zeroCaption = mainView.findViewById(R.id.tv_zero_caption);
            this.caption100 = mainView.findViewById(R.id.tv_100_caption);
            this.caption600 = mainView.findViewById(R.id.tv_600_caption);
            this.caption900 = mainView.findViewById(R.id.tv_900_caption);
            this.fullCaption = mainView.findViewById(R.id.tv_full_caption);

        }
    }
}
