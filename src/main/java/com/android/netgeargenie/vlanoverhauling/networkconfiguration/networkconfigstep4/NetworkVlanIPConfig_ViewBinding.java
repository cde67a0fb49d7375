/*
 * Connects the NetworkVlanIPConfig screen to its layout views. The constructor finds each required
 * view by id and casts it into the target's field. For the three choice images and the next
 * button, it also keeps the raw view and installs a debouncing click listener that forwards to
 * target.onViewClicked. The device RecyclerView is only looked up and gets no listener. unbind
 * reverses all of this exactly once: it clears the target fields, detaches the listeners and drops
 * the stored views.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;

public class NetworkVlanIPConfig_ViewBinding implements Unbinder {
  private NetworkVlanIPConfig target;

  private View mIvDhcpView;

  private View mIvStaticView;

  private View mIvNoneView;

  private View vlanIPNextBtnView;

  @UiThread
  public NetworkVlanIPConfig_ViewBinding(NetworkVlanIPConfig target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the description
    // string is what that error shows, naming the field and the click handler.
    view = Utils.findRequiredView(source, R.id.mIvDhcp, "field 'mIvDhcp' and method 'onViewClicked'");
    target.mIvDhcp = Utils.castView(view, R.id.mIvDhcp, "field 'mIvDhcp'", ImageView.class);
    // The untyped view is kept here so unbind can still remove its listener after the target's
    // field has been nulled.
    mIvDhcpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvStatic, "field 'mIvStatic' and method 'onViewClicked'");
    target.mIvStatic = Utils.castView(view, R.id.mIvStatic, "field 'mIvStatic'", ImageView.class);
    mIvStaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvNone, "field 'mIvNone' and method 'onViewClicked'");
    target.mIvNone = Utils.castView(view, R.id.mIvNone, "field 'mIvNone'", ImageView.class);
    mIvNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vlanIPNextBtn, "field 'vlanIPNextBtn' and method 'onViewClicked'");
    target.vlanIPNextBtn = Utils.castView(view, R.id.vlanIPNextBtn, "field 'vlanIPNextBtn'", CustomButton.class);
    vlanIPNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.mRvDeviceList, "field 'mRvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkVlanIPConfig target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDhcp = null;
    target.mIvStatic = null;
    target.mIvNone = null;
    target.vlanIPNextBtn = null;
    target.mRvDeviceList = null;

    // Each anonymous listener holds the target, so the listener is removed to keep the view from
    // keeping the screen reachable.
    mIvDhcpView.setOnClickListener(null);
    mIvDhcpView = null;
    mIvStaticView.setOnClickListener(null);
    mIvStaticView = null;
    mIvNoneView.setOnClickListener(null);
    mIvNoneView = null;
    vlanIPNextBtnView.setOnClickListener(null);
    vlanIPNextBtnView = null;
  }
}
