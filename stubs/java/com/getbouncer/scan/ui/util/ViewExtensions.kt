// Stand-in for Bouncer's scan-ui view helper (not served by any registry here).
package com.getbouncer.scan.ui.util

import android.view.View

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
