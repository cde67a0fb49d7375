/*
 * Shows a confirmation screen for deleting one PoE schedule and carries out the delete through the
 * injected PoeScheduleVM. onCreate injects dependencies, inflates the layout, reads the schedule
 * name, id, caller and optional details from the launching Intent, and fills the description text.
 * It then wires the back and reset buttons and starts observing the view model's delete-status
 * LiveData. Pressing reset checks connectivity and a non-empty name before asking the view model
 * to delete. Failures come back through the navigator callback as a dialog, while a true delete
 * status closes the screen.
 */
package com.android.netgeargenie.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.ChoiceDialogClickListener;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.models.PoeScheduleListModel;
import com.android.netgeargenie.poeschedule.PoeScheduleNavigator;
import com.android.netgeargenie.poeschedule.PoeScheduleVM;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.SaveGlobalInformation;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the click listener for its own buttons and as the navigator that PoeScheduleVM calls
 * back into.
 */
public class DeletePoeScheduleWarning extends BaseActivity implements View.OnClickListener, PoeScheduleNavigator {

    private RelativeLayout backLayout;

    private Activity activity;

    private final String logTag = DeletePoeScheduleWarning.class.getSimpleName();

    private TextView descriptionText;

    private Button resetButton;

    /**
     * Set by the members injector during AndroidInjection.inject in onCreate, and it must be
     * non-null before initViews registers this screen as its navigator.
     */
    @Inject
    PoeScheduleVM poeScheduleVm;

    /**
     * Stays null when the Intent has no ScheduleName, and onResetClicked then shows the
     * empty-schedule dialog instead of deleting.
     */
    private String scheduleName;

    /**
     * Passed unchanged to deletePoeSchedule and stays null when the Intent lacks ScheduleId.
     */
    private String scheduleId;

    /**
     * Defaults to empty so the equalsIgnoreCase check in handleDeleteStatus can't fail when the
     * Intent names no caller.
     */
    private String fromScreen="";

    /**
     * No work here, because delete outcomes are taken from the LiveData observed in
     * observeDeleteStatus.
     */
    @Override
    public void handleApiResponse(Object... object) {

    }

    @Override
    public void handleFailureResponse(String throwable) {
        // The failure text becomes the dialog body unchanged.
        showFailureDialog(throwable);
    }

    private void assignClicks() {
        backLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    private void initViews() {
        // Kept in a field so the dialogs and listeners below can use the screen as their Context.
        activity = this;
        // Registers for failure callbacks, and needs poeScheduleVm already injected, which
        // onCreate ensures by injecting first.
        poeScheduleVm.setNavigator(this);
        // These lookups only work after setContentView has inflated remove_poe_schedule_warning.
        descriptionText = findViewById(R.id.remove_text);
        backLayout = findViewById(R.id.back);
        resetButton = findViewById(R.id.reset_btn);
    }

    private void onResetClicked() {

        // When offline, only an OK dialog is shown and nothing is sent.
        if (NetgearUtils.isOnline(activity)) {

            // A null or empty name means the Intent gave none, and that dialog's OK button leaves
            // the screen rather than deleting.
            if (TextUtils.isEmpty(scheduleName)){

                showEmptyScheduleDialog();

            }else{
                deleteSchedule();
            }

        } else {
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }

    }

    private void showEmptyScheduleDialog() {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                activity.getResources().getString(R.string.schedule_no_cannot_be_empty_dialog_message),
                activity.getResources().getString(R.string.ok), new ChoiceDialogClickListener() {
                    @Override
                    public void onClickOfPositive() {
                        // Leaves the warning screen because there is no schedule to delete.
                        activity.onBackPressed();
                    }

                    @Override
                    public void onClickOfNegative() {

                    }
                }, true);
    }

    private void deleteSchedule() {

        // Tests connectivity again. When online, a progress dialog opens before the view model
        // call, whose result returns through the LiveData or handleFailureResponse.
        if (NetgearUtils.isOnline(activity)) {

            NetgearUtils.showProgressDialog(activity, "", false);
            // Both the id and the name are forwarded, and either may be null if its extra was
            // missing.
            poeScheduleVm.deletePoeSchedule(activity, scheduleId,scheduleName);

        } else {
            NetgearUtils.hideProgressDialog();
            CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "",
                    activity.getResources().getString(R.string.no_internet_connection),
                    activity.getResources().getString(R.string.ok), null, true);
        }

    }

    private void showFailureDialog(String message) {
        // Fills the delete_device_header format with the schedule name. For example, a schedule
        // named Night fills the format's placeholder with Night.
        String title = String.format(activity.getResources().getString(R.string.delete_device_header), scheduleName);
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, title, message,
                activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Only true acts, and false leaves the screen open. RESULT_OK is set only when the caller
     * identified itself as CreatePoeSchedules, and other callers get the default result.
     */
    private void handleDeleteStatus(Boolean isDeleted) {
        if (isDeleted) {

            if (fromScreen.equalsIgnoreCase(CreatePoeSchedules.class.getSimpleName())) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Must run after initViews because it writes descriptionText and formats with activity.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // Stays empty unless the serialized schedule details name at least one matching switch, in
        // which case the description lists ports instead of the name.
        String ports = "";
        if (intent != null) {

            // Each extra is taken only when it is present and non-null, so missing extras keep the
            // field defaults.
            if (intent.hasExtra("ScheduleName") && intent.getStringExtra("ScheduleName") != null) {
                scheduleName = intent.getStringExtra("ScheduleName");
            }
            if (intent.hasExtra("ScheduleId") && intent.getStringExtra("ScheduleId") != null) {
                scheduleId = intent.getStringExtra("ScheduleId");
            }
            if (intent.hasExtra("fromScreen") && intent.getStringExtra("fromScreen") != null) {
                fromScreen = intent.getStringExtra("fromScreen");
            }
            // ScheduleDetails is expected to be a Serializable PoeScheduleListModel.
            if (intent.hasExtra("ScheduleDetails") && intent.getSerializableExtra("ScheduleDetails") != null) {

                PoeScheduleListModel poeScheduleListModel = (PoeScheduleListModel) intent.getSerializableExtra("ScheduleDetails");

                if (poeScheduleListModel != null && poeScheduleListModel.getPortsDetailModel() != null && poeScheduleListModel.getPortsDetailModel().length > 0) {

                    ports = buildPortsDescription(poeScheduleListModel);
                }
            }
            // With no port text, the name fills the description_schedule_deleted format, which is
            // rendered as legacy-mode HTML. If the name is also null, the description keeps its
            // layout text.
            if(ports.equalsIgnoreCase("")){
                if(scheduleName != null){
                    descriptionText.setText(HtmlCompat.fromHtml(String.format(activity.getString(R.string.description_schedule_deleted), scheduleName),HtmlCompat.FROM_HTML_MODE_LEGACY));
                }

            }else{
                // The port text takes the name's place in the same format, e.g. Office : Ports
                // 1,2.
                descriptionText.setText(HtmlCompat.fromHtml(String.format(activity.getString(R.string.description_schedule_deleted), ports),HtmlCompat.FROM_HTML_MODE_LEGACY));

            }

        }

    }

    // Builds "<device name> : Port(s) <p1,p2,...>" entries for each switch in the current network covered by the schedule
    private String buildPortsDescription(PoeScheduleListModel poeScheduleListModel) {
        // Collects text across all port-detail entries, and an empty result means no switch
        // matched.
        StringBuilder portsString = new StringBuilder("");
        try {
            if (poeScheduleListModel.getPortsDetailModel() != null && poeScheduleListModel.getPortsDetailModel().length > 0) {
                for (int i = 0; i < poeScheduleListModel.getPortsDetailModel().length; i++) {
                    // Entries without a device id, or with an empty port array, add nothing.
                    if (poeScheduleListModel.getPortsDetailModel()[i].getDeviceId() != null && poeScheduleListModel.getPortsDetailModel()[i].getPorts().length > 0) {
                        String selectedPortsArray[] = poeScheduleListModel.getPortsDetailModel()[i].getPorts();
                        StringBuilder selectedPorts = new StringBuilder("");

                        // Joins the ports with commas and no spaces, so {"1","2","5"} becomes
                        // 1,2,5.
                        for (int k = 0; k < selectedPortsArray.length; k++) {
                            if (selectedPorts.toString().equalsIgnoreCase("")) {

                                selectedPorts = new StringBuilder(selectedPortsArray[k]);

                            } else {
                                selectedPorts.append(",");
                                selectedPorts.append(selectedPortsArray[k]);
                            }

                        }
                        // The device list for the session's current network is fetched for each
                        // entry. Only devices found in it can be named, so entries for other
                        // devices add nothing.
                        List<GetDeviceListModel> networkDeviceList = SaveGlobalInformation.getCurrentNetworkDeviceList(SessionManager.getInstance(activity).getNetworkID());
                        if (networkDeviceList != null) {
                            for (int n = 0; n < networkDeviceList.size(); n++) {
                                // Only devices typed SW or SWITCH, in any case, are compared with
                                // the entry's device id.
                                if (networkDeviceList.get(n).getDeviceType().equalsIgnoreCase("SW") || networkDeviceList.get(n).getDeviceType().equalsIgnoreCase("SWITCH")) {
                                    if (networkDeviceList.get(n).getDeviceId().equals(poeScheduleListModel.getPortsDetailModel()[i].getDeviceId())) {


                                        // More than one port gets the plural label, e.g. Office :
                                        // Ports 1,2, while a single port gives Office : Port 3.
                                        if (selectedPortsArray.length > 1) {

                                            // The first match starts the string and later matches
                                            // follow after ", ", giving e.g. Office : Ports 1,2,
                                            // Lab : Port 3.
                                            if (portsString.toString().equalsIgnoreCase("")) {
                                                portsString = new StringBuilder(networkDeviceList.get(n).getDeviceName() + " : Ports " + selectedPorts);

                                            } else {

                                                portsString.append(", ");
                                                portsString.append(networkDeviceList.get(n).getDeviceName());
                                                portsString.append(" : Ports ");
                                                portsString.append(selectedPorts);
                                            }

                                        } else {

                                            if (portsString.toString().equalsIgnoreCase("")) {
                                                portsString = new StringBuilder(networkDeviceList.get(n).getDeviceName() + " : Port " + selectedPorts);

                                            } else {
                                                portsString.append(", ");
                                                portsString.append(networkDeviceList.get(n).getDeviceName());
                                                portsString.append(" : Port ");
                                                portsString.append(selectedPorts);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, and whatever text was built so far is still returned.
            NetgearUtils.showErrorLog(logTag, "Print exception :" + e.getMessage());
        }
        return portsString.toString();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: back acts like the system back press, and reset starts the delete
        // flow.
        switch (v.getId()) {
            case R.id.back:
                activity.onBackPressed();
                break;
            case R.id.reset_btn:
                onResetClicked();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so every injected field is set before any view
        // setup uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remove_poe_schedule_warning);
        // Order matters here: views must exist before the intent data writes descriptionText and
        // before the clicks are assigned.
        initViews();
        getIntentData();
        assignClicks();
        observeDeleteStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dashboard's header and footer each time this screen resumes.
        MainDashBoard.getInstance().manageFooterVisibility(false);
        MainDashBoard.getInstance().manageHeaderVisibility(false);
    }


    private void observeDeleteStatus() {
        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        poeScheduleVm.getPoeDeletedStatus().observe(this, aBoolean -> {
            handleDeleteStatus(aBoolean);
        });
    }

}
