/*
 * Connects a WirelessMACAccessManagement screen to its layout: fifteen view fields, six click
 * sources and three string resources. The constructor finds each required id under the root, casts
 * it where a widget type is needed, and stores it on the target. Every click source forwards the
 * tapped view to target.onViewClicked, and each is also kept privately so unbind can detach it.
 * Four of the click sources have no target field. The strings are read once from the root's
 * resources at bind time. unbind nulls the view fields and listeners but leaves the strings, and a
 * second call throws IllegalStateException.
 */
package com.android.netgeargenie.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;

public class WirelessMACAccessManagement_ViewBinding implements Unbinder {
  private WirelessMACAccessManagement target;

  /**
   * Private references to the six clickable views; neighboring, recent, allowed/blocked and
   * add-manually exist only here, so unbind needs them to remove those listeners.
   */
  private View connectedView;

  private View allowDenyView;

  private View neighboringView;

  private View recentView;

  private View allowedBlockedView;

  private View addManuallyView;

  @UiThread
  public WirelessMACAccessManagement_ViewBinding(WirelessMACAccessManagement target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WirelessMACAccessManagement_ViewBinding(final WirelessMACAccessManagement target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong widget type throws from Utils, with the description naming the field
    // and method involved.
    view = Utils.findRequiredView(source, R.id.mLlConnected, "field 'mLlConnected' and method 'onViewClicked'");
    target.mLlConnected = Utils.castView(view, R.id.mLlConnected, "field 'mLlConnected'", LinearLayout.class);
    connectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four are kept as plain View, so no cast is needed and any widget type at these ids is
    // accepted.
    target.mViewConnected = Utils.findRequiredView(source, R.id.mViewConnected, "field 'mViewConnected'");
    target.mViewNeighboring = Utils.findRequiredView(source, R.id.mViewNeighboring, "field 'mViewNeighboring'");
    target.mViewRecent = Utils.findRequiredView(source, R.id.mViewRecent, "field 'mViewRecent'");
    target.mViewBlocked = Utils.findRequiredView(source, R.id.mViewBlocked, "field 'mViewBlocked'");
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.mTvMsg, "field 'mTvMsg'", CustomTextView.class);
    target.mHeaderCbDeviceSelect = Utils.findRequiredViewAsType(source, R.id.mHeaderCbDeviceSelect, "field 'mHeaderCbDeviceSelect'", AppCompatCheckBox.class);
    target.mTvMacAddressCaption = Utils.findRequiredViewAsType(source, R.id.mTvMacAddressCaption, "field 'mTvMacAddressCaption'", CustomTextView.class);
    target.mTvDeviceNameCaption = Utils.findRequiredViewAsType(source, R.id.mTvDeviceNameCaption, "field 'mTvDeviceNameCaption'", CustomTextView.class);
    target.mLvConnectedClientList = Utils.findRequiredViewAsType(source, R.id.mLvConnectedClientList, "field 'mLvConnectedClientList'", RecyclerView.class);
    // The allow/deny button both fills a field and forwards clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.mBtnAllowDeny, "field 'mBtnAllowDeny' and method 'onViewClicked'");
    target.mBtnAllowDeny = Utils.castView(view, R.id.mBtnAllowDeny, "field 'mBtnAllowDeny'", CustomButton.class);
    allowDenyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvConnected = Utils.findRequiredViewAsType(source, R.id.mTvConnected, "field 'mTvConnected'", CustomTextView.class);
    target.mTvNeighboring = Utils.findRequiredViewAsType(source, R.id.mTvNeighboring, "field 'mTvNeighboring'", CustomTextView.class);
    target.mTvRecent = Utils.findRequiredViewAsType(source, R.id.mTvRecent, "field 'mTvRecent'", CustomTextView.class);
    target.mTvAllowedBlocked = Utils.findRequiredViewAsType(source, R.id.mTvAllowedBlocked, "field 'mTvAllowedBlocked'", CustomTextView.class);
    // The next three rows and the add-manually button are bound for clicks only; onViewClicked
    // receives the clicked view and must branch on its id.
    view = Utils.findRequiredView(source, R.id.mLlNeighboring, "method 'onViewClicked'");
    neighboringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRecent, "method 'onViewClicked'");
    recentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLAllowedBlocked, "method 'onViewClicked'");
    allowedBlockedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnAddManually, "method 'onViewClicked'");
    addManuallyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Strings are resolved from the root view's context at bind time, so they reflect that
    // context's resources when binding happens.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrMacAlreadyExist = res.getString(R.string.alert_msg_duplicate_mac);
    target.mStrAllowList = res.getString(R.string.txt_allow_list);
    target.mStrBlockList = res.getString(R.string.txt_block_list);
  }

  @Override
  @CallSuper
  public void unbind() {
    WirelessMACAccessManagement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw rather than clear the screen twice.
    this.target = null;

    // Only view fields are cleared; the three string fields hold no views and are left set.
    target.mLlConnected = null;
    target.mViewConnected = null;
    target.mViewNeighboring = null;
    target.mViewRecent = null;
    target.mViewBlocked = null;
    target.mTvMsg = null;
    target.mHeaderCbDeviceSelect = null;
    target.mTvMacAddressCaption = null;
    target.mTvDeviceNameCaption = null;
    target.mLvConnectedClientList = null;
    target.mBtnAllowDeny = null;
    target.mTvConnected = null;
    target.mTvNeighboring = null;
    target.mTvRecent = null;
    target.mTvAllowedBlocked = null;

    // Each listener captures target, so it is detached from its view so that a view outliving the
    // binding does not keep the screen reachable.
    connectedView.setOnClickListener(null);
    connectedView = null;
    allowDenyView.setOnClickListener(null);
    allowDenyView = null;
    neighboringView.setOnClickListener(null);
    neighboringView = null;
    recentView.setOnClickListener(null);
    recentView = null;
    allowedBlockedView.setOnClickListener(null);
    allowedBlockedView = null;
    addManuallyView.setOnClickListener(null);
    addManuallyView = null;
  }
}
