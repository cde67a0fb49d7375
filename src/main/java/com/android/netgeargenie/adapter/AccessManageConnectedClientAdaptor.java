/*
 * Shows connected clients as RecyclerView rows, each with a checkbox and a device name field.
 * Checking a row marks its MacAclModel selected and unlocks the name, and leaving the name field
 * writes the typed text into the model. The constructor keeps the caller's list, so flags and
 * names are set on the caller's objects. Binding stores each row's position as a tag on the
 * checkbox and the name field, and the listeners read it back to find the model. After each
 * checkbox change, the host's select-all state and button are refreshed.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.MacAclModel;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.view.AccessManagementScreen;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AccessManageConnectedClientAdaptor extends RecyclerView.Adapter<AccessManageConnectedClientAdaptor.CustomViewHolder> {
    private final String logTag = AccessManageConnectedClientAdaptor.class.getSimpleName();
    private Activity activity;
    private List<MacAclModel> connectedClients;
    private LayoutInflater inflater;
    /**
     * The name field's text colours as the layout defines them, read from the first holder created
     * and reused for non-empty names in every row. It stays null until a holder exists.
     */
    private ColorStateList defaultDeviceNameColors;

    public AccessManageConnectedClientAdaptor(Activity activity, List<MacAclModel> connectedClients) {
        this.activity = activity;
        this.connectedClients = connectedClients;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The position comes from the checkbox tag set in onBindViewHolder, and the cast unboxes it,
     * so the tag must be an Integer. The selected flag and the field's editability always change
     * together, before the select-all state is refreshed.
     */
    private void onDeviceSelectChanged(CustomViewHolder customViewHolder, Drawable originalDrawable, CompoundButton buttonView, boolean isChecked) {
        int position = (int) customViewHolder.mCbDeviceSelect.getTag();
        if (isChecked) {
            connectedClients.get(position).setBoolIsDeviceItemSelected(true);
            setDeviceNameEditable(customViewHolder.mEtDeviceName, true, originalDrawable);
        } else {
            connectedClients.get(position).setBoolIsDeviceItemSelected(false);
            setDeviceNameEditable(customViewHolder.mEtDeviceName, false, originalDrawable);
        }

        //need to update select all check box and manage button here
        updateSelectionState();
    }

    /**
     * Acts only on focus loss. The text is saved as the device name even when empty, but only a
     * non-empty name gets the default colour back, so an empty one keeps its current colour.
     */
    private void onDeviceNameFocusChanged(CustomViewHolder customViewHolder, View v, boolean hasFocus) {
        NetgearUtils.showLog(logTag, "hasFocus : " + hasFocus);
        if (!hasFocus) {
            int position = (int) customViewHolder.mEtDeviceName.getTag();
            String strEnteredName = ((EditText) v).getText().toString();
            NetgearUtils.showLog(logTag, "strEnteredName : " + strEnteredName);
            MacAclModel macAclModel = connectedClients.get(position);
            macAclModel.setStrDeviceName(strEnteredName);
            if (!TextUtils.isEmpty(strEnteredName))
                ((EditText) v).setTextColor(defaultDeviceNameColors);
            connectedClients.set(position, macAclModel);
        }
    }

    /**
     * Enter from a key event or the IME Done action drops focus, which fires
     * onDeviceNameFocusChanged and saves the name, then hides the keyboard. Returning false leaves
     * the action unconsumed.
     */
    private boolean onDeviceNameEditorAction(CustomViewHolder customViewHolder, TextView v, int actionId, KeyEvent event) {
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            customViewHolder.mEtDeviceName.clearFocus();
            NetgearUtils.hideKeyboard(activity, customViewHolder.mEtDeviceName);
        }
        return false;
    }

    /**
     * Switches one name field between editable and read-only. Read-only removes the background and
     * focus. Editable puts back the given background and sets plain text input without
     * suggestions.
     */
    private void setDeviceNameEditable(EditText deviceName, boolean isEditable, Drawable originalDrawable) {
        if (isEditable) {
            deviceName.setFocusable(true);
            deviceName.setFocusableInTouchMode(true);
            deviceName.setClickable(true);
            deviceName.setBackground(originalDrawable);
            deviceName.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            deviceName.setFocusable(false);
            deviceName.setFocusableInTouchMode(false);
            deviceName.setClickable(false);
            deviceName.setBackground(null);
            // If the field held focus, clearing it fires the focus listener, so a name being typed
            // is stored before the row locks.
            deviceName.clearFocus();
            NetgearUtils.hideKeyboard(activity, deviceName);
        }
        // An empty name gets the slateGreyTwo text colour in either state, any other name the layout colour.
        if (TextUtils.isEmpty(deviceName.getText().toString()))
            deviceName.setTextColor(ContextCompat.getColor(activity, R.color.slateGreyTwo));
        else
            deviceName.setTextColor(defaultDeviceNameColors);
    }

    /**
     * isAllChecked starts true, so an empty list counts as all selected, and the loop stops at the
     * first unselected entry. Example: with three clients and only the second unselected,
     * isAllChecked is false, while the two selected clients still enable the host's button. The
     * host is told only when it is an AccessManagementScreen.
     */
    private void updateSelectionState() {
        boolean isAllChecked = true;

        for (int i = 0; i < connectedClients.size(); i++) {
            if (!connectedClients.get(i).isBoolIsDeviceItemSelected()) {
                isAllChecked = false;
                break;
            }
        }
        List<MacAclModel> selectedConnectedListModels = getSelectedConnectedList();
        if (activity instanceof AccessManagementScreen) {
            ((AccessManagementScreen) activity).updateSelectAllLayout(isAllChecked);
            ((AccessManagementScreen) activity).enableDisableButton(selectedConnectedListModels != null && !selectedConnectedListModels.isEmpty());
        }
    }

    /**
     * Builds a new list on each call, which is empty rather than null when there are no clients.
     * Null entries are skipped, and selected models keep their list order.
     */
    public List<MacAclModel> getSelectedConnectedList() {
        List<MacAclModel> selectedConnectedListModels = new ArrayList<>();
        if (connectedClients != null && !connectedClients.isEmpty()) {
            for (int i = 0; i < connectedClients.size(); i++) {
                MacAclModel macAclModel = connectedClients.get(i);
                if (macAclModel != null && macAclModel.isBoolIsDeviceItemSelected()) {
                    NetgearUtils.showLog(logTag, "macAclModel.isChecked() : " + macAclModel.isBoolIsDeviceItemSelected() + "\n macAclModel.getStrMacAddress() : " + macAclModel.getStrMacAddress());
                    selectedConnectedListModels.add(macAclModel);
                }
            }
        }
        return selectedConnectedListModels;
    }

    @Override
    public void onBindViewHolder(@NotNull CustomViewHolder customViewHolder, final int i) {
        NetgearUtils.showLog(logTag, "position : " + i);

        customViewHolder.mTVMacAddress.setText(NetgearUtils.getFormattedMacAddress(connectedClients.get(i).getStrMacAddress()));
        // The name text is set before setDeviceNameEditable, which picks the colour from it.
        customViewHolder.mEtDeviceName.setText(connectedClients.get(i).getStrDeviceName());

        customViewHolder.mCbDeviceSelect.setTag(i);

        // The background the field has at this bind is passed to the checkbox listener and to
        // setDeviceNameEditable, which reapplies it when the row is editable.
        final Drawable originalDrawable = customViewHolder.mEtDeviceName.getBackground();

        // The listener is attached before setChecked. If the recycled checkbox's state differs,
        // setChecked fires it for this position, which rewrites the same flag and refreshes the
        // host's select-all state.
        customViewHolder.mCbDeviceSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onDeviceSelectChanged(customViewHolder, originalDrawable, buttonView, isChecked));
        customViewHolder.mCbDeviceSelect.setChecked(connectedClients.get(i).isBoolIsDeviceItemSelected());

        setDeviceNameEditable(customViewHolder.mEtDeviceName, connectedClients.get(i).isBoolIsDeviceItemSelected(), originalDrawable);
        customViewHolder.mEtDeviceName.setTag(i);
        customViewHolder.mEtDeviceName.setOnFocusChangeListener((v, hasFocus) -> {
            onDeviceNameFocusChanged(customViewHolder, v, hasFocus);
        });

        customViewHolder.mEtDeviceName.setOnEditorActionListener((v, actionId, event) -> {
            return onDeviceNameEditorAction(customViewHolder, v, actionId, event);
        });
    }
    @NotNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the XML layout_ attributes of the row root are not turned
        // into layout params.
        View view = inflater.inflate(R.layout.allow_deny_poilcy_list_row, null, false);
        return new CustomViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return connectedClients.size();
    }

    /**
     * An inner class, so its constructor can fill the adapter's defaultDeviceNameColors.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mTVMacAddress)
        TextView mTVMacAddress;
        @BindView(R.id.rlTvDeviceName)
        RelativeLayout rlTvDeviceName;
        @BindView(R.id.rlEtDeviceName)
        RelativeLayout rlEtDeviceName;
        @BindView(R.id.mCbDeviceSelect)
        AppCompatCheckBox mCbDeviceSelect;
        @BindView(R.id.mEtDeviceName)
        EditText mEtDeviceName;
        @BindView(R.id.accessListItemView)
        View accessListItemView;

        /**
         * The row layout is shared. This adapter always shows the editable name container and
         * hides the plain name, accessListItemView and the Edit button.
         */
        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the first holder records the colours. Every row inflates the same layout, so
            // one capture serves all rows.
            if (defaultDeviceNameColors == null)
                defaultDeviceNameColors = mEtDeviceName.getTextColors();
            rlTvDeviceName.setVisibility(View.GONE);
            rlEtDeviceName.setVisibility(View.VISIBLE);
            accessListItemView.setVisibility(View.GONE);
            itemView.findViewById(R.id.rlEditBtn).setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
