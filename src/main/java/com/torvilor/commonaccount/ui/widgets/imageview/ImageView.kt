/*
 * Wraps Compose Image with no content description, so accessibility services skip it; its size and
 * placement come only from modifier.
 */
package com.torvilor.commonaccount.ui.widgets.imageview

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** A decorative image. */
@Composable
fun ImageView(resource: Painter, modifier: Modifier = Modifier) {
    Image(painter = resource, contentDescription = null, modifier = modifier)
}
