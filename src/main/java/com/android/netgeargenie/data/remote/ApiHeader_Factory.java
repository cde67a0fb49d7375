/*
 * Creates ApiHeader for the injector by pulling the API key, content type and preference helper
 * from their providers. Each get() call builds a new ApiHeader, so keeping one shared instance is
 * left to whatever holds this factory. create wraps the three providers, and newInstance calls the
 * constructor with values that are already resolved.
 */
package com.android.netgeargenie.data.remote;

import com.android.netgeargenie.data.local.pref.AppPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_Factory implements Factory<ApiHeader> {
  /**
   * Both String providers have the same type, so their position in the constructor alone decides
   * which becomes the key and which the content type.
   */
  private final Provider<String> apiKeyProvider;

  private final Provider<String> contentTypeProvider;

  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  public ApiHeader_Factory(
      Provider<String> apiKeyProvider,
      Provider<String> contentTypeProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    this.apiKeyProvider = apiKeyProvider;
    this.contentTypeProvider = contentTypeProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  @Override
  public ApiHeader get() {
    // The providers are called in argument order, and each call can return a new value depending
    // on how that provider is scoped.
    return new ApiHeader(
        apiKeyProvider.get(), contentTypeProvider.get(), appPreferenceHelperProvider.get());
  }

  public static ApiHeader_Factory create(Provider<String> apiKeyProvider,
      Provider<String> contentTypeProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    return new ApiHeader_Factory(apiKeyProvider, contentTypeProvider, appPreferenceHelperProvider);
  }

  /** Proxies {@link ApiHeader#ApiHeader(String, String, AppPreferenceHelper)}. */
  public static ApiHeader newInstance(
      String apiKey, String contentType, AppPreferenceHelper appPreferenceHelper) {
    // Bypasses the providers entirely and uses the given values as they are.
    return new ApiHeader(apiKey, contentType, appPreferenceHelper);
  }
}
