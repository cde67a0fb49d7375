/*
 * Chooses a UI language from the device's default locale and returns a context whose resources use
 * it. onAttach narrows that language to the supported set, falling back to English. setLanguage
 * then applies it, on Android N and later through a new configuration context and on older
 * versions by updating the given context's resources in place. Both paths also change the
 * process-wide default locale.
 */
package com.torvilor.commonaccount.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.torvilor.commonaccount.CommonAccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class LanguageHelper {
    public static Context onAttach(Context context) {

        ArrayList<String> supportedLanguage = new ArrayList<>(Arrays.asList("en", "de", "es", "fr", "it", "ja", "ko", "zh-rCN", "zh-rTW", "zh"));

        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Fall back to English when the language is not built in or not in the configured list
        if(!supportedLanguage.contains(lang) || (CommonAccountManager.getInstance().getLisOfSupportedLanguage() != null && CommonAccountManager.getInstance().getLisOfSupportedLanguage().size()  > 0 && !CommonAccountManager.getInstance().getLisOfSupportedLanguage().contains(lang))) {
            // A null or empty configured list leaves only the built-in check; otherwise both lists
            // must contain the language. The country is kept, so a de_DE device whose configured
            // list lacks de gets en_DE.
            lang = "en";
        }
        return setLanguage(context, lang, country);
    }

    public static Context setLanguage(Context context, String lang, String country) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, lang, country);
        }

        return updateResourcesLegacy(context, lang, country);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String lang, String country) {

        Locale locale = new Locale(lang, country);

        Configuration configuration = context.getResources().getConfiguration();

        LocaleList localeList = new LocaleList(locale);
        // Sets the default for the whole process, not just the returned context.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);

        context = context.createConfigurationContext(configuration);

        return context;
    }

    private static Context updateResourcesLegacy(Context context, String lang, String country) {

        Locale locale = new Locale(lang, country);

        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        // Changes the given context's resources directly, which is why the same context is
        // returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }
}
