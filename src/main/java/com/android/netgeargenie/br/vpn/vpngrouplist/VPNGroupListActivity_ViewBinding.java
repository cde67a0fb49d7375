/*
 * Binds views from VPNGroupListActivity's layout into the activity's fields and wires four click
 * targets. The constructor looks up each view by id under a root view, stores it in the target,
 * and keeps the clickable views in its own fields. unbind later nulls the target fields and
 * detaches those listeners. One binding serves one bind/unbind cycle, because unbind clears the
 * target and a second call throws.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class VPNGroupListActivity_ViewBinding implements Unbinder {
  private VPNGroupListActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btnLLearnMoreView;

  private View mTvAddView;

  private View mIvBannerArrowView;

  private View mIvHideBannerView;

  @UiThread
  public VPNGroupListActivity_ViewBinding(VPNGroupListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPNGroupListActivity_ViewBinding(final VPNGroupListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view is not of the given class.
    target.llListViewParent = Utils.findRequiredViewAsType(source, R.id.llListViewParent, "field 'llListViewParent'", LinearLayout.class);
    target.llBlankViewParent = Utils.findRequiredViewAsType(source, R.id.llBlankViewParent, "field 'llBlankViewParent'", LinearLayout.class);
    target.mRvVPnGraphs = Utils.findRequiredViewAsType(source, R.id.mRvVPnGraphs, "field 'mRvVPnGraphs'", RecyclerView.class);
    target.mSwipeToRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeToRefresh, "field 'mSwipeToRefresh'", SwipeRefreshLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", CustomTextView.class);
    // Found as a plain View first, so the same reference can receive both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnLLearnMore, "field 'btnLLearnMore' and method 'onClick'");
    target.btnLLearnMore = Utils.castView(view, R.id.btnLLearnMore, "field 'btnLLearnMore'", CustomTextView.class);
    btnLLearnMoreView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still pending, then
    // forwards the tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMsgBanner = Utils.findRequiredViewAsType(source, R.id.llMsgBanner, "field 'llMsgBanner'", LinearLayout.class);
    // mTvAdd routes to onViewClicked; the other three views share onClick and must be told apart
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.mTvAdd, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.mTvAdd, "field 'mTvAdd'", CustomTextView.class);
    mTvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBannerRetrive = Utils.findRequiredViewAsType(source, R.id.mLlBannerRetrive, "field 'mLlBannerRetrive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvBannerArrow, "field 'mIvBannerArrow' and method 'onClick'");
    target.mIvBannerArrow = Utils.castView(view, R.id.mIvBannerArrow, "field 'mIvBannerArrow'", ImageView.class);
    mIvBannerArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.mIvHideBanner, "method 'onClick'");
    mIvHideBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VPNGroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llListViewParent = null;
    target.llBlankViewParent = null;
    target.mRvVPnGraphs = null;
    target.mSwipeToRefresh = null;
    target.tvMsg = null;
    target.btnLLearnMore = null;
    target.llMsgBanner = null;
    target.mTvAdd = null;
    target.mLlBannerRetrive = null;
    target.mIvBannerArrow = null;

    // Listeners are cleared so the views stop holding the activity through the anonymous listener
    // objects.
    btnLLearnMoreView.setOnClickListener(null);
    btnLLearnMoreView = null;
    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
    mIvBannerArrowView.setOnClickListener(null);
    mIvBannerArrowView = null;
    mIvHideBannerView.setOnClickListener(null);
    mIvHideBannerView = null;
  }
}
