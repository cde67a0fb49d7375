/*
 * Implements ButterKnife's Unbinder for BrHealthFragment. It finds the required ViewPager by id
 * when built and sets it back to null on unbind. A second unbind throws IllegalStateException
 * because target has already been cleared.
 */
package com.android.netgeargenie.br.health;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class BrHealthFragment_ViewBinding implements Unbinder {
  private BrHealthFragment target;

  @UiThread
  public BrHealthFragment_ViewBinding(BrHealthFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrHealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
