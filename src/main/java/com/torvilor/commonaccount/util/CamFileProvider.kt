/*
 * Subclasses FileProvider unchanged so the app has a distinct provider class.
 */
package com.torvilor.commonaccount.util

import androidx.core.content.FileProvider

class CamFileProvider : FileProvider()
