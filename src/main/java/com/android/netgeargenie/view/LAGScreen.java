/*
 * Lists the LAG groups of the current network and lets the user start adding one. Each onResume
 * requests the LAG list, and the listener parses the reply into a group list and a details map,
 * both kept in fields. updateLagList then rebuilds each group's port members from the managed
 * switch list and the port info list read in getIntentValues, and binds a new LAGListAdapter. When
 * no groups come back, or a false status carries code 7033, the add-LAG prompt is shown instead.
 * The add link and the header's right icon both open SelectSwitchActivity with the port info and
 * the current group list, after a write check.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.LAGListAdapter;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.control.SwitchPortControl;
import com.android.netgeargenie.iclasses.HeaderViewClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.SwitchPortInfoModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ParsingUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LAGScreen  extends BaseActivity implements View.OnClickListener {

    private static final String TAG = LAGScreen.class.getSimpleName();
    private TextView learnMoreTextView;
    private TextView youCanAddLagMsgView;
    private Activity activity;
    private SwitchPortControl switchPortControl;
    private ListView lagListView;
    /**
     * Stays null until a true or non-expired false status has been parsed, so addLagTapped can
     * pass a null "lag_list" extra if the user taps before the first reply.
     */
    private ArrayList<GetLAGGroupModel> lagGroupList;
    /**
     * Replaced by the second element of every parsed reply and handed unchanged to LAGListAdapter.
     */
    private HashMap<String, HashMap<String,ArrayList<String>>> lagDetailsMap=new HashMap<>();
    private TextView addNewLagView;
    /**
     * Starts empty and is replaced only when the launching intent carries "port_info_list"; it is
     * both forwarded to SelectSwitchActivity and used to resolve group members.
     */
    private ArrayList<SwitchPortInfoModel> portInfoList=new ArrayList<>();
    /**
     * The empty default is overwritten in getIntentValues with the managed switch list for the
     * session's network ID, not with anything from the intent.
     */
    private List<GetDeviceListModel> deviceList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields BaseActivity receives are set before
        // its own onCreate code runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lag_screen);
        getIntentValues();
        // initViews assigns activity, which manageHeaderView and the status bar call below both
        // use, so it must run before them.
        initViews();
        setOnClickListener();
        manageHeaderView();
        NetgearUtils.statusBarColor(activity,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate re-reads the list every time the screen comes back
        // to the foreground, including after SelectSwitchActivity closes.
        getListOfLag();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTVAddNewLag:
                if (NetgearUtils.isWritable(activity,true)) {
                    addLagTapped();
                }
                break;
            case R.id.learn_more_txt:
                learnMoreClicked();
                break;
            default:
                break;
        }
    }

    private void getIntentValues() {
        Intent mIntent=getIntent();
        deviceList= SaveGlobalInformation.getOnlyManagedUPNPSwitchList(SessionManager.getInstance(this).getNetworkID());
        if (mIntent!=null && mIntent.hasExtra("port_info_list")){
            // Unchecked cast of the serializable extra; without the extra the field keeps its
            // empty list.
            portInfoList= (ArrayList<SwitchPortInfoModel>) mIntent.getSerializableExtra("port_info_list");
        }

    }

    private void initViews() {
        activity=LAGScreen.this;
        switchPortControl=new SwitchPortControl();
        lagListView=findViewById(R.id.lag_listview);
        youCanAddLagMsgView=findViewById(R.id.mTVYouCanAddLagMsg);
        learnMoreTextView = findViewById(R.id.learn_more_txt);
        addNewLagView=findViewById(R.id.mTVAddNewLag);
        String networkName= SessionManager.getInstance(activity).getCurrentSelectedNetwork();
        // Inserts the selected network's name into the format string resource for the add-LAG
        // prompt.
        String msg=String.format(activity.getString(R.string.you_can_setup_lag_msg),networkName);
        youCanAddLagMsgView.setText(msg);
    }


    private void setOnClickListener() {
        learnMoreTextView.setOnClickListener(this);
        addNewLagView.setOnClickListener(this);
    }
    private void manageHeaderView() {
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(activity, null, false, getHeaderViewClickListener());
        HeaderViewManager.getInstance().setHeading(true, activity.getResources().getString(R.string.lag));
        HeaderViewManager.getInstance().setSubHeading(true, SessionManager.getInstance(activity).getCurrentSelectedNetwork());
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back,"");
        HeaderViewManager.getInstance().setRightSideHeaderView(true,false,R.drawable.add_white_small,"");
        // The loader starts hidden; getListOfLag turns it on when a request begins.
        HeaderViewManager.getInstance().setProgressLoader(false,true);
    }

    private void getListOfLag() {
        // Every listener path that finishes hides this loader again, except the token-expired
        // path, which re-enters this method and leaves it on.
        HeaderViewManager.getInstance().setProgressLoader(true,true);
        callAPI(APIRequestUtils.getLAGListAPIRequest(activity,false), getLagListStatusListener());
    }

    private void addLagTapped() {
        Intent mIntent=new Intent(activity, SelectSwitchActivity.class);
        mIntent.putExtra("port_info_list",portInfoList);
        mIntent.putExtra("lag_list",lagGroupList);
        startActivity(mIntent);
    }


    private void learnMoreClicked() {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setContentView(R.layout.learn_more_dialog);
            dialog.setTitle(null);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            ImageView imageViewCross = (ImageView) dialog.findViewById(R.id.imageViewCross);
            imageViewCross.setOnClickListener(v -> dismissDialog(dialog, v));
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, so the tap then
            // does nothing visible.
            NetgearUtils.showLog(TAG, "print exception" + " : " + e.getMessage());
        }
    }

    /**
     * Callback positions used below: data[0] is the message shown to the user, data[1] the error
     * code, data[2] an array whose first element is the response body, and data[3] the
     * token-expired flag.
     */
    private WebAPIStatusListener getLagListStatusListener() {
        return new WebAPIStatusListener() {
            @Override
            public void trueStatus(Object... data) {
                HeaderViewManager.getInstance().setProgressLoader(false,true);
                NetgearUtils.hideProgressDialog();
                Object[] results = (Object[]) data[2];
                JSONObject jsonObject = null;
                try {
                    // If the body is not valid JSON the exception is logged and jsonObject stays
                    // null when passed to the parser.
                    jsonObject = new JSONObject(results[0].toString());
                } catch (JSONException e) {
                    NetgearUtils.showLog(TAG, "print exception true status: " + e.getMessage());
                }
                // The parser returns the group list at index 0 and the details map at index 1.
                Object[] result= ParsingUtils.parseGetLAGListAPIResponse(jsonObject);

                lagGroupList=(  ArrayList<GetLAGGroupModel>)result[0];
                lagDetailsMap=(HashMap<String, HashMap<String,ArrayList<String>>>) result[1];

                if (lagGroupList!=null){
                    updateLagList(lagGroupList);
                }

                // With zero groups, or none parsed, the prompt and add link are shown; with, say,
                // two groups both are hidden and only the list remains.
                if (lagGroupList!=null && !lagGroupList.isEmpty()){
                    youCanAddLagMsgView.setVisibility(View.GONE);
                    addNewLagView.setVisibility(View.GONE);
                }else {
                    youCanAddLagMsgView.setVisibility(View.VISIBLE);
                    addNewLagView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void falseStatus(Object... data) {
                if (data!=null){
                    // When the flag is true the same request is simply issued again, without
                    // closing the progress dialog or touching the views.
                    boolean isTokenExpired= (boolean) data[3];
                    if (isTokenExpired){
                        getListOfLag();
                    }else {
                        HeaderViewManager.getInstance().setProgressLoader(false,true);
                        NetgearUtils.hideProgressDialog();
                        String methodName= (String) data[0];
                        String error= (String) data[1];
                        Object[] results = (Object[]) data[2];
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(results[0].toString());
                        } catch (JSONException e) {
                            NetgearUtils.showLog(TAG, "print exception false status: " + e.getMessage());
                        }
                        // The body is parsed even on a false status, so any groups it carries are
                        // still listed before the error is handled.
                        Object[] result= ParsingUtils.parseGetLAGListAPIResponse(jsonObject);
                        lagGroupList=(  ArrayList<GetLAGGroupModel>)result[0];
                        lagDetailsMap=(HashMap<String, HashMap<String,ArrayList<String>>>) result[1];
                        if (lagGroupList!=null){
                            updateLagList(lagGroupList);
                        }
                        // Error code 7033 shows the add-LAG prompt instead of an error dialog
                        if (error.equalsIgnoreCase("7033")){
                            youCanAddLagMsgView.setVisibility(View.VISIBLE);
                            addNewLagView.setVisibility(View.VISIBLE);
                        }else {
                            // Any other error code shows data[0] as the message of a one-button
                            // alert.
                            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", methodName, activity.getResources().getString(R.string.ok), null, false);
                            NetgearUtils.showLog(TAG, "status false");
                        }
                    }
                }
            }

            @Override
            public void failureStatus(Object... data) {
                if (data!=null){
                    HeaderViewManager.getInstance().setProgressLoader(false,true);
                    NetgearUtils.hideProgressDialog();
                    String methodName= (String) data[0];
                    NetgearUtils.showLog(TAG, " Response : " + methodName);
                    // Only data[0] is used here, shown as the alert message.
                    CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", methodName, activity.getResources().getString(R.string.ok), null, false);
                }
            }
        };
    }

    /**
     * The parameter shadows the field but, from both callers, is the same list, so each group's
     * member list is replaced in place in lagGroupList too.
     */
    private void updateLagList(ArrayList<GetLAGGroupModel> lagGroupList) {

        for (int i=0;i<lagGroupList.size();i++){
            // The logged size is the member count from the reply, read before the replacement on
            // the next line.
            NetgearUtils.showLog(TAG," LaG Id : "+lagGroupList.get(i).getGroupId()+" LAg member List : "+lagGroupList.get(i).getPorMmemberList().size());
            // Members are resolved against three inputs: the managed switches, this group's raw
            // members and the port info list from the intent.
            List<SwitchPortMembersModel>tempList= switchPortControl.returnMultiplePortMembersListOnTheBaseOfReceivedList(deviceList,lagGroupList.get(i).getPorMmemberList(),portInfoList);
            lagGroupList.get(i).setPorMmemberList(tempList);
        }

        if (deviceList!=null){
            // A fresh adapter is set on every reply; nothing is bound while deviceList is null.
            LAGListAdapter adapter=new LAGListAdapter(activity,lagGroupList,lagDetailsMap);
            lagListView.setAdapter(adapter);
        }

    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private HeaderViewClickListener getHeaderViewClickListener() {
        return new HeaderViewClickListener() {
            @Override
            public void onClickOfHeaderLeftView() {
              onBackPressed();
            }

            @Override
            public void onClickOfHeaderRightView() {
                // Same gate and action as the add link in onClick, so both entry points behave
                // alike.
                if (NetgearUtils.isWritable(activity, true)) {
                    addLagTapped();
                }
            }
        };
    }
}
