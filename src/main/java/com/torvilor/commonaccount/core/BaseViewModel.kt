/*
 * Base class for view models, each built with a CommonAccountManager that it keeps privately.
 */
package com.torvilor.commonaccount.core

import androidx.lifecycle.ViewModel
import com.torvilor.commonaccount.CommonAccountManager

abstract class BaseViewModel constructor(private val cam: CommonAccountManager) : ViewModel()
