/*
 * RecyclerView adapter that shows IpAclConnCliModel rows, each with a management IP, an editable
 * name and a checkbox. Binding copies model state into the row, and listeners attached during
 * binding write user changes back. Ticking the checkbox stores the checked flag, makes the name
 * editable or read-only, and reports through IUpdateSelectionStatus. Typing stores the name on the
 * model. Both listeners read the row position from view tags set at bind time, so a recycled
 * holder writes to the row it currently shows. The models list belongs to the caller and is
 * changed in place.
 */
package com.android.netgeargenie.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.netgeargenie.models.IpAclConnCliModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IpAclConnCliAdapter extends RecyclerView.Adapter<IpAclConnCliAdapter.CustomViewHolder> {

  /**
   * Held by reference. Name and check changes made in rows are written into this list's model
   * objects.
   */
  private final List<IpAclConnCliModel> models;
  private final LayoutInflater layoutInflater;
  private final Activity activity;
  private final IUpdateSelectionStatus iUpdateSelectionStatus;

  public IpAclConnCliAdapter(Activity activity, List<IpAclConnCliModel> models,
      IUpdateSelectionStatus iUpdateSelectionStatus) {
    this.activity = activity;
    this.models = models;
    this.layoutInflater =
        (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.iUpdateSelectionStatus = iUpdateSelectionStatus;
  }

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
    @BindView(R.id.rLDeviceCheckBox)
    RelativeLayout rLDeviceCheckBox;
    /**
     * The watcher attached by the last bind, kept so the next bind can detach it before setting
     * new text.
     */
    TextWatcher nameWatcher;
    /**
     * Captured at creation and used to undo the grey colour that setRowEditable applies to an
     * empty name.
     */
    ColorStateList defaultTextColors;

    /**
     * Every row in this list uses the editable-name variant of the shared row layout. The
     * plain-text name block, the access list item view and the Edit button are hidden once, when
     * the holder is created.
     */
    CustomViewHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
      defaultTextColors = mEtDeviceName.getTextColors();
      rlTvDeviceName.setVisibility(View.GONE);
      rlEtDeviceName.setVisibility(View.VISIBLE);
      accessListItemView.setVisibility(View.GONE);
      v.findViewById(R.id.rlEditBtn).setVisibility(View.GONE);
    }
  }

  @Override
  public void onBindViewHolder(@NotNull CustomViewHolder customViewHolder,
      int i) {
    customViewHolder.mTVMacAddress.setText(models.get(i).getMgmtIpAddress());
    // The old watcher must come off before setText. At this point the EditText tag still holds the
    // previous position, so the old watcher would copy this row's name into that model.
    if (customViewHolder.nameWatcher != null) {
      customViewHolder.mEtDeviceName.removeTextChangedListener(customViewHolder.nameWatcher);
    }
    customViewHolder.mEtDeviceName.setTextColor(customViewHolder.defaultTextColors);
    customViewHolder.mEtDeviceName.setText(models.get(i).getName());
    // onRowCheckChanged reads this tag to find the model to update.
    customViewHolder.mCbDeviceSelect.setTag(i);
    final Drawable backGroundRes = customViewHolder.mEtDeviceName.getBackground();
    // The listener is attached before setChecked. setChecked fires it only when the box actually
    // changes state, so binding a recycled row whose box differs from the model also calls
    // updateSelection.
    customViewHolder.mCbDeviceSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onRowCheckChanged(customViewHolder, backGroundRes, buttonView, isChecked));
    customViewHolder.mCbDeviceSelect.setChecked(models.get(i).isChecked());
    // Editability is applied directly as well, because the listener stays silent when the checkbox
    // state does not change.
    final boolean isEditable = models.get(i).isChecked();
    setRowEditable(customViewHolder.mEtDeviceName, isEditable, backGroundRes);
    customViewHolder.mEtDeviceName.setTag(i);
    // On every edit, the full current text becomes the model's name. Once the text is non-empty,
    // the default colour replaces the grey placeholder colour.
    customViewHolder.nameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing implemented because unused
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        int position = (int) customViewHolder.mEtDeviceName.getTag();
        IpAclConnCliModel model = models.get(position);
        model.setName(s.toString());
        if (!TextUtils.isEmpty(s))
          customViewHolder.mEtDeviceName.setTextColor(customViewHolder.defaultTextColors);
        models.set(position, model);
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Nothing implemented because unused
      }
    };
    customViewHolder.mEtDeviceName.addTextChangedListener(customViewHolder.nameWatcher);
    customViewHolder.rLDeviceCheckBox.setOnClickListener(v -> performRowCheck(customViewHolder, v));
  }

  /**
   * Runs for user taps, for performClick from the surrounding layout, and for state changes made
   * during binding. isChecked becomes both the model's checked flag and the row's editable state.
   */
  private void onRowCheckChanged(CustomViewHolder customViewHolder, Drawable backGroundRes,
      CompoundButton buttonView, boolean isChecked) {
    int position = (int) customViewHolder.mCbDeviceSelect.getTag();
    IpAclConnCliModel model = models.get(position);
    model.setChecked(isChecked);
    setRowEditable(customViewHolder.mEtDeviceName, isChecked, backGroundRes);
    iUpdateSelectionStatus.updateSelection(isChecked);
  }

  /**
   * Unchecked rows lose focus, clickability and their background, and the keyboard is hidden.
   * Checked rows get back the background read at bind time, plus text input without suggestions.
   */
  private void setRowEditable(EditText etDeviceName, boolean isEditable, Drawable backGroundRes) {
    if (isEditable) {
      etDeviceName.setFocusable(true);
      etDeviceName.setFocusableInTouchMode(true);
      etDeviceName.setClickable(true);
      etDeviceName.setBackground(backGroundRes);
      etDeviceName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    } else {
      etDeviceName.setFocusable(false);
      etDeviceName.setFocusableInTouchMode(false);
      etDeviceName.setClickable(false);
      etDeviceName.setBackground(null);
      etDeviceName.clearFocus();
      NetgearUtils.hideKeyboard(activity, etDeviceName);
    }

    // An empty name turns slateGreyTwo in either state. The watcher or the next bind restores the
    // default colour.
    if (TextUtils.isEmpty(etDeviceName.getText().toString())) {
      etDeviceName.setTextColor(ContextCompat.getColor(activity, R.color.slateGreyTwo));
    }
  }

  /**
   * Routes taps on the checkbox's surrounding layout to the checkbox, so they toggle it and fire
   * the same change listener.
   */
  private static void performRowCheck(CustomViewHolder customViewHolder, View v) {
    customViewHolder.mCbDeviceSelect.performClick();
  }

  @NotNull
  @Override
  public CustomViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
    View viewItem =
        layoutInflater.inflate(R.layout.allow_deny_poilcy_list_row, null, false);
    return new CustomViewHolder(viewItem);
  }

  @Override
  public int getItemCount() {
    return models.size();
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so an item's id changes whenever rows shift.
    return position;
  }

  /**
   * Receives the checked state of the row that just changed.
   */
  public interface IUpdateSelectionStatus {
    void updateSelection(boolean isAnySelected);
  }

}
