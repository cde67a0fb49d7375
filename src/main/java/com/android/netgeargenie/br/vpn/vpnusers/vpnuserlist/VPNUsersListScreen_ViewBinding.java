/*
 * Binds the list screen's views by id within a root view, sends taps on three controls to the
 * screen's onClick, and releases all of them in unbind. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content must already be set when it runs.
 * Click targets are kept in their own fields so unbind can detach their listeners, and a second
 * unbind throws.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;

@SuppressWarnings("ClassNameDiffersFromFileName")
public class VPNUsersListScreen_ViewBinding implements Unbinder {
  private VPNUsersListScreen target;

  /**
   * Each ...ClickView field holds a view whose listener unbind must clear; only the three views
   * wired to onClick have one.
   */
  private View btnLLearnMoreClickView;

  private View mIvBannerArrowClickView;

  private View mIvHideBannerClickView;

  @UiThread
  public VPNUsersListScreen_ViewBinding(VPNUsersListScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPNUsersListScreen_ViewBinding(final VPNUsersListScreen target, View source) {
    this.target = target;

    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.mRecyclerList, "field 'mRecyclerList'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", CustomTextInputEditText.class);
    target.mtvNoUserFound = Utils.findRequiredViewAsType(source, R.id.mtvNoUserFound, "field 'mtvNoUserFound'", CustomTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", CustomTextView.class);
    // The description names both the field and the method, so the error for a missing view
    // mentions both uses.
    View view = Utils.findRequiredView(source, R.id.btnLLearnMore, "field 'btnLLearnMore' and method 'onClick'");
    target.btnLLearnMore = Utils.castView(view, R.id.btnLLearnMore, "field 'btnLLearnMore'", CustomTextView.class);
    btnLLearnMoreClickView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // double tap calls onClick once, and the tapped view is passed to the screen's single onClick
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMsgBanner = Utils.findRequiredViewAsType(source, R.id.llMsgBanner, "field 'llMsgBanner'", LinearLayout.class);
    target.mLlBannerRetrive = Utils.findRequiredViewAsType(source, R.id.mLlBannerRetrive, "field 'mLlBannerRetrive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvBannerArrow, "field 'mIvBannerArrow' and method 'onClick'");
    target.mIvBannerArrow = Utils.castView(view, R.id.mIvBannerArrow, "field 'mIvBannerArrow'", ImageView.class);
    mIvBannerArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Hide-banner only needs a click handler, so no screen field is set for it and only its
    // listener view is kept.
    view = Utils.findRequiredView(source, R.id.mIvHideBanner, "method 'onClick'");
    mIvHideBannerClickView = view;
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
    VPNUsersListScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the screen's references to its views.
    target.mRecyclerList = null;
    target.mEtSearch = null;
    target.mtvNoUserFound = null;
    target.tvMsg = null;
    target.btnLLearnMore = null;
    target.llMsgBanner = null;
    target.mLlBannerRetrive = null;
    target.mIvBannerArrow = null;

    // Removing the listeners stops the views from holding the screen through the captured target
    // after unbinding.
    btnLLearnMoreClickView.setOnClickListener(null);
    btnLLearnMoreClickView = null;
    mIvBannerArrowClickView.setOnClickListener(null);
    mIvBannerArrowClickView = null;
    mIvHideBannerClickView.setOnClickListener(null);
    mIvHideBannerClickView = null;
  }
}
