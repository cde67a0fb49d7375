/*
 * Connects a WiredSettings screen to the views under a given root view, and routes clicks on eight
 * rows to target.onViewClicked. The constructor looks up each required id under source, casts it
 * to the expected widget type and stores it on the target. It also keeps a private reference to
 * every clickable view so that unbind can detach its listener later. Three views are only stored
 * and are not clickable, and the switches-count row is clickable but has no target field. unbind
 * clears the fields and listeners, and it works once: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class WiredSettings_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private WiredSettings target;

  /**
   * Clickable views are held here only so unbind can remove their listeners, including
   * switchesCountView, which no target field points to.
   */
  private View routingView;

  private View groupPortView;

  private View poeSchedulesView;

  private View switchesCountView;

  private View stpView;

  private View radiusConfView;

  private View lagView;

  private View vlanView;

  /**
   * Runs on the UI thread; if a required id is absent or has the wrong widget type, Utils throws,
   * and the quoted description string identifies the failing binding.
   */
  @UiThread
  public WiredSettings_ViewBinding(final WiredSettings target, View source) {
    this.target = target;

    View view;
    // Each clickable row follows the same steps: find the view, cast it into the target field,
    // remember it privately, and attach a listener. The debouncing listener drops rapid repeat
    // clicks, so a double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.mLlRouting, "field 'mLlRouting' and method 'onViewClicked'");
    target.mLlRouting = Utils.castView(view, R.id.mLlRouting, "field 'mLlRouting'", LinearLayout.class);
    routingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row forwards to the same handler with the clicked view, so onViewClicked must tell
        // the rows apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlan_ll, "field 'mLlVlan' and method 'onViewClicked'");
    target.mLlVlan = Utils.castView(view, R.id.vlan_ll, "field 'mLlVlan'", LinearLayout.class);
    vlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_port_ll, "field 'mLlGroupPort' and method 'onViewClicked'");
    target.mLlGroupPort = Utils.castView(view, R.id.group_port_ll, "field 'mLlGroupPort'", LinearLayout.class);
    groupPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lag_ll, "field 'mLlLag' and method 'onViewClicked'");
    target.mLlLag = Utils.castView(view, R.id.lag_ll, "field 'mLlLag'", LinearLayout.class);
    lagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlPoeSchedules, "field 'mLlPoeSchedules' and method 'onViewClicked'");
    target.mLlPoeSchedules = Utils.castView(view, R.id.mLlPoeSchedules, "field 'mLlPoeSchedules'", LinearLayout.class);
    poeSchedulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlSTP, "field 'mLlSTP' and method 'onViewClicked'");
    target.mLlSTP = Utils.castView(view, R.id.mLlSTP, "field 'mLlSTP'", LinearLayout.class);
    stpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRadiusConf, "field 'mLlRadiusConf' and method 'onViewClicked'");
    target.mLlRadiusConf = Utils.castView(view, R.id.mLlRadiusConf, "field 'mLlRadiusConf'", LinearLayout.class);
    radiusConfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are stored but get no listener; findRequiredViewAsType does the lookup and
    // the cast in one call.
    target.mTvSwitchCount = Utils.findRequiredViewAsType(source, R.id.switch_count_tv, "field 'mTvSwitchCount'", TextView.class);
    target.mIvArrowSwitches = Utils.findRequiredViewAsType(source, R.id.mIvArrowSwitches, "field 'mIvArrowSwitches'", ImageView.class);
    target.mLlWiredDevicesProgress = Utils.findRequiredViewAsType(source, R.id.wiredDevicesProgress, "field 'mLlWiredDevicesProgress'", LinearLayout.class);
    // Bound for clicks only: the description names no field, and the view is reachable only
    // through switchesCountView.
    view = Utils.findRequiredView(source, R.id.switches_count_ll, "method 'onViewClicked'");
    switchesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, then nulls the field before clearing anything, so a second unbind
    // fails at once instead of touching cleared state.
    WiredSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the screen's widget references so the screen no longer holds these views after
    // unbinding.
    target.mLlRouting = null;
    target.mLlVlan = null;
    target.mLlGroupPort = null;
    target.mLlLag = null;
    target.mLlPoeSchedules = null;
    target.mLlSTP = null;
    target.mLlRadiusConf = null;
    target.mTvSwitchCount = null;
    target.mIvArrowSwitches = null;
    target.mLlWiredDevicesProgress = null;

    // Listeners are removed from the views themselves because each anonymous listener captures
    // target; left attached, a view would keep the screen reachable.
    routingView.setOnClickListener(null);
    routingView = null;
    vlanView.setOnClickListener(null);
    vlanView = null;
    groupPortView.setOnClickListener(null);
    groupPortView = null;
    lagView.setOnClickListener(null);
    lagView = null;
    poeSchedulesView.setOnClickListener(null);
    poeSchedulesView = null;
    stpView.setOnClickListener(null);
    stpView = null;
    radiusConfView.setOnClickListener(null);
    radiusConfView = null;
    switchesCountView.setOnClickListener(null);
    switchesCountView = null;
  }
}
