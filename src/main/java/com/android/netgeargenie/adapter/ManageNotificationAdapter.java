package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.ManageNotificationModel;
import com.android.netgeargenie.models.ManageNotificationNetworkInfo;
import com.android.netgeargenie.preference.SessionManager;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Description : </b>
 * Adapter class use for Manage Notification screen list administration.
 */
public class ManageNotificationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ManageNotificationModel> models;
	/**
	 * One label per network across all organizations, in model order, so a row position is an
	 * index into the flattened networks. The format is "org - network", or the bare network name
	 * when the organization name is null or empty.
	 */
	private ArrayList<String> nwSsidArray = new ArrayList<>();
	private Activity activity;
	private final String logTag = ManageNotificationAdapter.class.getSimpleName();
	/**
	 * Snapshot of the three flags per network, taken once in the constructor; isAnythingChanged
	 * compares the live models against it.
	 */
	private ArrayList<ManageNotificationModel> backup;
	private boolean push;




	/**
	 * Rebinds the holder's switch listeners to the network whose label equals this row's label. A
	 * recycled holder still carries listeners for its previous row, so this must run before
	 * setValues calls setChecked. Otherwise restoring the switch states would write into the other
	 * row's network.
	 */
	private void refreshArray(NetworkViewHolder holder, int position) {
		if (models != null && models.isEmpty() == false) {
			for (int j = 0; j < models.size(); j++) {
				for (int i = 0; i < models.get(j).getNetworkInfo().size(); i++) {
					String orgNAme = models.get(j).getOrganizationName();
					if (models.get(j).getNetworkInfo().get(i) != null && holder!=null) {


						if (isNotificationEnabled(nwSsidArray.get(position), orgNAme, models.get(j).getNetworkInfo().get(i).getName())) {

							setNotificationListeners(holder, j, i);
							models.set(j, models.get(j));
						}
					}

				}
			}
		}
	}

	/**
	 * Check whether the row label is the one built for the given organization and network.
	 *
	 * @param label            row label
	 * @param organizationName organization name
	 * @param networkName      network name
	 * @return true when the label matches
	 */
	private boolean isNotificationEnabled(String label, String organizationName, String networkName) {
		// Builds the label the same way generateSsidArray does, e.g. org "Office" and network
		// "Guest" give "Office - Guest", while an empty org gives just "Guest".
		return label.equals((TextUtils.isEmpty(organizationName) ? "" : organizationName + " - ") + networkName);
	}

	/**
	 * Copy all model value
	 */
	private void copyList()
	{
		// Reset even when models is empty, so isAnythingChanged then sees an empty backup and
		// returns false.
		backup = new ArrayList<>();
		if (models != null && !models.isEmpty()){
			for (int j = 0; j< models.size(); j++)
			{
				ManageNotificationModel model = new ManageNotificationModel();
				List<ManageNotificationNetworkInfo> manageNotificationNetworkInfo = new ArrayList<>();
				for (int i = 0; i< models.get(j).getNetworkInfo().size(); i++)
				{
					// Only the three flags are copied, into new objects, so later switch changes
					// on models never alter the snapshot.
					ManageNotificationNetworkInfo temp = new ManageNotificationNetworkInfo();
					temp.setWarnings(models.get(j).getNetworkInfo().get(i).getWarnings());
					temp.setCritical(models.get(j).getNetworkInfo().get(i).getCritical());
					temp.setNotifications(models.get(j).getNetworkInfo().get(i).getNotifications());
					manageNotificationNetworkInfo.add(temp);
					model.setNetworkInfo(manageNotificationNetworkInfo);

				}

				backup.add(model);
			}
		}
	}

	/**
	 * Build network name list.
	 */
	private void generateSsidArray() {

		// Order must match the model and network loops used elsewhere. Example: two organizations
		// with 2 and 3 networks give 5 rows, and row 2 is the first network of the second
		// organization.
		if (models != null && models.isEmpty() == false) {
			for (int j = 0; j < models.size(); j++) {
				for (int i = 0; i < models.get(j).getNetworkInfo().size(); i++) {

					// This label format must stay in step with isNotificationEnabled,
					// isParentNetworkSelected and setValues, which rebuild it to find the row's
					// network.
					if (models.get(j).getOrganizationName() == null || models.get(j).getOrganizationName().isEmpty()) {
						nwSsidArray.add(models.get(j).getNetworkInfo().get(i).getName());
					} else {
						nwSsidArray.add(models.get(j).getOrganizationName() + " - " + models.get(j).getNetworkInfo().get(i).getName());
					}

				}
			}
		}
		
		
	}

	/**
	 * Display formated error message.
	 *
	 * @param organizationName name
	 * @return error message.
	 */
	private String getErrorMsg(String organizationName) {
		String errorMessage;
		// Role values "1" and "7" pick the admin wording, and every other role picks the
		// manager/owner wording. push chooses between push and email text. The organization name
		// is inserted into the format string.
		if ("1".equals(SessionManager.getInstance(activity).getUserRole()) || "7".equals(SessionManager.getInstance(activity).getUserRole())) {
			errorMessage = push ? String.format(activity.getResources().getString(R.string.admin_push_notifications_seems_disabled), organizationName) : String.format(activity.getResources().getString(R.string.admin_email_notifications_seems_disabled), organizationName);

		} else {
			errorMessage = push ? String.format(activity.getResources().getString(R.string.manager_owner_push_notifications_seems_disabled), organizationName) : String.format(activity.getResources().getString(R.string.manager_owner_email_notifications_seems_disabled), organizationName);


		}
		return errorMessage;
	}

	/**
	 * Check whether the selected row belongs to the given network. For an organization network
	 * the organization notification status is checked as well.
	 *
	 * @param organizationName   organization name
	 * @param parentSSID         selected row label
	 * @param networkName        network name
	 * @param notificationStatus organization notification status
	 * @return true when the row may be expanded or collapsed
	 */
	private boolean isParentNetworkSelected(String organizationName, String parentSSID, String networkName, String notificationStatus) {
		// Only organization networks are gated by the notification status. A network without an
		// organization matches by bare name and always toggles.
		if (!TextUtils.isEmpty(organizationName)) {
			if (parentSSID.equals(organizationName + " - " + networkName)) {
				return checkNotificationEnableOrNot(notificationStatus, organizationName);
			}
			return false;
		}
		return parentSSID.equals(networkName);
	}

	/**
	 * Expand or collapse the switches of a network.
	 *
	 * @param holder       holder
	 * @param networkindex organization index
	 * @param position     network index
	 */
	private void toggleChildLayout(NetworkViewHolder holder, int networkindex, int position) {
		// The expanded state lives on the model so setValues can restore it when the view is
		// recycled.
		if (models.get(networkindex).getNetworkInfo().get(position).isShown()) {
			models.get(networkindex).getNetworkInfo().get(position).setShown(false);
			holder.childLayout.setVisibility(View.GONE);
			holder.nwSsidArrow.setImageResource(R.drawable.list_arrow_down);
		} else {
			models.get(networkindex).getNetworkInfo().get(position).setShown(true);
			holder.childLayout.setVisibility(View.VISIBLE);
			holder.nwSsidArrow.setImageResource(R.drawable.list_arrow_up);
		}
	}

	/**
	 * Check organization has enable or disable notification.
	 *
	 * @param notificationStatus status
	 * @param orgName            organization name.
	 * @return
	 */
	private boolean checkNotificationEnableOrNot(String notificationStatus, String orgName) {
		// Only the exact value "0" counts as disabled and shows the dialog; null or any other
		// value lets the row expand.
		if ("0".equals(notificationStatus)) {
			String sMssage = getErrorMsg(orgName);
			CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", sMssage, activity.getResources().getString(R.string.ok), null, false);
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Allow user to modify the critical notification.
	 *
	 * @param networkindex index
	 * @param position     position
	 * @param holder       holder
	 * @param buttonView   button
	 * @param isChecked    true or false.
	 */
	private void setCriticalDetail(int networkindex, int position, NetworkViewHolder holder, CompoundButton buttonView, boolean isChecked) {
		// Flags are stored as the strings "1" and "0", the values setValues and isAnythingChanged
		// compare against.
		if (isChecked) {
			models.get(networkindex).getNetworkInfo().get(position).setCritical("1");
		} else {
			models.get(networkindex).getNetworkInfo().get(position).setCritical("0");

		}
		setOnOfFSwitches(holder, models.get(networkindex).getNetworkInfo().get(position));
	}

	/**
	 * Allow user to modify the notification notification.
	 *
	 * @param networkindex int value wher organizatinis present
	 * @param position     int value where network is present
	 * @param holder       View holder
	 * @param buttonView   switch type which state is changed.
	 * @param isChecked    boolean value that allow you know true or false.
	 */
	private void setNotificationDetail(int networkindex, int position, NetworkViewHolder holder, CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			models.get(networkindex).getNetworkInfo().get(position).setNotifications("1");

		} else {
			models.get(networkindex).getNetworkInfo().get(position).setNotifications("0");

		}

		setOnOfFSwitches(holder, models.get(networkindex).getNetworkInfo().get(position));
	}

	/**
	 * Allow use to modify the warning notification.
	 *
	 * @param networkindex int value wher organizatinis present
	 * @param position     int value where network is present
	 * @param holder       switch type which state is changed.
	 * @param buttonView   switch type which state is changed.
	 * @param isChecked    int value that allow you know true or false.
	 */
	private void setWarningDetail(int networkindex, int position, NetworkViewHolder holder, CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			models.get(networkindex).getNetworkInfo().get(position).setWarnings("1");
		} else {
			models.get(networkindex).getNetworkInfo().get(position).setWarnings("0");
		}

		setOnOfFSwitches(holder, models.get(networkindex).getNetworkInfo().get(position));

	}

	/**
	 * Check boolean value for set on and off text to int textView.
	 *
	 * @param holder           holder
	 * @param mSsidGetMapModel mSsidGetMapModel
	 */
	private void setOnOfFSwitches(NetworkViewHolder holder, ManageNotificationNetworkInfo mSsidGetMapModel) {
		if (mSsidGetMapModel != null && holder != null) {
			// Shows "off" only when all three flags are "0" and "on" for any other value. Each
			// flag must be non-null here.
			if (mSsidGetMapModel.getCritical().equalsIgnoreCase("0") && mSsidGetMapModel.getNotifications().equalsIgnoreCase("0") && mSsidGetMapModel.getWarnings().equalsIgnoreCase("0")) {
				holder.statusText.setText(activity.getResources().getString(R.string.off));
			} else {
				holder.statusText.setText(activity.getResources().getString(R.string.on));
			}
		}

	}

	/**
	 * Set Switch listeners.
	 *
	 * @param holder       holder
	 * @param networkIndex networkIndex
	 * @param position     position
	 */
	private void setNotificationListeners(NetworkViewHolder holder, int networkIndex, int position) {

		// The listeners capture the organization and network indices into models, not the adapter
		// row position.
		holder.criticalSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setCriticalDetail(networkIndex, position, holder, buttonView, isChecked));
		holder.notificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setNotificationDetail(networkIndex, position, holder, buttonView, isChecked));
		holder.warningsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setWarningDetail(networkIndex, position, holder, buttonView, isChecked));

	}

	/**
	 * Set the Values for individual row like headers, switches for selected row.
	 *
	 * @param holder holder
	 * @param name   network name.
	 */
	private void setValues(NetworkViewHolder holder, String name) {

		holder.networkName.setText(name);
		for (int j = 0; j < models.size(); j++) {
			for (int i = 0; i < models.get(j).getNetworkInfo().size(); i++) {
				String ssidName = null;
				String orgName = models.get(j).getOrganizationName();
				if (TextUtils.isEmpty(orgName)) {
					ssidName = "";
				} else {
					ssidName = orgName + " - ";
				}

				// The row is matched by label. If two networks yield the same label, both are
				// applied and the last one wins.
				if (name.equals(ssidName + models.get(j).getNetworkInfo().get(i).getName())) {
					if (!TextUtils.isEmpty(orgName) && "0".equals(models.get(j).getNotificationStatus())) {
						holder.topNetworkLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.warmGrey_20_opacity));
					} else {
						holder.topNetworkLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
					}
					if (holder != null) {
						setOnOfFSwitches(holder, models.get(j).getNetworkInfo().get(i));
					}
					// Only "1", compared case-insensitively, checks a switch. setChecked fires the
					// listeners bound in refreshArray, which write the same value back.
					holder.criticalSwitch.setChecked(models.get(j).getNetworkInfo().get(i).getCritical().equalsIgnoreCase("1") ? true : false);
					holder.warningsSwitch.setChecked(models.get(j).getNetworkInfo().get(i).getWarnings().equalsIgnoreCase("1") ? true : false);
					holder.notificationsSwitch.setChecked(models.get(j).getNetworkInfo().get(i).getNotifications().equalsIgnoreCase("1") ? true : false);

					// The expansion is restored from the model because the holder may have shown
					// another row before.
					if (models.get(j).getNetworkInfo().get(i).isShown()) {
						holder.childLayout.setVisibility(View.VISIBLE);
						holder.nwSsidArrow.setImageResource(R.drawable.list_arrow_up);
					} else {
						holder.childLayout.setVisibility(View.GONE);
						holder.nwSsidArrow.setImageResource(R.drawable.list_arrow_down);
					}

				}
			}
		}
	}

	/**
	 * models is kept by reference, so switch changes edit the caller's list. generateSsidArray
	 * must run before getCount is used, and the snapshot reflects the state at construction.
	 */
	public ManageNotificationAdapter(Activity activity, List<ManageNotificationModel> manageNotificationModels, boolean push) {
		this.activity = activity;
		models = manageNotificationModels;

		this.push = push;
		generateSsidArray();
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		copyList();
	}

	@Override
	public int getCount() {
		// The row count is the total number of networks across all organizations, not the number
		// of organizations.
		return nwSsidArray.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	/**
	 * Check whether any notification setting has changed.
	 *
	 * @return true or false
	 */
	public boolean isAnythingChanged() {
		// Returns false when either list is empty or the organization counts differ. Each
		// organization's network count must match its backup entry. The result is true on the
		// first flag that differs, compared case-insensitively.
		if (models !=null && !models.isEmpty() && backup != null && !backup.isEmpty())
		{
			if (models.size() == backup.size())
			{

				for (int i = 0; i < models.size() ; i++)
				{
					for (int j = 0; j <models.get(i).getNetworkInfo().size() ; j++)
					{
						String c1 = models.get(i).getNetworkInfo().get(j).getCritical();
						String c2 = backup.get(i).getNetworkInfo().get(j).getCritical();
						String w1 = models.get(i).getNetworkInfo().get(j).getWarnings();
						String w2 = backup.get(i).getNetworkInfo().get(j).getWarnings();
						String n1 = models.get(i).getNetworkInfo().get(j).getNotifications();
						String n2 = backup.get(i).getNetworkInfo().get(j).getNotifications();

						if (!c1.equalsIgnoreCase(c2)
								|| !w1.equalsIgnoreCase(w2)
								|| !n1.equalsIgnoreCase(n2))
						{
							return true;
						}

					}

				}
				return false;
			}
		}


		return false;
	}

	/**
	 * Expand the list for respective selected position.
	 *
	 * @param holder
	 * @param position
	 */
	private void onRowClick(NetworkViewHolder holder, int position) {


		// Toggles every network whose label matches the clicked row.
		if (models != null && models.isEmpty() == false) {
			for (int j = 0; j< models.size(); j++) {
				for (int i = 0; i < models.get(j).getNetworkInfo().size(); i++) {
					String orgNAme = models.get(j).getOrganizationName();

					if (isParentNetworkSelected(orgNAme, nwSsidArray.get(position), models.get(j).getNetworkInfo().get(i).getName(), models.get(j).getNotificationStatus())) {
						toggleChildLayout(holder, j, i);
					}

				}
			}
		}

	}

	@Override
	public View getView(final int position, View convertView,
	                    ViewGroup parent) {
		NetworkViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new NetworkViewHolder();
			view = inflater.inflate(R.layout.notification_network_list_item, parent, false);
			holder.networkName = view.findViewById(R.id.network_name);
			holder.statusText = view.findViewById(R.id.network_status_tv);
			holder.childLayout = view.findViewById(R.id.child_ll);
			holder.topNetworkLayout = view.findViewById(R.id.network_name_ll);
			holder.nwSsidArrow = view.findViewById(R.id.network_name_arrow);
			holder.criticalSwitch = view.findViewById(R.id.critical_switch);
			holder.warningsSwitch = view.findViewById(R.id.warnings_switch);
			holder.notificationsSwitch = view.findViewById(R.id.notifications_switch);
			NetgearUtils.showLog(logTag, position + " : convertView == null");


			// Stored so a recycled view yields the same holder in the else branch.
			view.setTag(holder);
		} else {
			holder = (NetworkViewHolder) convertView.getTag();
			NetgearUtils.showLog(logTag, position + " : convertView != null");
			view = convertView;


		}

		refreshArray(holder, position);

		if (holder != null && nwSsidArray != null && !nwSsidArray.isEmpty()) {
			setValues(holder, nwSsidArray.get(position));
			NetworkViewHolder finalHolder = holder;
			// The listener is reset on every bind so it captures the current position.
			holder.topNetworkLayout.setOnClickListener(v -> onRowClick(finalHolder, position));
		}

		return view;
	}

	class NetworkViewHolder {

		TextView networkName;

		TextView statusText;

		LinearLayout childLayout, topNetworkLayout;

		ImageView nwSsidArrow;

		SwitchCompat criticalSwitch, warningsSwitch, notificationsSwitch;

	}


}
