/*
 * Backs a RecyclerView of MAC ACL entries in which each row shows a formatted MAC address, a
 * selection checkbox and a device-name field that is editable only while the row is checked.
 * Binding stores the row position as a tag on the row's views, and the listeners read that tag
 * back to find the model entry to change, so checks and typed names go straight into modelList.
 * Each checkbox change recomputes whether every row is selected and whether any row is, and
 * reports both to the host when it is a WirelessMACAccessManagement screen.
 * getSelectedConnectedList hands out the checked entries, and toUpdateList swaps in a copied list
 * and redraws.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.android.netgeargenie.view.WirelessMACAccessManagement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WirelessMACAccessManagementClientAdapter extends RecyclerView.Adapter<WirelessMACAccessManagementClientAdapter.CustomViewHolder> {

    private String logTag = WirelessMACAccessManagementClientAdapter.class.getSimpleName();

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Holds the caller's list as passed until toUpdateList replaces it with a copy; row edits
     * change the MacAclModel objects in it.
     */
    private List<MacAclModel> modelList;

    public WirelessMACAccessManagementClientAdapter(Activity activity, List<MacAclModel> objectsData) {
        this.activity = activity;
        this.modelList = objectsData;
        inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @NotNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        // No parent is passed, so the layout attributes on the row layout's root are not turned
        // into layout params here.
        View rowView = inflater.inflate(
                R.layout.wireless_access_management_list_row,
                null,
                false);

        return new CustomViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(@NotNull CustomViewHolder holder, int position) {

        NetgearUtils.showLog(logTag, "position : " + position);

        // Positions are stored as tags so the listeners below can map a callback back to its model
        // entry; a recycled holder gets its tags overwritten on each bind.
        holder.mTVMacAddress.setTag(position);
        holder.mTVMacAddress.setText(
                NetgearUtils.getFormattedMacAddress(
                        modelList.get(position).getStrMacAddress()));

        holder.mEtDeviceName.setTag(position);
        holder.mEtDeviceName.setText(
                modelList.get(position).getStrDeviceName());

        holder.mCbDeviceSelect.setTag(position);

        // This is captured when the holder is created, before setDeviceNameEditable can null the
        // background, so that making the row editable again can restore it.
        Drawable etDeviceNameBackground =
                holder.etDeviceNameBackground;

        // The listener is attached before setChecked, so a recycled checkbox whose old state
        // differs from the model fires it, which writes the same value back and refreshes the
        // host's select-all and button state.
        holder.mCbDeviceSelect.setOnCheckedChangeListener((buttonView, isChecked) ->
            onDeviceSelectChanged(holder, etDeviceNameBackground, buttonView, isChecked)
        );

        holder.mCbDeviceSelect.setChecked(modelList.get(position).isBoolIsDeviceItemSelected());

        // Also applied directly, because setChecked does not call the listener when the box
        // already matches the model.
        setDeviceNameEditable(holder.mEtDeviceName,
                modelList.get(position).isBoolIsDeviceItemSelected(),
                etDeviceNameBackground);

        holder.mEtDeviceName.setTag(position);

        // A recycled field still carries the watcher from its previous bind; removing it keeps one
        // watcher per field, so a keystroke updates only one entry.
        if (holder.deviceNameWatcher != null)
            holder.mEtDeviceName.removeTextChangedListener(holder.deviceNameWatcher);
        holder.deviceNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The tag is read at call time, so the watcher always writes to the position the
                // holder was last bound to; the whole current text is stored, so typing "B" after
                // "A" saves "AB".
                int pos = (int) holder.mEtDeviceName.getTag();

                MacAclModel macAclModel = modelList.get(pos);

                macAclModel.setStrDeviceName(charSequence.toString());

                modelList.set(pos, macAclModel);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.mEtDeviceName.addTextChangedListener(holder.deviceNameWatcher);

        // Listener lambdas call the adapter's methods with this holder, so each row acts on its
        // own views.
        holder.mEtDeviceName.setOnEditorActionListener((v, actionId, event) ->
                onDeviceNameEditorAction(holder, v, actionId, event));
    }

    private void onDeviceSelectChanged(
            CustomViewHolder holder,
            Drawable etDeviceNameBackground,
            CompoundButton buttonView,
            boolean isChecked) {

        // Position comes from the checkbox tag set in onBindViewHolder.
        int position = (int) holder.mCbDeviceSelect.getTag();

        if (isChecked) {

            modelList.get(position).setBoolIsDeviceItemSelected(true);

            setDeviceNameEditable(holder.mEtDeviceName, true, etDeviceNameBackground);
        } else {

            modelList.get(position).setBoolIsDeviceItemSelected(false);

            setDeviceNameEditable(holder.mEtDeviceName, false, etDeviceNameBackground);
        }

        // Runs after every check change, so the host's select-all and button state follow each
        // tap.
        updateSelectionState();
    }

    private boolean onDeviceNameEditorAction(CustomViewHolder holder,
                                             TextView v,
                                             int actionId,
                                             KeyEvent event) {

        // Enter from a hardware key or the IME Done action ends editing by dropping focus and
        // hiding the keyboard; returning false leaves the event unconsumed so default editor
        // handling still runs.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {

            holder.mEtDeviceName.clearFocus();

            NetgearUtils.hideKeyboard(activity, holder.mEtDeviceName);
        }

        return false;
    }

    /**
     * Editable rows take focus, clicks, the saved background and plain text input without
     * suggestions. Locked rows lose all of these, drop focus and, if they had it, hide the keyboard.
     */
    private void setDeviceNameEditable(EditText dialogMacEditableName,
                                       boolean isEditable,
                                       Drawable etDeviceNameBackground) {

        if (isEditable) {
            dialogMacEditableName.setFocusable(true);
            dialogMacEditableName.setFocusableInTouchMode(true);
            dialogMacEditableName.setClickable(true);
            dialogMacEditableName.setBackground(etDeviceNameBackground);
            dialogMacEditableName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            // Focus is read before it is cleared so the keyboard is hidden only when this field
            // held it.
            boolean hadFocus = dialogMacEditableName.hasFocus();
            dialogMacEditableName.setFocusable(false);
            dialogMacEditableName.setFocusableInTouchMode(false);
            dialogMacEditableName.setClickable(false);
            dialogMacEditableName.setBackground(null);
            dialogMacEditableName.clearFocus();
            if (hadFocus)
                NetgearUtils.hideKeyboard(activity, dialogMacEditableName);
        }

        // Runs in both states; an empty field has its text colour set to slateGreyTwo, while any
        // other text keeps its current colour.
        if (TextUtils.isEmpty(dialogMacEditableName.getText().toString()))
            dialogMacEditableName.setTextColor(ContextCompat.getColor(activity,
                    R.color.slateGreyTwo));
    }

    /**
     * Example: with entries checked, unchecked, checked, the loop stops at index 1 so not all are
     * selected, and the selected list holds two entries so the button is enabled. An empty
     * modelList counts as all selected and disables the button.
     */
    private void updateSelectionState() {

        boolean isAllItemSelected = true;

        for (int i = 0; i < modelList.size(); i++) {
            if (!modelList.get(i).isBoolIsDeviceItemSelected()) {
                isAllItemSelected = false;
                break;
            }
        }

        List<MacAclModel> updatedConnectedDeviceMacList = getSelectedConnectedList();

        boolean isButtonEnable = updatedConnectedDeviceMacList != null
                && !updatedConnectedDeviceMacList.isEmpty();

        // Hosts of any other type receive no update.
        if (activity instanceof WirelessMACAccessManagement) {

            ((WirelessMACAccessManagement) activity).updateSelectAllLayout(isAllItemSelected);

            ((WirelessMACAccessManagement) activity).enableDisableButton(isButtonEnable);
        }

    }

    /**
     * Returns a new list, empty rather than null when nothing is checked, of the same model
     * objects whose selected flag is set, in list order; null entries are skipped.
     */
    public List<MacAclModel> getSelectedConnectedList() {
        List<MacAclModel> listMacAclModelSending = new ArrayList<>();

        if (modelList != null && !modelList.isEmpty()) {
            for (int i = 0; i < modelList.size(); i++) {
                MacAclModel macAclModel = modelList.get(i);
                if (macAclModel != null && macAclModel.isBoolIsDeviceItemSelected()) {
                    NetgearUtils.showLog(logTag,
                            "macAclModel.isBoolIsDeviceItemSelected() : " + macAclModel.isBoolIsDeviceItemSelected() +
                                    "\n macAclModel.getStrMacAddress() : " + macAclModel.getStrMacAddress());

                    listMacAclModelSending.add(macAclModel);
                }
            }
        }

        return listMacAclModelSending;
    }

    public void toUpdateList(List<MacAclModel> modelList) {

        // The new ArrayList means later changes to the caller's list no longer reach the adapter;
        // a null argument throws at addAll.
        this.modelList = new ArrayList<>();

        this.modelList.addAll(modelList);

        // Every row is rebound, so tags and watchers are reset against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Ids equal positions, so an id does not follow its entry when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's views plus state the adapter needs across rebinds: the field's original
     * background and the watcher currently attached.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlTvDeviceName)
        RelativeLayout rlTvDeviceName;

        @BindView(R.id.rlEtDeviceName)
        RelativeLayout rlEtDeviceName;

        @BindView(R.id.mTVMacAddress)
        TextView mTVMacAddress;

        @BindView(R.id.mCbDeviceSelect)
        AppCompatCheckBox mCbDeviceSelect;

        @BindView(R.id.mEtDeviceName)
        EditText mEtDeviceName;

        Drawable etDeviceNameBackground;

        TextWatcher deviceNameWatcher;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read right after binding, while the field still has its layout background.
            etDeviceNameBackground = mEtDeviceName.getBackground();

            // Every row shows the editable name layout; the text-view variant stays hidden.
            rlTvDeviceName.setVisibility(View.GONE);
            rlEtDeviceName.setVisibility(View.VISIBLE);
        }
    }
}
