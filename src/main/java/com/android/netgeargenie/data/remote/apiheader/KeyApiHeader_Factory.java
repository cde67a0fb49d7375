/*
 * Dagger Factory that builds a KeyApiHeader each time get is called, taking two String providers.
 * The static create method wraps the providers in a factory, and newInstance builds a header
 * directly from plain values without any provider.
 */
package com.android.netgeargenie.data.remote.apiheader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyApiHeader_Factory implements Factory<KeyApiHeader> {
  private final Provider<String> apikeyProvider;

  private final Provider<String> acessTokenProvider;

  public KeyApiHeader_Factory(Provider<String> apikeyProvider, Provider<String> acessTokenProvider) {
    this.apikeyProvider = apikeyProvider;
    this.acessTokenProvider = acessTokenProvider;
  }

  @Override
  public KeyApiHeader get() {  
    // acessTokenProvider supplies both the second and third constructor arguments through two
    // separate get calls, and apikeyProvider supplies the first. Each call to get returns a new
    // instance, and nothing is cached.
    KeyApiHeader instance = new KeyApiHeader(apikeyProvider.get(), acessTokenProvider.get(), acessTokenProvider.get());
    
    return instance;
  }

  public static KeyApiHeader_Factory create(Provider<String> apikeyProvider, Provider<String> acessTokenProvider) {  
    return new KeyApiHeader_Factory(apikeyProvider, acessTokenProvider);
  }
  
  /**
   * Passes its three arguments straight through in the order apikey, token, contentType and calls
   * no provider.
   */
  public static KeyApiHeader newInstance(String apikey, String token, String contentType) {  
    return new KeyApiHeader(apikey, token, contentType);
  }
}
