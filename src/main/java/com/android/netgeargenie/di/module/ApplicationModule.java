package com.android.netgeargenie.di.module;

import android.content.Context;

import com.android.netgeargenie.di.customannotations.ApiKey;
import com.android.netgeargenie.di.customannotations.ContentTypeJson;
import com.android.netgeargenie.di.customannotations.PreferenceInfo;
import com.android.netgeargenie.ihelper.JSON_APIkeyHelper;
import com.android.netgeargenie.utils.ConfigUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is a Dagger module. In this module, we create the {@link SchedulerProvider} that provides
 * the observable schedulers of RxJava, along with other application-wide values.
 */
@dagger.Module
public abstract class ApplicationModule {


    @PreferenceInfo
    @Provides
    static String prefName() {
        return "NETGEAR_INSIGHT_APP_PREFERENCE";
    }

    @Provides
    @Singleton
    static SchedulerProvider schedulerProvider() {
        return new AppSchedulerProvider();
    }


    @Provides
    @Singleton
    static CommonAccountManager provideCommonAccountManager(Context context) {
        // Configuration happens on the process-wide getInstance(), so the object returned below is
        // the same one other code can reach directly. @Singleton keeps this setup to one run per
        // component.
        // The URLs come from the settings "account.api.url" / "account.web.url" (system properties).
        CommonAccountManager.getInstance().initialize(context, ConfigUtils.decode(ConfigUtils.gXDFAK()), System.getProperty("account.api.url", "https://api.vendor.example/api/v2/"),
                "PROD", "", "", System.getProperty("account.web.url", "https://accounts.vendor.example/"), new EmptyTransitionTracker());
        // Whitespace around the decoded id is trimmed before it is set.
        CommonAccountManager.getInstance().setOcClientId(ConfigUtils.decode(ConfigUtils.gOCID()).trim());
        CommonAccountManager.getInstance().setIsWebViewDebug(NetgearUtils.ISDEBUGGING);
        return CommonAccountManager.getInstance();
    }

    @ApiKey
    @Provides
    static String apiKey() {

        return JSON_APIkeyHelper.WEBSERVICE_API_HEADER_KEY_VALUE;
    }

    @ContentTypeJson
    @Provides
    static String jsonContentType() {
        return "application/json";
    }

}
