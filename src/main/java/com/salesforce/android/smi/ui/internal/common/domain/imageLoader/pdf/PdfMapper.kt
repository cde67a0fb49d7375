/*
 * Coil mapper run before fetching: a Uri whose MIME type, as resolved through the request's
 * context, is PDF becomes a page reference, and any other Uri is returned unchanged.
 */
package com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf

import android.net.Uri
import coil3.map.Mapper
import coil3.request.Options
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asPdfPageReference
import com.salesforce.android.smi.ui.internal.common.domain.extensions.mimeTypeOf

internal object PdfMapper : Mapper<Uri, Any> {
    override fun map(data: Uri, options: Options): Any {
        return if (options.context.mimeTypeOf(data) == FileAsset.PdfAsset.PdfMimeType.PDF.value) {
            // Only page 0 is ever requested here, so no other page of a PDF is produced by this
            // mapper.
            data.asPdfPageReference(0)
        } else {
            data
        }
    }
}
