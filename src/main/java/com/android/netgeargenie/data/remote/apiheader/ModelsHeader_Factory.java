package com.android.netgeargenie.data.remote.apiheader;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ModelsHeader. get() creates a new instance on every call, with no caching.
 */
public final class ModelsHeader_Factory implements Factory<ModelsHeader> {
  private final Provider<String> lastUpdatedTimeProvider;

  private final Provider<String> currentVerProvider;

  public ModelsHeader_Factory(Provider<String> lastUpdatedTimeProvider, Provider<String> currentVerProvider) {
    this.lastUpdatedTimeProvider = lastUpdatedTimeProvider;
    this.currentVerProvider = currentVerProvider;
  }

  @Override
  public ModelsHeader get() {  
    ModelsHeader instance = new ModelsHeader(lastUpdatedTimeProvider.get(), currentVerProvider.get(), currentVerProvider.get(), currentVerProvider.get());
    
    return instance;
  }

  public static ModelsHeader_Factory create(Provider<String> lastUpdatedTimeProvider, Provider<String> currentVerProvider) {  
    return new ModelsHeader_Factory(lastUpdatedTimeProvider, currentVerProvider);
  }
  
  /**
   * Ignores the providers and takes all four values in ModelsHeader's constructor order: apikey,
   * lastUpdatedTime, currentVer, platform.
   */
  public static ModelsHeader newInstance(String apikey, String lastUpdatedTime, String currentVer, String platform) {  
    return new ModelsHeader(apikey, lastUpdatedTime, currentVer, platform);
  }
}
