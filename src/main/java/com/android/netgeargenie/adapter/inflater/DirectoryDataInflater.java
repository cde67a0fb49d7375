/*
 * Builds one row view for a shared folder. The constructor inflates the row layout, caches its
 * three text views in a ViewHolder and binds the folder model at once, so getView returns an
 * already filled view. bindData sets the folder name, works out the folder's used space as a
 * percentage of the volume total passed in, and sets a type label. showSpaceUsage shows the usage
 * line only when the quota flag is "On".
 */
package com.android.netgeargenie.adapter.inflater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.ShareCollectionModel;
import com.android.netgeargenie.utils.NetgearUtils;

/**
 * A class to inflate a particular shared folder view
 */
@SuppressLint("InflateParams")
public class DirectoryDataInflater {

    /**
     * Log tag for every showLog and showErrorLog call in this class.
     */
    private String tag = DirectoryDataInflater.class.getSimpleName();

    /**
     * A private view holder variable
     */
    private ViewHolder holder;

    /**
     * A live activity instance variable
     */
    private Activity activity;

    /**
     * A root view variable which you want to inflate
     */
    private View rootView;

    /**
     * occupied_data is the volume total that the folder's use is measured against, and quota is
     * the volume's quota flag; the holder must be built before bindData, because bindData writes
     * into its views.
     */
    public DirectoryDataInflater(Activity activity, ShareCollectionModel mData, long occupied_data, String quota) {
        //initialize the content view
        this.activity = activity;
        LayoutInflater layoutinflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the row stays detached until the caller adds the view
        // returned by getView to a container.
        rootView = layoutinflater.inflate(R.layout.volume_share_list_row, null);
        holder = new ViewHolder(rootView);
        NetgearUtils.showLog(tag, " occupied_data : " + occupied_data);
        bindData(mData, occupied_data, quota);

    }


    /**
     * Maps the share type, ignoring case, to a string resource: "LUN" to iscsi, "readOnly" to
     * ready_dr and "share" to share; null, empty or any other type gives an empty label.
     */
    private  String getShareTypeLabel(String shareType) {
        String shareTypeLabel = "";
        NetgearUtils.showLog(tag, " mData.getShareType() : " + shareType);
        if (!TextUtils.isEmpty(shareType)) {
            if (shareType.equalsIgnoreCase("LUN")) {
                NetgearUtils.showLog(tag, " strDataType inside LUN: " + shareType);
                shareTypeLabel = activity.getResources().getString(R.string.iscsi);

            } else if (shareType.equalsIgnoreCase("readOnly")) {
                NetgearUtils.showLog(tag, " strDataType : inside readOnly" + shareType);
                shareTypeLabel = activity.getResources().getString(R.string.ready_dr);
            } else if (shareType.equalsIgnoreCase("share")) {
                NetgearUtils.showLog(tag, " strDataType inside share: " + shareType);
                shareTypeLabel = activity.getResources().getString(R.string.share);
            }
            else {
                NetgearUtils.showLog(tag, "We have nothing to do in else statement.");}
        }
        return shareTypeLabel;
    }

    private void bindData(ShareCollectionModel mData, Long mLongTotalData, String quota) {
        if (holder != null) {
            this.holder.shareNameView.setText(mData.getShareName());
            long usedSpaceShare = NetgearUtils.convertStringToLong(mData.getUsedMB());
            // The total is divided by 1024 before the ratio is taken: with 512 used and a total of
            // 2,097,152 the divisor is 2048 and the result is 25.0. The value stays a double and
            // is cut to an int only when it is shown.
            double shareSpace = ((double) usedSpaceShare / (mLongTotalData / 1024F)) * 100;
            NetgearUtils.showLog(tag, "usedSpaceShare : " + usedSpaceShare + "\n totalData : " + mLongTotalData);
            NetgearUtils.showLog(tag, " shareSpace : " + shareSpace);


            // The used value is the one converted above through the helper, so a null or
            // non-integer value does not throw here.
            String values = NetgearUtils.formatFileSizeIfMB(usedSpaceShare);
            if (values != null) {
                // Keeps only the digits of the formatted size, so a text such as "1.5 GB" would
                // become "15"; showSpaceUsage then parses this digit string as an int.
                values = values.replaceAll("[^0-9]", "");
                NetgearUtils.showErrorLog(tag, "values after formatting: " + values);
            }
            // Both the digit string and the raw used value are passed, because showSpaceUsage
            // picks which one to display from the size.
            showSpaceUsage(this.holder.spaceUsedView, quota, values, shareSpace, mData.getUsedMB());


            if (this.holder.shareView != null) {
                // An unknown type gives an empty label, which clears any text the layout had.
                String shareTypeLabel = getShareTypeLabel(mData.getShareType());
                this.holder.shareView.setText(shareTypeLabel);
            }


        } else {
            NetgearUtils.showErrorLog(tag, "holder in null");
        }
    }

    /**
     * Chooses between two display values and appends the percentage, cut to an int so that 25.9
     * shows as 25.
     */
    private void showSpaceUsage(TextView tvUsedSpace, String quota, String value, double shareSpace, String usedMb) {
        if (!TextUtils.isEmpty(quota) && quota.equalsIgnoreCase("On")) {
            int quotaValue = NetgearUtils.convertStringToInt(value);
            // Integer division by 100: "204800" gives 2048, which is at least 1024, so 2048 itself
            // is formatted and shown; "50000" gives 500, so the row shows the raw used value
            // formatted instead.
            int dividedValue = quotaValue / 100;
            if (dividedValue >= 1024) {
                NetgearUtils.showLog(tag, " value " + quotaValue + "value/100 : " + dividedValue);
                NetgearUtils.showLog(tag, " value greater then 1024 shareSpace : " + shareSpace);
                tvUsedSpace.setText(NetgearUtils.formatFileSizeIfMB(NetgearUtils.convertStringToLong("" + dividedValue)) + " " + "(" + (int) shareSpace + "%)");
                tvUsedSpace.setVisibility(View.VISIBLE);

            } else {
                NetgearUtils.showLog(tag, " value less then 1024 shareSpace : " + shareSpace + "(int) shareSpace : " + (int) shareSpace + "\n NetgearUtils.formatFileSizeIfMB(Long.parseLong(mData.getUsedMB()+\"\")) + \" (\" + (int) shareSpace + %) " + NetgearUtils.formatFileSizeIfMB(NetgearUtils.convertStringToLong(usedMb)) + " " + "(" + (int) shareSpace + "%)");
                tvUsedSpace.setText(NetgearUtils.formatFileSizeIfMB(NetgearUtils.convertStringToLong(usedMb)) + " " + "(" + (int) shareSpace + "%)");
                tvUsedSpace.setVisibility(View.VISIBLE);
            }
        } else {
            // With the quota flag off, missing or anything other than "On", the usage line is
            // removed from the layout and takes no space.
            tvUsedSpace.setVisibility(View.GONE);

        }
    }

    /**
     * Returns the root that the constructor inflated and bound.
     */
    public View getView() {
        return this.rootView;
    }

    /**
     * An inner view holder class which hold the reference of a view to be used while creating instance while binding data.
     * holding a reference to a view you avoid repeated calls to findViewById() during your ListView's scrolling.
     */
    public class ViewHolder {
        private TextView shareNameView;
        private TextView spaceUsedView;
        private TextView shareView;

        /**
         * Looks up the three row views once from the inflated root; findViewById gives null when
         * an id is absent, which bindData checks for shareView before use.
         */
        ViewHolder(View mainView) {
            this.shareNameView = mainView.findViewById(R.id.tv_share_name);
            this.spaceUsedView = mainView.findViewById(R.id.tv_particular_space_used);
            this.shareView = mainView.findViewById(R.id.tv_share);
        }
    }
}
