/*
 * Pairs a PDF Uri with a page number for the fetcher.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.net.Uri

internal data class PdfPageReference(
    val uri: Uri,
    val pageNumber: Int
)
