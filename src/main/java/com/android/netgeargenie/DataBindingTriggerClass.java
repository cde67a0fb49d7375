/*
 * Empty class that only carries the annotation for data-binding build information.
 */
package com.android.netgeargenie;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
