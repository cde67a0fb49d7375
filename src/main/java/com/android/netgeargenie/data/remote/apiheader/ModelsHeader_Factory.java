/*
 * Dagger Factory for ModelsHeader. It keeps one Provider per constructor parameter and calls all
 * four on each get, so every call returns a new header with freshly provided values.
 */
package com.android.netgeargenie.data.remote.apiheader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelsHeader_Factory implements Factory<ModelsHeader> {
  /**
   * The providers are kept rather than their values, so each get call can see different strings if
   * a provider returns different results over time.
   */
  private final Provider<String> apikeyProvider;

  private final Provider<String> lastUpdatedTimeProvider;

  private final Provider<String> currentVerProvider;

  private final Provider<String> platformProvider;

  public ModelsHeader_Factory(Provider<String> apikeyProvider, Provider<String> lastUpdatedTimeProvider, Provider<String> currentVerProvider, Provider<String> platformProvider) {
    this.apikeyProvider = apikeyProvider;
    this.lastUpdatedTimeProvider = lastUpdatedTimeProvider;
    this.currentVerProvider = currentVerProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public ModelsHeader get() {  
    // Calls each provider once, in constructor order (apikey, lastUpdatedTime, currentVer,
    // platform), and returns a new ModelsHeader without caching it.
    ModelsHeader instance = new ModelsHeader(apikeyProvider.get(), lastUpdatedTimeProvider.get(), currentVerProvider.get(), platformProvider.get());
    
    return instance;
  }

  /**
   * Only wraps the four providers and does not call any of them yet.
   */
  public static ModelsHeader_Factory create(Provider<String> apikeyProvider, Provider<String> lastUpdatedTimeProvider, Provider<String> currentVerProvider, Provider<String> platformProvider) {  
    return new ModelsHeader_Factory(apikeyProvider, lastUpdatedTimeProvider, currentVerProvider, platformProvider);
  }
  
  /**
   * Builds a ModelsHeader directly from the given strings and does not use any provider.
   */
  public static ModelsHeader newInstance(String apikey, String lastUpdatedTime, String currentVer, String platform) {  
    return new ModelsHeader(apikey, lastUpdatedTime, currentVer, platform);
  }
}
