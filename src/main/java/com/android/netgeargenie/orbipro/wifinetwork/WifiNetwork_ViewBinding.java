/*
 * Binds the views of a WifiNetwork screen to its fields and click handlers, and later releases
 * them. The constructor looks up each required view in the source hierarchy and assigns eight of
 * them to the target's fields. It also attaches click listeners to three container views, and all
 * three forward to the target's onViewClicked. Those three views are kept in this object's own
 * fields so that unbind can detach their listeners. unbind may run only once after construction; a
 * second call throws.
 */
package com.android.netgeargenie.orbipro.wifinetwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class WifiNetwork_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here means the bindings have already been released.
   */
  private WifiNetwork target;

  /**
   * Held only so unbind can remove the listener installed on it; the two view fields below serve
   * the same purpose.
   */
  private View orbiView;

  private View wifiClientsView;

  private View airBridgeGroupsView;

  @UiThread
  public WifiNetwork_ViewBinding(WifiNetwork target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, so a layout mismatch fails here at bind time rather than as a later null.
    target.mRvWifiNw = Utils.findRequiredViewAsType(source, R.id.mRvWifiNw, "field 'mRvWifiNw'", RecyclerView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.mRlProgress, "field 'mRlProgress'", RelativeLayout.class);
    target.mLlNwLevelOrbiSection = Utils.findRequiredViewAsType(source, R.id.mLlNwLevelOrbiSection, "field 'mLlNwLevelOrbiSection'", LinearLayout.class);
    target.mTvCountOrbi = Utils.findRequiredViewAsType(source, R.id.mTvCountOrbi, "field 'mTvCountOrbi'", CustomTextView.class);
    target.mClientsProgress = Utils.findRequiredViewAsType(source, R.id.clientsProgress, "field 'mClientsProgress'", RelativeLayout.class);
    target.mTvCountWifiCli = Utils.findRequiredViewAsType(source, R.id.mTvCountWifiCli, "field 'mTvCountWifiCli'", CustomTextView.class);
    target.mIvArrowWifiClients = Utils.findRequiredViewAsType(source, R.id.mIvArrowWifiClients, "field 'mIvArrowWifiClients'", ImageView.class);
    target.mIvArrowOrbi = Utils.findRequiredViewAsType(source, R.id.mIvArrowOrbi, "field 'mIvArrowOrbi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLlOrbi, "method 'onViewClicked'");
    orbiView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, which has to tell them apart by the clicked
        // view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlWifiClients, "method 'onViewClicked'");
    wifiClientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlAirBridgeGroups, "method 'onViewClicked'");
    airBridgeGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiNetwork target = this.target;
    // Reading the field into a local and nulling it first makes any repeated unbind hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvWifiNw = null;
    target.mRlProgress = null;
    target.mLlNwLevelOrbiSection = null;
    target.mTvCountOrbi = null;
    target.mClientsProgress = null;
    target.mTvCountWifiCli = null;
    target.mIvArrowWifiClients = null;
    target.mIvArrowOrbi = null;

    // The listeners are removed before the references are dropped; otherwise these views would
    // keep calling the released target's handler.
    orbiView.setOnClickListener(null);
    orbiView = null;
    wifiClientsView.setOnClickListener(null);
    wifiClientsView = null;
    airBridgeGroupsView.setOnClickListener(null);
    airBridgeGroupsView = null;
  }
}
