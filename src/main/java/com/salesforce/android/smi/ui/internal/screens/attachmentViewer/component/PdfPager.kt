package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asPdfPageReference
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getPdfPageCount
import java.io.File

@Composable
internal fun PdfPager(
    modifier: Modifier = Modifier,
    file: File,
    onProgress: (Float) -> Unit = { },
    onError: () -> Unit = { },
    contentDescription: String? = null,
) {
    // One flag serves every page, so a zoom other than 1 on any page locks scrolling for the
    // whole pager until a page reports 1.
    val scrollEnabled = remember { mutableStateOf(true) }
    // A null page count is treated as zero, so nothing is drawn and onError is called.
    val pageCount = file.getPdfPageCount() ?: run {
        LaunchedEffect(file) { onError() }
        0
    }
    if (pageCount > 0) {
        val pagerState = rememberPagerState { pageCount }
        VerticalPager(
            state = pagerState,
            modifier = modifier.background(Color.White),
            userScrollEnabled = scrollEnabled.value
        ) { page ->
            PdfPage(
                file = file,
                page = page,
                onProgress = {
                    // Scrolling is only enabled while the page is not zoomed
                    scrollEnabled.value = it == 1F
                    onProgress(it)
                },
                onError = onError,
                contentDescription = contentDescription?.let { "$it - $page" }
            )
        }
    }
}

/**
 * Each page fills the pager and renders a reference to its own page index of the same file.
 */
@Composable
private fun PdfPage(
    file: File,
    page: Int,
    onProgress: (Float) -> Unit,
    onError: () -> Unit,
    contentDescription: String? = null,
) {
    val context = LocalContext.current
    AttachmentViewport(
        modifier = Modifier.fillMaxSize(),
        attachment = context.asPdfPageReference(file, page),
        onZoomChanged = onProgress,
        onClick = { },
        description = contentDescription
    )
}
