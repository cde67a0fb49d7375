/*
 * Shows the storage volumes of one NAS device in two sub-tabs, a usage tab and a disk details tab,
 * filled from a single volume details request keyed by the device serial number. onCreateView
 * reads the arguments, builds the tabs and the header, then starts the request. The listener's
 * success callback pulls several XML strings out of the JSON reply and hands them to DOM parsers
 * in a fixed order. The parsers write into shared fields: volumeList for storage and USB volumes,
 * shareDataMap and lunDataMap for items grouped by volume id, and lastErrorMessage, which stops
 * identical failure dialogs from repeating. The usage tab is then fed on the UI thread through
 * updateVolumeList, while disk groups go straight to the details tab.
 */
package com.android.netgeargenie.fragment.nas;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.R;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.DiskDataModel;
import com.android.netgeargenie.models.GroupItem;
import com.android.netgeargenie.models.ReadyNasVolumeCollectionModel;
import com.android.netgeargenie.models.ShareCollectionModel;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.XmlParser;
import com.android.netgeargenie.view.custom.subtabs.SubTabDetails;
import com.android.netgeargenie.view.custom.subtabs.SubTabLayout;
import com.android.netgeargenie.view.custom.subtabs.SubTabsAdapters;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;
import com.android.netgeargenie.webservicesjsonrequest.nasapirequesthandler.NASGetVolumeDetailsAPIHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Hosts the usage and details child fragments in a ViewPager and holds the parsed data that this
 * class pushes into them.
 */
public class VolumeMonitoring extends BaseFragment {

    private static final String TAG = VolumeMonitoring.class.getSimpleName();

    /**
     * Inflated first in onCreateView; setupTabs and manageHeaderView both look up their views
     * inside it, so they must run after inflation.
     */
    private View rootView;
    /**
     * Set only in setupTabs, from the dashboard's static activity reference. Every dialog,
     * resource lookup and UI-thread post in this class reads this field, so nothing that uses it
     * may run before setupTabs.
     */
    private Activity activity;

    /**
     * Volumes shown in the usage tab. It starts as the VOLUME_LIST argument, is replaced by a new
     * list when the volume XML reports Success, and then has USB volumes appended by
     * parseUsbResponse; it stays null when neither the arguments nor a successful volume parse
     * provide it.
     */
    private ArrayList<ReadyNasVolumeCollectionModel> volumeList;
    /**
     * Reassigned for every Disk element in parseDiskResponse, so each disk group gets its own
     * one-element list and, after the loop, this field holds only the last disk.
     */
    private ArrayList<DiskDataModel> diskList;
    /**
     * Text of the last failure shown from the XML parsers. The share, disk and LUN parsers open a
     * failure dialog only when the new text differs from this one, ignoring case; the volume
     * parser always shows its dialog and stores the text only once the user presses a button.
     */
    private String lastErrorMessage = "";
    /**
     * Set on each page change to the adapter's fragment for that page; it only decides which tab
     * strip gets the highlight colour.
     */
    private Fragment selectedFragment;
    /**
     * Shares grouped by Volume_Id in first-seen order. It is replaced on each successful share
     * parse and, when LUNs exist too, by the merged map; the usage tab receives it whenever it has
     * entries.
     */
    private LinkedHashMap<String, ArrayList<ShareCollectionModel>> shareDataMap = new LinkedHashMap<>();
    /**
     * LUN items grouped by Volume_Id, reset at the start of every non-empty LUN parse; the usage
     * tab receives this map only while the share map is empty.
     */
    private LinkedHashMap<String, ArrayList<ShareCollectionModel>> lunDataMap = new LinkedHashMap<>();
    /**
     * Coloured strips under the two tabs; the page change listener gives one the highlight colour
     * and turns the other white.
     */
    private TextView leftTabIndicator, rightTabIndicator;
    /**
     * Kept so the page change listener can map a page position back to its fragment.
     */
    private SubTabsAdapters tabsAdapter;
    /**
     * Both tab fragments are created once in setupTabs and called directly by the parse steps,
     * either to push data or to toggle the details view.
     */
    private VolumeMonitoringFragment usageFragment;
    private VolumeDetailsFragment detailsFragment;
    /**
     * serialNumber comes from the arguments and is sent with the request; defaultShareType is
     * never changed in this class and is passed to the usage tab on every refresh.
     */
    private String serialNumber = "", defaultShareType = "WiFi";
    /**
     * Read from the arguments and, within this class, only written to the log.
     */
    private boolean isFromStorage = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.volume_details_fragment, container, false);

        // read serial number and flags from the fragment arguments
        readArguments();

        // Besides building the tabs, this assigns the activity field; the header setup, the status
        // bar call and the request below all depend on it being set.
        setupTabs();

        manageHeaderView();
        NetgearUtils.statusBarColor(activity, true);

        // Runs last so the tabs, the header loader and the serial number are all in place before
        // any response callback can use them.
        loadVolumeDetails();

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
        NetgearUtils.showLog(TAG, " ON resume of volume monitoring is called : : ");

    }

    /**
     * The left header button acts as back; the right header button has an empty handler, so taps
     * on it do nothing.
     */
    private HeaderViewClickListener createHeaderClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
                activity.onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
            }
        };
    }

    /**
     * Binds the header to this fragment's root view and sets the volumes title, a back icon on the
     * left and a right side with no icon resource. The loader starts hidden, and loadVolumeDetails
     * turns it on only when a request is actually sent.
     */
    private void manageHeaderView() {

        HeaderViewManager.getInstance().initializeHeaderView(null, rootView, false, createHeaderClickListener());

        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.nas_volumes));

        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");

        HeaderViewManager.getInstance().setRightSideHeaderView(true, false, 0, "");

        HeaderViewManager.getInstance().setProgressLoader(false, false);
    }

    private void loadVolumeDetails() {

        // Without a connection no request is made and only a warning dialog appears; nothing in
        // this class retries, so the tabs keep whatever the arguments gave them.
        if (NetgearUtils.isOnline(activity)) {

            // Show progress loader until the response arrives
            HeaderViewManager.getInstance().setProgressLoader(true, false);

            // The handler object is not stored; the fragment learns the outcome only through the
            // listener passed here, and both of its callbacks hide the loader again.
            new NASGetVolumeDetailsAPIHandler(activity, serialNumber, createWebResponseListener());

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                    activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                    activity.getResources().getString(R.string.no_internet_connection),
                    true, activity.getResources().getString(R.string.ok),
                    true, null, true);
        }
    }

    /**
     * Both callbacks check MainDashBoard.currentFragment before touching the screen, so a reply
     * that arrives after the user has moved to another screen shows no dialog and updates no tab.
     */
    private WebAPIResponseListener createWebResponseListener() {
        return new WebAPIResponseListener() {
            @Override
            public void onFailOfResponse(Object... resultObject) {

                // The check is by class, so it passes for any VolumeMonitoring that is current,
                // not only the instance that sent this request. On this path the loader is hidden
                // only when the check passes.
                if (MainDashBoard.currentFragment instanceof VolumeMonitoring) {

                    HeaderViewManager.getInstance().setProgressLoader(false, false);

                    // The first element is expected to be the error text. An empty array or a
                    // non-String first element throws inside the try, and the exception is only
                    // logged, so no dialog appears even though the loader is already hidden.
                    if (resultObject != null) {
                        try {
                            String errorMessage = (String) resultObject[0];
                            NetgearUtils.showLog(TAG, " Response : " + errorMessage);

                            if (MainDashBoard.currentFragment instanceof VolumeMonitoring) {
                                // OK on this dialog leaves the screen, because with a failed
                                // request there is nothing to show in either tab.
                                CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                        activity.getResources().getString(R.string.insight), false,
                                        errorMessage,
                                        true, activity.getResources().getString(R.string.ok),
                                        true, new ChoiceDialogClickListener() {
                                            @Override
                                            public void onClickOfPositive() {
                                                activity.onBackPressed();
                                            }

                                            @Override
                                            public void onClickOfNegative() {

                                            }
                                        }, true);
                            }

                        } catch (Exception ex) {
                            NetgearUtils.showLog(TAG, "print exception1 : " + ex.getMessage());
                        }
                    }
                }

            }

            @Override
            public void onSuccessOfResponse(Object... arrayList) {
                // Unlike the failure path, the loader is hidden before the current-fragment check,
                // so it is turned off even when the reply arrives after the user has left.
                HeaderViewManager.getInstance().setProgressLoader(false, false);

                try {
                    if (MainDashBoard.currentFragment instanceof VolumeMonitoring) {
                        NetgearUtils.showLog(TAG, "Inside OnSuccess Response : " + arrayList[0]);

                        // A first element that is not a JSONObject throws a ClassCastException,
                        // which the outer catch only logs; nothing is shown to the user in that
                        // case.
                        JSONObject mResponse = (JSONObject) arrayList[0];
                        NetgearUtils.showLog(TAG, "response we got: " + mResponse);

                        if (mResponse != null) {

                            JSONObject responseObject = null;
                            boolean isSuccess = false;
                            String strMessage = "", strErrorMessage = "";
                            // The expected shape is an outer object whose "response" object holds
                            // a boolean "status" and a "message", plus a "nasDeviceInfo" object
                            // wrapping a further object that carries the XML strings. A missing
                            // "response" key ends the callback with no dialog.
                            if (mResponse.has("response")) {
                                // getJSONObject throws a JSONException when the value is not an
                                // object, and that exception ends in the outer catch with only a
                                // log line.
                                responseObject = mResponse.getJSONObject("response");

                                if (responseObject != null) {
                                    if (responseObject.has("message")) {
                                        strMessage = responseObject.getString("message");
                                    }
                                    if (responseObject.has("status")) {
                                        isSuccess = responseObject.getBoolean("status");
                                    }
                                } else {
                                    NetgearUtils.showLog(TAG, "responseObject null");
                                }

                                // isSuccess starts false, so a reply without a "status" key takes
                                // the failure branch and shows "message", or empty text when that
                                // key is missing too.
                                if (isSuccess) {

                                    JSONObject nasDeviceInfo = null;

                                    // When nasDeviceInfo or the nested object is missing or not an
                                    // object, the callback ends with only a log line; no dialog is
                                    // shown and both tabs stay as they were.
                                    if (mResponse.has("nasDeviceInfo")) {
                                        nasDeviceInfo = mResponse.optJSONObject("nasDeviceInfo");

                                        if (nasDeviceInfo != null) {

                                            JSONObject readyCloudResponse = null;

                                            if (nasDeviceInfo.has("readyCloudResponse")) {
                                                readyCloudResponse = nasDeviceInfo.optJSONObject("readyCloudResponse");

                                                if (readyCloudResponse != null) {

                                                    // Each string stays empty when its key is absent,
                                                    // and every parser below treats an empty string as
                                                    // nothing to parse and only logs.
                                                    String strDiskDetails = "", strLunDetails = "", strVolumeDetails = "",
                                                            strUsbDetails = "", strShareDetails = "";


                                                    if (readyCloudResponse.has("errorMessage")) {
                                                        strErrorMessage = readyCloudResponse.getString("errorMessage");
                                                    }

                                                    if (readyCloudResponse.has("diskDetails")) {
                                                        strDiskDetails = readyCloudResponse.optString("diskDetails");
                                                    }

                                                    if (readyCloudResponse.has("lunDetails")) {
                                                        strLunDetails = readyCloudResponse.optString("lunDetails");
                                                    }

                                                    if (readyCloudResponse.has("volumeDetails")) {
                                                        strVolumeDetails = readyCloudResponse.optString("volumeDetails");
                                                    }

                                                    if (readyCloudResponse.has("usbDetails")) {
                                                        strUsbDetails = readyCloudResponse.optString("usbDetails");
                                                    }

                                                    if (readyCloudResponse.has("shareCollectionInfo")) {
                                                        strShareDetails = readyCloudResponse.optString("shareCollectionInfo");
                                                    }

                                                    NetgearUtils.showLog(TAG, "diskDetails: " + strDiskDetails);
                                                    NetgearUtils.showLog(TAG, "lunDetails: " + strLunDetails);
                                                    NetgearUtils.showLog(TAG, "volumeDetails: " + strVolumeDetails);
                                                    NetgearUtils.showLog(TAG, "usbDetails: " + strUsbDetails);
                                                    NetgearUtils.showLog(TAG, "shareCollectionInfo: " + strShareDetails);
                                                    // Share info alone does not count as data: if disks,
                                                    // LUNs, volumes and USB are all empty, the reply's
                                                    // errorMessage (empty if absent) is shown and OK
                                                    // leaves the screen, even when shareCollectionInfo
                                                    // is present.
                                                    if (strDiskDetails.isEmpty() && strLunDetails.isEmpty() && strVolumeDetails.isEmpty() && strUsbDetails.isEmpty()) {
                                                        NetgearUtils.showLog(TAG, "strErrorMessage : " + strErrorMessage);
                                                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                                                activity.getResources().getString(R.string.insight), false,
                                                                strErrorMessage,
                                                                true, activity.getResources().getString(R.string.ok),
                                                                true, new ChoiceDialogClickListener() {
                                                                    @Override
                                                                    public void onClickOfPositive() {
                                                                        activity.onBackPressed();
                                                                    }

                                                                    @Override
                                                                    public void onClickOfNegative() {

                                                                    }
                                                                }, true);
                                                    } else {

                                                        NetgearUtils.showLog(TAG, "boolIsFromStorage : " + isFromStorage);

                                                        // Volumes must be parsed before USB, because a
                                                        // successful volume parse replaces volumeList and
                                                        // parseUsbResponse appends to it. Example: two
                                                        // Property_List entries and one USB volume give a
                                                        // list of three with the USB entry last; the reverse
                                                        // order would drop the USB entry.
                                                        parseVolumeResponse(strVolumeDetails);

                                                        parseUsbResponse(strUsbDetails);


                                                        // With neither disk nor share data, LUN details are
                                                        // not parsed on this path, so the usage tab is
                                                        // refreshed from whichever maps already exist (both
                                                        // empty on the first load) and the details tab is
                                                        // hidden.
                                                        if (strDiskDetails.isEmpty() && strShareDetails.isEmpty()) {
                                                            checkShareDataAndRefresh();
                                                            detailsFragment.manageVisibility(false);
                                                        } else {

                                                            // In this branch the usage tab is refreshed only
                                                            // through mergeLunIntoShareData, called after the
                                                            // LUN response is parsed, whatever its outcome.
                                                            // Shares must be parsed before LUNs so the
                                                            // merge sees the new share map.
                                                            parseDiskResponse(strDiskDetails);
                                                            parseShareResponse(strShareDetails);
                                                            parseLunResponse(strLunDetails);
                                                            mergeLunIntoShareData();
                                                            // The details tab is shown only when disk or share
                                                            // data came back in the reply.
                                                            detailsFragment.manageVisibility(true);

                                                        }
                                                    }

                                                } else {
                                                    NetgearUtils.showLog(TAG, "readyCloudResponse null");
                                                }
                                            }

                                        } else {
                                            NetgearUtils.showLog(TAG, "nasDeviceInfo null");
                                        }
                                    }

                                } else {
                                    // A false or missing status shows the server's message under
                                    // the volumes title; this dialog has no listener, so the user
                                    // stays on the screen with whatever data the arguments gave.
                                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                            activity.getResources().getString(R.string.nas_volumes), true,
                                            strMessage,
                                            true, activity.getResources().getString(R.string.ok),
                                            true, null, true);
                                }
                            }


                        } else {
                            NetgearUtils.showLog(TAG, "mResponse null");
                        }

                    }
                } catch (Exception ex) {
                    NetgearUtils.showLog(TAG, "print exception : " + ex.getMessage());
                }
            }
        };
    }

    /**
     * Both branches refresh the usage tab; an empty share map only adds an error log line, and
     * updateVolumeList then falls back to the LUN map.
     */
    private void checkShareDataAndRefresh() {
        NetgearUtils.showLog(TAG, "checkDataInHashMap called");
        if (shareDataMap != null && !shareDataMap.isEmpty()) {
            refreshOnUiThread();
        } else {
            refreshOnUiThread();
            NetgearUtils.showErrorLog(TAG, "shareDataHashMap is null or size is zero");
        }
    }

    private void refreshOnUiThread() {
        // runOnUiThread runs the refresh at once when already on the UI thread and otherwise posts
        // it there, because the usage fragment's views may only be changed from that thread.
        activity.runOnUiThread(() -> updateVolumeList());
    }

    /**
     * Parses the share XML into shareDataMap. Success rebuilds the map from the Property_List
     * elements, failure shows the error details once per distinct text, and any other status
     * leaves the existing map untouched.
     */
    private void parseShareResponse(String response) {
        ArrayList<ShareCollectionModel> sharesArrayList;

        if (!TextUtils.isEmpty(response)) {
            try {
                XmlParser xmlParser = new XmlParser();

                org.w3c.dom.Document doc = xmlParser.getDomElement(response); // getting DOC


                // A null document shows a generic error dialog; sStatus then stays empty, so
                // neither branch below runs and the previous map is kept.
                if (doc == null) {

                    NetgearUtils.hideExtraProgressDialog();

                    NetgearUtils.hideProgressDialog();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                            activity.getResources().getString(R.string.warning), false,
                            activity.getResources().getString(R.string.some_error_occurred),
                            true, activity.getResources().getString(R.string.ok),
                            true, null, true);
                }

                NodeList resList = null;
                if (doc != null) {
                    resList = doc.getElementsByTagName("xs:response");
                }

                String sStatus = "";
                if (resList != null) {
                    // The loop keeps the status of the last xs:response element; with none at all,
                    // sStatus stays empty and neither branch below runs.
                    for (int j = 0; j < resList.getLength(); j++) {
                        Element e = (Element) resList.item(j);
                        sStatus = e.getAttribute("status");

                        NetgearUtils.showLog(TAG, "SHARE INFO STATUS : " + sStatus);
                    }
                }


                if (doc != null) {

                    // The comparison ignores case, so "SUCCESS" and "success" both match; any
                    // other status, including an empty one, keeps the previous map.
                    if (sStatus.equalsIgnoreCase("Success")) {

                        if (doc.getElementsByTagName("Property_List") != null) {

                            NodeList propertyList = doc.getElementsByTagName("Property_List");

                            // The old map is dropped here, so shares from an earlier reply never
                            // mix with the new ones.
                            shareDataMap = new LinkedHashMap<>();
                            for (int y = 0; y < propertyList.getLength(); y++) {
                                sharesArrayList = new ArrayList<>();
                                Element propertyData = (Element) propertyList.item(y);

                                ShareCollectionModel shareCollectionModel = new ShareCollectionModel();
                                String volId = "";
                                // A Property_List without a non-empty Volume_Id is skipped
                                // completely, because the id is the grouping key.
                                if (xmlParser.getValue(propertyData, "Volume_Id") != null && !xmlParser.getValue(propertyData, "Volume_Id").isEmpty()) {

                                    if (propertyData.getElementsByTagName("Volume_Id") != null) {
                                        volId = xmlParser.getValue(propertyData, "Volume_Id");
                                        NetgearUtils.showLog(TAG, "volId : " + volId);
                                        shareCollectionModel.setVolumeId(volId);
                                    }

                                    if (propertyData.getElementsByTagName("Share_Name") != null) {
                                        String shareName = xmlParser.getCharacterDataShareElement(propertyData, "Share_Name");
                                        NetgearUtils.showLog(TAG, "shareName : " + shareName);
                                        shareCollectionModel.setShareName(shareName);
                                    }

                                    if (propertyData.getElementsByTagName("Used_MB") != null) {
                                        String shareUsedMb = xmlParser.getValue(propertyData, "Used_MB");
                                        NetgearUtils.showLog(TAG, "shareUsedMb : " + shareUsedMb);
                                        shareCollectionModel.setUsedMB(shareUsedMb);
                                    }

                                    if (propertyData.getElementsByTagName("UsedBySnapshots_MB") != null) {
                                        String shareUsedBySnapshot = xmlParser.getValue(propertyData, "UsedBySnapshots_MB");
                                        NetgearUtils.showLog(TAG, "shareUsedBySnapshot : " + shareUsedBySnapshot);
                                        shareCollectionModel.setUsedBySnapshotsMB(shareUsedBySnapshot);
                                    }

                                    if (propertyData.getElementsByTagName("Available_MB") != null) {
                                        String shareAvailableMb = xmlParser.getValue(propertyData, "Available_MB");
                                        NetgearUtils.showLog(TAG, "shareAvailableMb : " + shareAvailableMb);
                                        shareCollectionModel.setAvailableMB(shareAvailableMb);
                                    }

                                    if (propertyData.getElementsByTagName("Type") != null) {
                                        String sharetype = xmlParser.getValue(propertyData, "Type");
                                        NetgearUtils.showLog(TAG, "sharetype : " + sharetype);
                                        shareCollectionModel.setShareType(sharetype);
                                    }


                                    sharesArrayList.add(shareCollectionModel);
                                    NetgearUtils.showLog(TAG, "here :" + volId);
                                    // Grouping keeps the order in which each volume id first
                                    // appears. Example: shares A on volume 1, B on volume 2 and C
                                    // on volume 1 give {1: [A, C], 2: [B]}; putting the same list
                                    // back under an existing key does not move that key.
                                    if (shareDataMap != null && shareDataMap.containsKey(volId)) {
                                        ArrayList<ShareCollectionModel> listTemp = shareDataMap.get(volId);
                                        listTemp.add(shareCollectionModel);
                                        shareDataMap.put(volId, listTemp);
                                    } else {
                                        shareDataMap.put(volId, sharesArrayList);
                                    }

                                }

                            }

                        }

                    } else if (sStatus.equalsIgnoreCase("failure")) {
                        NetgearUtils.hideProgressDialog();
                        // Only the first xs:error-details element is read; if there is none,
                        // reading its text throws and the exception is only logged, so no dialog
                        // appears.
                        Element errorList = (Element) doc.getElementsByTagName("xs:error-details").item(0);
                        String strXmlMessage = errorList.getTextContent();

                        // The same text as the last failure, case ignored, opens no new dialog, so
                        // repeated replies with one error do not stack identical alerts.
                        if (!lastErrorMessage.equalsIgnoreCase(strXmlMessage)) {
                            lastErrorMessage = strXmlMessage;

                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                    activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                                    strXmlMessage,
                                    true, activity.getResources().getString(R.string.ok),
                                    true, null, true);
                        }
                    }
                }
            } catch (Exception ex) {
                NetgearUtils.showLog(TAG, "print exception3 : " + ex.getMessage());
            }
        } else {
            NetgearUtils.showLog(TAG, "Response is null");
        }

    }


    /**
     * Picks the share map when it has entries and the LUN map otherwise, then passes the volume
     * list, that map, the share type and the activity to the usage tab. Example: no shares and two
     * LUNs on volume 3 give the usage tab {3: [both LUNs]}.
     */
    private void updateVolumeList() {

        NetgearUtils.showLog(TAG, "readyNasVolumeCollectionModelArrayList size : " + volumeList.size() + "\n shareDataHashMap.size() : " + shareDataMap.size());

        if (shareDataMap != null && !shareDataMap.isEmpty()) {
            usageFragment.getArrayListOfVolumeData(volumeList, shareDataMap, defaultShareType, activity);
        } else {
            usageFragment.getArrayListOfVolumeData(volumeList, lunDataMap, defaultShareType, activity);
        }
    }


    /**
     * Turns each Disk element's attributes into a disk model wrapped in its own group whose title
     * is "Disk " plus the slot name. Success sends the groups to the details tab; failure shows
     * the error details once per distinct text.
     */
    private void parseDiskResponse(String diskData) {
        NetgearUtils.showLog(TAG, "inside manageDiskDataResponse");

        if (!TextUtils.isEmpty(diskData)) {
            List<GroupItem> mDiskItems;
            try {
                XmlParser xmlParser = new XmlParser();

                org.w3c.dom.Document doc = xmlParser.getDomElement(diskData); // getting DOC


                if (doc == null) {

                    NetgearUtils.hideExtraProgressDialog();

                    NetgearUtils.hideProgressDialog();

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                            activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                            activity.getResources().getString(R.string.some_error_occurred),
                            true, activity.getResources().getString(R.string.ok),
                            true, null, true);
                }

                if (doc != null) {
                    NodeList resList = doc.getElementsByTagName("xs:response");

                    String sStatus = "";
                    for (int j = 0; j < resList.getLength(); j++) {
                        Element e = (Element) resList.item(j);
                        sStatus = e.getAttribute("status");

                        NetgearUtils.showLog(TAG, "status: " + sStatus);

                        NetgearUtils.showLog(TAG, "DISK DETAILS STATUS : " + sStatus);
                    }

                    // As with shares, the status is the one on the last xs:response element; an
                    // empty or unknown status does nothing and the details tab keeps its previous
                    // groups.
                    if (sStatus.equalsIgnoreCase("Success")) {

                        mDiskItems = new ArrayList<>();

                        // Disk elements are read from the whole document in document order, so the
                        // group order on screen follows the XML.
                        NodeList diskData1 = doc.getElementsByTagName("Disk");
                        for (int j = 0; j < diskData1.getLength(); j++) {
                            diskList = new ArrayList<>();
                            Element e = (Element) diskData1.item(j);
                            NetgearUtils.showLog(TAG, "diskData : " + diskData1.item(j).getNodeName());
                            DiskDataModel diskDataModel = new DiskDataModel();

                            // Element.getAttribute returns an empty string for a missing
                            // attribute, so every value read here is a string, possibly empty, and
                            // never null.
                            String ataError = e.getAttribute("ATAError");

                            NetgearUtils.showLog(TAG, " xmlParser.getValue(e, JSON_APIkeyHelper.DISKCAPACITY) " +
                                    "" + e.getAttribute("Capacity"));
                            String capacity = e.getAttribute("Capacity");
                            String channel = e.getAttribute("Channel");
                            String diskState = e.getAttribute("DiskState");
                            String firmwareRevision = e.getAttribute("FirmwareVersion");
                            String hardwareInterface = e.getAttribute("HardwareInterface");
                            String model = e.getAttribute("Model");
                            String poolHostId = e.getAttribute("PoolHostId");
                            // The pool attributes feed the model's volume fields: PoolName becomes
                            // the volume name, PoolState the volume state and PoolHostId the
                            // volume host id.
                            String volumeName = e.getAttribute("PoolName");
                            String volumeState = e.getAttribute("PoolState");
                            String rpm = e.getAttribute("RPM");
                            String sectors = e.getAttribute("Sectors");
                            String serial = e.getAttribute("Serial");
                            String slotName = e.getAttribute("SlotName");
                            String temperature = e.getAttribute("Temperature");

                            String id = e.getAttribute("resource-id");
                            NetgearUtils.showLog(TAG, "resourceId: " + id);

                            diskDataModel.setAtaError(ataError);
                            diskDataModel.setCapacity(capacity);
                            diskDataModel.setChannel(channel);
                            diskDataModel.setDiskState(diskState);
                            diskDataModel.setFirmwareRevision(firmwareRevision);
                            diskDataModel.setId(id);
                            diskDataModel.setHardwareInterface(hardwareInterface);
                            diskDataModel.setRpm(rpm);
                            diskDataModel.setModel(model);
                            diskDataModel.setSerial(serial);
                            diskDataModel.setSlotName(slotName);
                            diskDataModel.setSectors(sectors);
                            diskDataModel.setVolumeHostId(poolHostId);
                            diskDataModel.setVolumeName(volumeName);
                            diskDataModel.setTemperature(temperature);
                            diskDataModel.setDiskState(diskState);
                            diskDataModel.setVolumeState(volumeState);


                            diskList.add(diskDataModel);
                            GroupItem groupItem = new GroupItem();
                            // The title is built from the slot name alone; for example slot "2"
                            // gives "Disk 2", and a missing SlotName attribute gives "Disk " with
                            // nothing after it.
                            groupItem.setTitle("Disk " + slotName);
                            groupItem.setItems(diskList);
                            mDiskItems.add(groupItem);

                        }
                        NetgearUtils.showLog(TAG, "DISK DETAILS SIZE :" + diskList.size());

                        // The groups are handed over only when the details fragment reports
                        // isVisible() at this moment; otherwise the call is skipped and the groups
                        // are not kept anywhere.
                        if (detailsFragment.isVisible()) {
                            detailsFragment.setDiskAdapter(mDiskItems);
                        }
                    } else if (sStatus.equalsIgnoreCase("failure")) {
                        NetgearUtils.hideProgressDialog();
                        // Only the first xs:error-details element is read; without one, reading
                        // its text throws and the catch logs it, so no dialog appears.
                        Element errorList = (Element) doc.getElementsByTagName("xs:error-details").item(0);
                        String strXmlMessage = errorList.getTextContent();

                        if (!lastErrorMessage.equalsIgnoreCase(strXmlMessage)) {
                            lastErrorMessage = strXmlMessage;

                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                    activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                                    strXmlMessage,
                                    true, activity.getResources().getString(R.string.ok),
                                    true, null, true);
                        }
                    }
                }

            } catch (Exception ex) {
                NetgearUtils.showLog(TAG, "print exception5 : " + ex.getMessage());
            }

        } else {
            NetgearUtils.showLog(TAG, " Response is null");
        }

    }

    /**
     * Pulls the serial number, the storage flag and an initial volume list from the arguments;
     * each missing key only logs and leaves the field's default: empty serial, false flag, null
     * list.
     */
    private void readArguments() {

        Bundle bundle = getArguments();

        if (bundle != null) {

            if (bundle.containsKey("serial_configure")) {
                serialNumber = getArguments().getString("serial_configure");
            } else {
                NetgearUtils.showLog(TAG, "does not containsKey(JSON_APIkeyHelper.SERIAL_NUMBER_CONFIGURE)");
            }

            if (bundle.containsKey("HEALTH_STORAGE_DETAILS")) {
                isFromStorage = getArguments().getBoolean("HEALTH_STORAGE_DETAILS");
                NetgearUtils.showLog(TAG, "boolIsFromStorage : " + isFromStorage);
            } else {
                NetgearUtils.showLog(TAG, "does not containsKey(JSON_APIkeyHelper.HEALTH_STORAGE_DETAILS) : " + isFromStorage);
            }

            if (bundle.containsKey("VOLUME_LIST")) {
                // Unchecked cast of the serialized value; a value of another type throws
                // ClassCastException here, and nothing in this method catches it.
                volumeList = (ArrayList<ReadyNasVolumeCollectionModel>) bundle.getSerializable("VOLUME_LIST");
            } else {
                NetgearUtils.showLog(TAG, "does not containsKey(JSON_APIkeyHelper.VOLUME_LIST)");
            }
        }
    }

    /**
     * Builds the two tabs, usage first and details second, so page 0 is usage and the left strip
     * belongs to it. It also assigns the activity field that the rest of the class reads.
     */
    private void setupTabs() {

        ArrayList<SubTabDetails> mTabDetail = new ArrayList<SubTabDetails>();
        // The dashboard's static activity is used instead of getActivity(); getActivity() is only
        // used below for the tab indicator colour.
        activity = MainDashBoard.mActivity;

        usageFragment = new VolumeMonitoringFragment();

        SubTabDetails tabDetail1 = new SubTabDetails(activity.getResources().getString(R.string.usage), "1005", usageFragment);
        detailsFragment = new VolumeDetailsFragment();
        SubTabDetails tabDetail2 = new SubTabDetails(activity.getResources().getString(R.string.details), "1006", detailsFragment);

        mTabDetail.add(tabDetail1);
        mTabDetail.add(tabDetail2);

        leftTabIndicator = rootView.findViewById(com.torvilor.insight.R.id.tabIndLeft);
        rightTabIndicator = rootView.findViewById(com.torvilor.insight.R.id.tabIndRight);

        SubTabLayout mTabLayout = rootView.findViewById(R.id.subTabLayout);
        mTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.barney));

        ViewPager mPager = rootView.findViewById(R.id.pager);
        // A limit of 2 is at least the number of other pages in this two-page pager, so the tab
        // that is off screen keeps its fragment view while the user is on the other tab.
        mPager.setOffscreenPageLimit(2);

        tabsAdapter = new SubTabsAdapters(getChildFragmentManager(), mTabDetail);

        mPager.setAdapter(tabsAdapter);
        mTabLayout.setViewPager(mPager);

        // Resolved once and captured by the listener, so every page change reuses the same colour
        // value.
        final int indicatorColor = ContextCompat.getColor(activity, R.color.barney);

        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page fragment comes from the adapter by position; the usage fragment
                // highlights the left strip and any other page highlights the right one.
                selectedFragment = tabsAdapter.getItem(position);

                if ((selectedFragment instanceof VolumeMonitoringFragment)) {
                    leftTabIndicator.setBackgroundColor(indicatorColor);
                    rightTabIndicator.setBackgroundColor(Color.WHITE);
                } else {
                    leftTabIndicator.setBackgroundColor(Color.WHITE);
                    rightTabIndicator.setBackgroundColor(indicatorColor);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Parses the volume XML. On Success it replaces volumeList with one model per Property_List
     * element; on failure it always shows the error details and records them in lastErrorMessage
     * only when the dialog is dismissed.
     */
    private void parseVolumeResponse(String strVolumeXML) {
        if (!TextUtils.isEmpty(strVolumeXML)) {
            try {
                XmlParser xmlParser = new XmlParser();
                org.w3c.dom.Document doc = xmlParser.getDomElement(strVolumeXML); // getting  DOC

                // A null document shows a generic error dialog, and the method returns just after
                // the status loop, leaving volumeList as it was.
                if (doc == null) {

                    NetgearUtils.hideExtraProgressDialog();

                    NetgearUtils.hideProgressDialog();

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                            activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                            activity.getResources().getString(R.string.some_error_occurred),
                            true, activity.getResources().getString(R.string.ok),
                            true, null, true);
                }

                NodeList resList = null;

                if (doc != null) {
                    resList = doc.getElementsByTagName("xs:response");
                }

                String sStatus = "";
                if (resList != null) {
                    for (int j = 0; j < resList.getLength(); j++) {
                        Element e = (Element) resList.item(j);
                        sStatus = e.getAttribute("status");
                        NetgearUtils.showLog(TAG, "VOLUME INFO STATUS : " + sStatus);
                    }
                }

                if (doc == null) {
                    return;
                }

                if (sStatus.equalsIgnoreCase("Success")) {

                    volumeList = new ArrayList<>();
                    NodeList volumeData = doc.getElementsByTagName("Volume");
                    String resourceId = "", resourceType = "", resourceEjectable = "";
                    // This loop reads each Volume element's attributes only for logging; the
                    // values of the last one survive to the log line after the property loop.
                    for (int k = 0; k < volumeData.getLength(); k++) {
                        Element volumeElement = (Element) volumeData.item(k);

                        resourceId = volumeElement.getAttribute("resource-id");
                        resourceType = volumeElement.getAttribute("resource-type");
                        resourceEjectable = volumeElement.getAttribute("ejectable");

                        NetgearUtils.showLog(TAG, "resourceId : " + resourceId + "\n resourceType : " + resourceType + "\n resourceEjectable : " + resourceEjectable);
                    }

                    NodeList propertyList = doc.getElementsByTagName("Property_List");
                    // One model per Property_List anywhere in the document, in document order; the
                    // Volume elements read above are not matched to these models.
                    for (int j = 0; j < propertyList.getLength(); j++) {

                        Element propetyData = (Element) propertyList.item(j);
                        ReadyNasVolumeCollectionModel readyNasVolumeCollectionModel = new ReadyNasVolumeCollectionModel();

                        String volume = xmlParser.getValue(propetyData, "Volume_Name");
                        NetgearUtils.showLog(TAG, "Vol_name : " + volume);

                        String volMode = xmlParser.getValue(propetyData, "VolumeMode");

                        String autoExpand = xmlParser.getValue(propetyData, "AutoExpand");

                        String autoReplace = xmlParser.getValue(propetyData, "AutoReplace");

                        String delegation = xmlParser.getValue(propetyData, "Delegation");

                        String listSnapShots = xmlParser.getValue(propetyData, "ListSnapshots");

                        // ResilverProgress is set only when the lookup returns non-null, so
                        // otherwise the model keeps whatever default it has.
                        if (xmlParser.getValue(propetyData, "ResilverProgress") != null) {
                            readyNasVolumeCollectionModel.setResilverProgress(xmlParser.getValue(propetyData, "ResilverProgress"));
                        }

                        String volVersion = xmlParser.getValue(propetyData, "version");

                        String volAllocated = xmlParser.getValue(propetyData, "Allocated");

                        String volCapacity = xmlParser.getValue(propetyData, "Capacity");

                        String volFree = xmlParser.getValue(propetyData, "Free");

                        String volAvailable = xmlParser.getValue(propetyData, "Available");

                        String volUsedBySnapshot = xmlParser.getValue(propetyData, "UsedBySnapShotKB");

                        String volGuid = xmlParser.getValue(propetyData, "GUID");

                        String volHealth = xmlParser.getValue(propetyData, "Health");

                        String volCheckSum = xmlParser.getValue(propetyData, "Checksum");

                        String volExpanded = xmlParser.getValue(propetyData, "Expanded");

                        readyNasVolumeCollectionModel.setVolumeName(volume);
                        readyNasVolumeCollectionModel.setVolumeMode(volMode);
                        readyNasVolumeCollectionModel.setAutoReplace(autoReplace);
                        readyNasVolumeCollectionModel.setExpanded(volExpanded);
                        readyNasVolumeCollectionModel.setAllocated(volAllocated);
                        readyNasVolumeCollectionModel.setAutoExpand(autoExpand);
                        readyNasVolumeCollectionModel.setAvailable(volAvailable);
                        readyNasVolumeCollectionModel.setFree(volFree);
                        readyNasVolumeCollectionModel.setHealth(volHealth);
                        readyNasVolumeCollectionModel.setChecksum(volCheckSum);
                        readyNasVolumeCollectionModel.setDelegation(delegation);
                        readyNasVolumeCollectionModel.setListSnapshots(listSnapShots);
                        readyNasVolumeCollectionModel.setCapacity(volCapacity);
                        readyNasVolumeCollectionModel.setVersion(volVersion);
                        readyNasVolumeCollectionModel.setUsedBySnapshotKB(volUsedBySnapshot);
                        readyNasVolumeCollectionModel.setGuid(volGuid);

                        //Quota
                        String quota = xmlParser.getValue(propetyData, "Quota");
                        readyNasVolumeCollectionModel.setQuota(quota);

                        //RAID Level

                        String StrRaidLevel = "";
                        // The RAID lookup runs on the whole document, not on the current
                        // Property_List, so every volume model receives the LEVEL attribute of the
                        // document's first RAID element; with no RAID element the raid level is
                        // left unset.
                        NodeList raidList = doc.getElementsByTagName("RAID");
                        if (raidList != null && raidList.getLength() > 0) {

                            if (raidList.getLength() > 0) {
                                Element vol_status = (Element) raidList.item(0);

                                String vol_status_value = vol_status.getAttribute("LEVEL");
                                StrRaidLevel = vol_status_value;
                                NetgearUtils.showLog(TAG, "RAID LEVEL VALUE : " + vol_status_value);
                                readyNasVolumeCollectionModel.setRaidLevel(StrRaidLevel);
                            }

                        }
                        NetgearUtils.showLog(TAG, " RAID VALUE FETCHED : " + readyNasVolumeCollectionModel.getRaidLevel());

                        volumeList.add(readyNasVolumeCollectionModel);

                    }
                    NetgearUtils.showLog(TAG, "VOLUME LIST SIZE :" + volumeList.size());
                    NetgearUtils.showLog(TAG, " Before USB " + "resourceId : " + resourceId + "\n resourceType : " + resourceType + "\n resourceEjectable : " + resourceEjectable);
                } else if (sStatus.equalsIgnoreCase("failure")) {
                    NetgearUtils.hideProgressDialog();
                    Element errorList = (Element) doc.getElementsByTagName("xs:error-details").item(0);
                    String strXmlMessage = errorList.getTextContent();
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                            activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                            strXmlMessage,
                            true, activity.getResources().getString(R.string.ok),
                            true, new ChoiceDialogClickListener() {
                                @Override
                                public void onClickOfPositive() {
                                    lastErrorMessage = strXmlMessage;
                                }

                                @Override
                                public void onClickOfNegative() {
                                    lastErrorMessage = strXmlMessage;
                                }
                            }, true);
                }
            } catch (Exception ex) {
                NetgearUtils.showLog(TAG, "print exception6 : " + ex.getMessage());
            }
        } else {
            NetgearUtils.showLog(TAG, " Response is null");
        }
    }

    /**
     * Parses the USB XML, whose Success reply carries a second XML document as text inside the
     * first xs:get-s element. Every volume element inside each fsinfo element of that inner
     * document becomes a volume model appended to volumeList.
     */
    private void parseUsbResponse(String resultUsb) {
        NetgearUtils.showLog(TAG, "USB COLLECTION : " + resultUsb);

        if (!TextUtils.isEmpty(resultUsb)) {
            try {
                XmlParser xmlParser = new XmlParser();
                org.w3c.dom.Document docUsb = xmlParser.getDomElement(resultUsb); // getting  DOC

                if (docUsb == null) {

                    NetgearUtils.hideExtraProgressDialog();

                    NetgearUtils.hideProgressDialog();

                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                            activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                            activity.getResources().getString(R.string.some_error_occurred),
                            true, activity.getResources().getString(R.string.ok),
                            true, null, true);
                } else {
                    NodeList resList = docUsb.getElementsByTagName("xs:response");
                    String responseStatus = "";
                    for (int j = 0; j < resList.getLength(); j++) {
                        Element e = (Element) resList.item(j);
                        responseStatus = e.getAttribute("status");
                        NetgearUtils.showLog(TAG, "USB INFO STATUS : " + responseStatus);
                    }

                    // Status comes from the last xs:response element and is compared ignoring
                    // case; an empty or unknown status adds nothing and shows nothing.
                    if (responseStatus.equalsIgnoreCase("Success")) {

                        // With no xs:get-s element this is null, the next use throws, and the
                        // catch only logs it, so no USB volume is added.
                        Element getSNode = (Element) docUsb.getElementsByTagName("xs:get-s").item(0);

                        NetgearUtils.showLog(TAG, "value for getS : " + getSNode.getNodeName() + " \n  resultUsbXml.getNodeValue() : " + getSNode.getTextContent());
                        String mFsinfo = getSNode.getTextContent();

                        XmlParser innerXmlParser = new XmlParser();
                        // The inner text is parsed with a fresh parser; if that yields no
                        // document, the next line throws and the exception is only logged.
                        org.w3c.dom.Document doc = innerXmlParser.getDomElement(mFsinfo); // getting  DOC

                        NodeList resNodeList = doc.getElementsByTagName("fsinfo");

                        NetgearUtils.showLog(TAG, " fsInfoUsb :  " + resNodeList.getLength());


                        for (int j = 0; j < resNodeList.getLength(); j++) {

                            // This query searches only the current fsinfo element.
                            NodeList volume = ((Element) resNodeList.item(j)).getElementsByTagName("volume");
                            for (int k = 0; k < volume.getLength(); k++) {
                                ReadyNasVolumeCollectionModel readyNasVolumeCollectionModel = new ReadyNasVolumeCollectionModel();
                                Element fsInfoData = (Element) volume.item(k);

                                String strMount = fsInfoData.getAttribute("mount");

                                String strSize = fsInfoData.getAttribute("size");

                                String strFree = fsInfoData.getAttribute("free");

                                String strDescr = fsInfoData.getAttribute("descr");

                                String strUuid = fsInfoData.getAttribute("device");

                                String strFsfinfo = fsInfoData.getAttribute("fsinfo");

                                String strSpeed = fsInfoData.getAttribute("speed");

                                String strLocation = fsInfoData.getAttribute("location");

                                String strDsize = fsInfoData.getAttribute("dSize");

                                NetgearUtils.showLog(TAG, "mount : " + strMount + "\n size : " + strSize + "\n free : " + strFree + "\n uuid : " + strUuid + " \n fsfinfo : " + strFsfinfo + "\n speed : " + strSpeed + "\n location : " + strLocation + "\n dSize : " + strDsize);


                                // USB models receive free space, size as capacity and the
                                // descriptive attributes, but none of the storage-volume fields
                                // such as health or RAID level.
                                readyNasVolumeCollectionModel.setFree(strFree);

                                // The mount path is split at its last slash. Example:
                                // "/media/USB1" has its last slash at index 6, so the mount type
                                // is "media" and the name "USB1"; "/a/b/c" gives "a/b" and "c". An
                                // empty path, or one whose only slash is the first character,
                                // makes this substring throw, which stops all remaining USB
                                // volumes.
                                String sMountType = strMount.substring(1, strMount.lastIndexOf('/'));
                                NetgearUtils.showInfoLog(TAG, " mediaType : " + sMountType);
                                readyNasVolumeCollectionModel.setMount(sMountType);

                                String usbVolumeName = strMount.substring(strMount.lastIndexOf('/') + 1, strMount.length());
                                NetgearUtils.showInfoLog(TAG, " usbVolumeName : " + usbVolumeName);
                                readyNasVolumeCollectionModel.setVolumeName(usbVolumeName);

                                readyNasVolumeCollectionModel.setCapacity(strSize);

                                readyNasVolumeCollectionModel.setDescr(strDescr);

                                readyNasVolumeCollectionModel.setLocation(strLocation);

                                readyNasVolumeCollectionModel.setSpeed(strSpeed);

                                readyNasVolumeCollectionModel.setFsfinfo(strFsfinfo);

                                readyNasVolumeCollectionModel.setUuid(strUuid);

                                // Appends to the list set by the arguments or by
                                // parseVolumeResponse; when volumeList is still null this call
                                // throws and the catch logs it, ending the USB loop.
                                volumeList.add(readyNasVolumeCollectionModel);


                            }
                        }
                    } else if (responseStatus.equalsIgnoreCase("failure")) {
                        // The error code is read null-safely but the details element is not:
                        // without xs:error-details the text lookup throws and no dialog appears.
                        // This dialog also skips the lastErrorMessage check, so it opens every
                        // time.
                        NetgearUtils.hideProgressDialog();

                        Element errorCodeList = (Element) docUsb.getElementsByTagName("xs:error-code").item(0);
                        String strXmlErrorCode = errorCodeList != null ? errorCodeList.getTextContent() : "";
                        NetgearUtils.showLog(TAG, " ERROR CODE : " + strXmlErrorCode);

                        Element errorDetailList = (Element) docUsb.getElementsByTagName("xs:error-details").item(0);
                        String strXmlErrorDetail = errorDetailList.getTextContent();
                        NetgearUtils.showLog(TAG, " ERROR CODE DETAILS : " + strXmlErrorDetail);


                        String strXmlErrorMsg = "";
                        NetgearUtils.showLog(TAG, " ERROR MESSAGE : " + strXmlErrorMsg);

                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                                strXmlErrorDetail,
                                true, activity.getResources().getString(R.string.ok),
                                true, null, true);
                    }
                }
            } catch (Exception ex) {
                NetgearUtils.showLog(TAG, "print exception2 : " + ex.getMessage());
            }
        } else {
            NetgearUtils.showLog(TAG, " response is null");
        }

    }

    /**
     * Rebuilds lunDataMap from the LUN elements, with every entry typed "LUN". The caller then
     * merges it into the share map and refreshes the usage tab.
     */
    private void parseLunResponse(String lunData1) {
        ArrayList<ShareCollectionModel> lunCollectionModelArrayList;

        if (!TextUtils.isEmpty(lunData1)) {
            try {

                // The reset happens before any parsing, so a reply that fails or throws part way
                // leaves an empty or partial map; mergeLunIntoShareData then skips the merge when
                // the map is empty.
                lunDataMap = new LinkedHashMap<>();
                XmlParser xmlParser = new XmlParser();

                if (!TextUtils.isEmpty(lunData1)) {
                    NetgearUtils.showVerboseLongLog(TAG, "LUN response : " + lunData1);
                } else {
                    return;
                }

                // If no document is produced, the next line throws and is only logged, leaving
                // lunDataMap empty.
                org.w3c.dom.Document doc = xmlParser.getDomElement(lunData1);

                // As in the other parsers, the status used is the one on the last xs:response
                // element, compared ignoring case.
                NodeList resList = doc.getElementsByTagName("xs:response");
                String sStatus = "";
                for (int j = 0; j < resList.getLength(); j++) {
                    Element element = (Element) resList.item(j);
                    sStatus = element.getAttribute("status");
                    NetgearUtils.showLog(TAG, "LUN STATUS : " + sStatus);
                }

                if (sStatus.equalsIgnoreCase("Success")) {

                    if (doc.getElementsByTagName("LUN_Collection") != null) {
                        String createSizeInMb, shareName, availableSize, size, desc, volumeId, usedSpace, dedup, compression, sync, sparse, logbias, usedByRefReservation, bitRotProtection, usedBySnapshotsMb, shared, lunGroup, snapshotTotalCount, snapshotManualCount, snapshotContinuousCount, firtssnapshotCreatedOn, latestSnapShotCreatedOn, snapShotSchedule, customSnapShotManagement, nonEmptySnapshots, migration;

                        ShareCollectionModel shareCollectionModel = null;
                        NodeList lunData = doc.getElementsByTagName("LUN");
                        NetgearUtils.showLog(TAG, "lunData : " + lunData.getLength());
                        // Each LUN element yields one model whose share type is fixed as "LUN"
                        // whatever the XML holds, so the entries can still be told apart from
                        // shares after the maps are merged.
                        for (int y = 0; y < lunData.getLength(); y++) {
                            lunCollectionModelArrayList = new ArrayList<>();
                            shareCollectionModel = new ShareCollectionModel();
                            Element e = (Element) lunData.item(y);

                            NetgearUtils.showLog(TAG, "e.getAttribute resourec-id : " + e.getAttribute("resource-id"));

                            desc = xmlParser.getCharacterDataFromElement(e, "Comment");
                            size = xmlParser.getValue(e, "Size");
                            availableSize = xmlParser.getValue(e, "Available");
                            createSizeInMb = xmlParser.getValue(e, "Allocated");
                            usedSpace = xmlParser.getValue(e, "UsedByDataset");
                            // UsedByDataset is converted using integer division: 5000 becomes
                            // "4", and 1023 and below become "0". A value that
                            // is not a whole number throws here. The catch logs it, and the
                            // remaining LUNs are skipped.
                            usedSpace = Long.parseLong(usedSpace) / 1024 + "";
                            usedBySnapshotsMb = xmlParser.getValue(e, "UsedBySnapshots");
                            usedByRefReservation = xmlParser.getValue(e, "UsedByRefReservation");
                            volumeId = xmlParser.getCharacterDataFromElement(e, "Volume_Id");
                            NetgearUtils.showLog(TAG, "  volumeId : " + volumeId);
                            shareName = xmlParser.getCharacterDataShareElement(e, "Name");
                            sparse = xmlParser.getValue(e, "Sparse");
                            logbias = xmlParser.getValue(e, "Logbias");
                            sync = xmlParser.getValue(e, "Sync");
                            dedup = xmlParser.getValue(e, "Dedup");
                            compression = xmlParser.getValue(e, "Compression");
                            bitRotProtection = xmlParser.getValue(e, "BitRotProtection");
                            shared = xmlParser.getValue(e, "Shared");
                            lunGroup = xmlParser.getCharacterDataFromElement(e, "LUN_Group");

                            snapshotTotalCount = xmlParser.getValue(e, "Snapshot_Total_Count");
                            snapshotManualCount = xmlParser.getValue(e, "Snapshot_Manual_Count");
                            snapshotContinuousCount = xmlParser.getValue(e, "Snapshot_Continuous_Count");
                            firtssnapshotCreatedOn = xmlParser.getValue(e, "First_Snapshot_Created_On");
                            latestSnapShotCreatedOn = xmlParser.getValue(e, "Latest_Snapshot_Created_On");
                            snapShotSchedule = xmlParser.getValue(e, "Snapshot_Schedule");
                            customSnapShotManagement = xmlParser.getValue(e, "CustomSnapshotManagement");
                            nonEmptySnapshots = xmlParser.getValue(e, "NonEmptySnapshots");
                            migration = xmlParser.getValue(e, "Migration");

                            shareCollectionModel.setShareType("LUN");
                            shareCollectionModel.setComment(desc);
                            shareCollectionModel.setSize(size);
                            shareCollectionModel.setAvailable(availableSize);
                            shareCollectionModel.setAllocated(createSizeInMb);
                            shareCollectionModel.setUsedMB(usedSpace);
                            shareCollectionModel.setUsedBySnapshots(usedBySnapshotsMb);
                            shareCollectionModel.setUsedByRefReservation(usedByRefReservation);
                            shareCollectionModel.setVolumeId(volumeId);
                            shareCollectionModel.setShareName(shareName);
                            shareCollectionModel.setSparse(sparse);
                            shareCollectionModel.setLogbias(logbias);
                            shareCollectionModel.setSync(sync);
                            shareCollectionModel.setDedup(dedup);
                            shareCollectionModel.setCompression(compression);
                            shareCollectionModel.setBitRotProtection(bitRotProtection);
                            shareCollectionModel.setShared(shared);
                            shareCollectionModel.setLUNGroup(lunGroup);
                            shareCollectionModel.setSnapshotTotalCount(snapshotTotalCount);
                            shareCollectionModel.setSnapshotManualCount(snapshotManualCount);
                            shareCollectionModel.setSnapshotContinuousCount(snapshotContinuousCount);
                            shareCollectionModel.setFirstSnapshotCreatedOn(firtssnapshotCreatedOn);
                            shareCollectionModel.setLatestSnapshotCreatedOn(latestSnapShotCreatedOn);
                            shareCollectionModel.setSnapshotSchedule(snapShotSchedule);
                            shareCollectionModel.setCustomSnapshotManagement(customSnapShotManagement);
                            shareCollectionModel.setNonEmptySnapshots(nonEmptySnapshots);
                            shareCollectionModel.setMigration(migration);


                            lunCollectionModelArrayList.add(shareCollectionModel);
                            // Within one volume id, a LUN whose Name equals one already stored is
                            // dropped. Example: LUNs "data" on volume 1, "data" again on volume 1
                            // and "logs" on volume 2 give {1: [the first data], 2: [logs]}; a
                            // stored entry with a null name throws here and ends the loop.
                            if (lunDataMap != null && lunDataMap.containsKey(volumeId)) {

                                ArrayList<ShareCollectionModel> lunCollectionModelArrayListTemp = lunDataMap.get(volumeId);
                                boolean status = false;
                                for (ShareCollectionModel lunCollectionModel1 : lunCollectionModelArrayListTemp) {
                                    if (lunCollectionModel1.getShareName().equals(shareCollectionModel.getShareName())) {
                                        status = true;
                                    }

                                }

                                if (!status) {
                                    lunCollectionModelArrayListTemp.add(shareCollectionModel);
                                    lunDataMap.put(volumeId, lunCollectionModelArrayListTemp);
                                }

                            } else {
                                lunDataMap.put(volumeId, lunCollectionModelArrayList);
                            }

                        }

                    }

                } else if (sStatus.equalsIgnoreCase("failure")) {
                    // Failure handling matches the share parser: only the first xs:error-details
                    // text is read, and a dialog opens only when that text differs from the last
                    // one shown.
                    NetgearUtils.hideProgressDialog();
                    Element errorList = (Element) doc.getElementsByTagName("xs:error-details").item(0);
                    String strXmlMessage = errorList.getTextContent();
                    if (!lastErrorMessage.equalsIgnoreCase(strXmlMessage)) {
                        lastErrorMessage = strXmlMessage;
                        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity,
                                activity.getResources().getString(R.string.txt_heading_alert_warning), false,
                                strXmlMessage,
                                true, activity.getResources().getString(R.string.ok),
                                true, null, true);
                    }
                }

            } catch (Exception ex) {
                NetgearUtils.showLog(TAG, "print exception4 : " + ex.getMessage());
            }
        } else {
            NetgearUtils.showLog(TAG, " LUN Response is null");
        }
    }


    /**
     * Hides the extra progress dialog, merges LUNs into the share map only when both maps have
     * entries, and always refreshes the usage tab afterwards. Example: shares {1: [A]} and LUNs
     * {1: [L1], 2: [L2]} become {1: [A, L1], 2: [L2]}; with no shares the share map stays empty
     * and the refresh falls back to the LUN map.
     */
    private void mergeLunIntoShareData() {
        NetgearUtils.showLog(TAG, "checkInLunDataHashMap called");
        NetgearUtils.hideExtraProgressDialog();
        if (shareDataMap != null && !shareDataMap.isEmpty() && lunDataMap != null && !lunDataMap.isEmpty()) {

            shareDataMap = mergeMaps(shareDataMap, lunDataMap);
        }

        checkShareDataAndRefresh();
    }

    /**
     * Adds every LUN entry into the first map and returns that same map, so the argument is
     * changed in place. For a key in both maps, a new list holds the shares first and then the
     * LUNs; a key found only in the LUN map is appended after the existing keys and stores the LUN
     * map's own list object, so both maps then share that list.
     */
    private LinkedHashMap<String, ArrayList<ShareCollectionModel>> mergeMaps(LinkedHashMap<String, ArrayList<ShareCollectionModel>> shareDataHashMap1, LinkedHashMap<String, ArrayList<ShareCollectionModel>> lunDataHashMap) {

        for (Map.Entry<String, ArrayList<ShareCollectionModel>> entry : lunDataHashMap.entrySet()) {
            //if shareMap has a key appearing in lunMap, merge two array lists
            if (shareDataHashMap1.containsKey(entry.getKey())) {

                // A new list is built rather than appending to the stored share list, so the
                // original share list object keeps only its shares.
                ArrayList<ShareCollectionModel> shareList = new ArrayList<>();
                shareList.addAll(shareDataHashMap1.get(entry.getKey()));
                shareList.addAll(entry.getValue());
                shareDataHashMap1.put(entry.getKey(), shareList);

            } else {
                shareDataHashMap1.put(entry.getKey(), entry.getValue());
            }
        }

        return shareDataHashMap1;
    }

}
