package com.android.netgeargenie.di;

import android.app.Activity;
import android.content.Context;

import dagger.Binds;
import dagger.Module;

/**@This module binds the activity
 *
 */
@Module
public interface ActivityModule {

    /**@Valid for activity only
     *
     */
    @Binds
    Context provideContext(Activity activity);
}
