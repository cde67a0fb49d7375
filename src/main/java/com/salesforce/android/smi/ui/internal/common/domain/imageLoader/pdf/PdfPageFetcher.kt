/*
 * Coil fetcher that turns a PdfPageReference into an image. The Factory builds one fetcher per
 * request, and fetch renders the page at the request's size through renderPdfPage, then wraps the
 * bitmap as a sampled, disk-sourced image result.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.Options
import com.salesforce.android.smi.ui.internal.common.domain.extensions.renderPdfPage

internal class PdfPageFetcher(
    private val page: PdfPageReference,
    private val options: Options,
) : Fetcher {
    override suspend fun fetch(): FetchResult? {
        // A null render result makes fetch return null instead of an image result.
        return options.context.renderPdfPage(page, options.size)?.run {
            ImageFetchResult(
                image = asImage(),
                isSampled = true,
                dataSource = DataSource.DISK
            )
        }
    }

    companion object Factory : Fetcher.Factory<PdfPageReference> {
        override fun create(data: PdfPageReference, options: Options, imageLoader: ImageLoader): Fetcher {
            return PdfPageFetcher(data, options)
        }
    }
}
