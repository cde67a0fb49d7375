package com.android.netgeargenie.di.customannotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**Custom annotation type type for content-type,used to pass specific object
 *
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentTypeJson {
}
