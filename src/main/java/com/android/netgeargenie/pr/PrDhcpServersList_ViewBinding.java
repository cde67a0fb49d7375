/*
 * Connects the DHCP server list screen to its layout. The constructor looks up the expandable list
 * and the no-servers text by id in a root view, which defaults to the window's decor view, and
 * stores them in the target's fields. unbind clears both fields and the target, and throws if
 * called a second time.
 */
package com.android.netgeargenie.pr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.view.components.CustomTextView;

public class PrDhcpServersList_ViewBinding implements Unbinder {
  private PrDhcpServersList target;

  @UiThread
  public PrDhcpServersList_ViewBinding(PrDhcpServersList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrDhcpServersList_ViewBinding(PrDhcpServersList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root or the view is of another class.
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mExpandableListView'", AnimatedExpandableListView.class);
    target.mtvNoServersFound = Utils.findRequiredViewAsType(source, R.id.mtvNoServersFound, "field 'mtvNoServersFound'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrDhcpServersList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandableListView = null;
    target.mtvNoServersFound = null;
  }
}
