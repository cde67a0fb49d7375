package com.android.netgeargenie.wifi.captivefacebook;

import com.android.netgeargenie.data.DataManager;

/** Sets the screen's own injected fields (the BaseActivity ones go through BaseActivity_MembersInjector). */
public final class CaptiveFacebookConfigureActivity_MembersInjector {
  private CaptiveFacebookConfigureActivity_MembersInjector() {}

  public static void injectViewModel(CaptiveFacebookConfigureActivity instance, CaptiveFacebookViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectDataManager(CaptiveFacebookConfigureActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
