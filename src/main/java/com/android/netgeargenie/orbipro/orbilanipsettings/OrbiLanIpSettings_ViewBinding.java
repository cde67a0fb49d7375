/*
 * Connects the save button and the two add-reservation views in an inflated layout to
 * OrbiLanIpSettings.onClick. It keeps the three views so that unbind can detach their listeners
 * and release the fragment.
 */
package com.android.netgeargenie.orbipro.orbilanipsettings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public final class OrbiLanIpSettings_ViewBinding implements Unbinder {
  private OrbiLanIpSettings target;

  private View lanIpSaveBtnView;

  private View addReservationView;

  private View addViaClientsView;

  @UiThread
  public OrbiLanIpSettings_ViewBinding(final OrbiLanIpSettings target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The description string names
    // the method that needed the view.
    view = Utils.findRequiredView(source, R.id.lanIpSaveBtn, "method 'onClick'");
    lanIpSaveBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddReservation, "method 'onClick'");
    addReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddViaClients, "method 'onClick'");
    addViaClientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException. Clearing the listeners stops the views from
    // holding a reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    lanIpSaveBtnView.setOnClickListener(null);
    lanIpSaveBtnView = null;
    addReservationView.setOnClickListener(null);
    addReservationView = null;
    addViaClientsView.setOnClickListener(null);
    addViaClientsView = null;
  }
}
