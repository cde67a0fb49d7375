/*
 * Turns one page of a PDF into a Drawable scaled to a requested size, and counts a file's pages.
 * renderPdfPage opens a PdfRenderer through the content resolver, opens the page, and hands it to
 * renderScaledPdfPage. That function sizes a bitmap with toScaledSize, draws the page, closes the
 * page, and rejects bitmaps over a megabyte limit. The page is closed before the renderer, which
 * is closed in a finally block. Open and render failures are logged or swallowed and come back as
 * null.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.annotation.VisibleForTesting
import coil3.size.Dimension.Pixels
import coil3.size.Size
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.pdf.PdfPageReference
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Decimal megabyte, so 8,000,000 bytes counts as 8.0 MB.
 */
private val BYTES_PER_MEGABYTE = (10.0).pow(6)

private val BITMAP_CONFIG = Bitmap.Config.ARGB_8888

@VisibleForTesting
@SuppressWarnings("LongParameterList")
internal fun Context.toScaledSize(
    requestedSize: Size,
    page: PdfRenderer.Page,
): Size {
    val (requestedWidth, requestedHeight) = requestedSize

    val size = when {
        // When both the width and height are known we scale to fit inside both.
        requestedWidth is Pixels && requestedHeight is Pixels -> {
            // For a 1000x2000 page and a 500x500 request, the multipliers are 0.5 and 0.25, and
            // the smaller wins, giving 250x500.
            val multiplier = min(
                requestedWidth.px / page.width.toFloat(),
                requestedHeight.px / page.height.toFloat(),
            )
            Size((page.width * multiplier).toInt(), (page.height * multiplier).toInt())
        }

        // When only the height is known use the aspect ratio to calculate the width...
        requestedHeight is Pixels -> {
            // For a 600x1200 page and a height of 800, the multiplier is about 0.667, so the width
            // is 400.
            val multiplier = requestedHeight.px / page.height.toFloat()

            Size((page.width * multiplier).toInt(), requestedHeight.px)
        }

        // When only the width is known use the aspect ratio to calculate the height...
        requestedWidth is Pixels -> {

            val multiplier = requestedWidth.px / page.width.toFloat()

            Size(requestedWidth.px, (page.height * multiplier).toInt())
        }

        // Otherwise, scale to the height of the screen.
        else -> {
            val screenHeightPixels = resources.displayMetrics.heightPixels

            val multiplier = screenHeightPixels / page.height.toFloat()

            // The height always equals the screen height, and the width follows the page's aspect
            // ratio.
            Size((page.width * multiplier).toInt(), screenHeightPixels)
        }
    }

    return size
}

private val LOGGER: Logger = Logger.getLogger("PdfRendererExt")
internal fun Uri.asPdfPageReference(pageNumber: Int): PdfPageReference {
    return PdfPageReference(uri = this, pageNumber = pageNumber)
}

internal fun Context.asPdfPageReference(
    file: File,
    pageNumber: Int,
): PdfPageReference? {
    // Null when getContentUri yields no Uri for the file.
    return this.getContentUri(file)?.let { PdfPageReference(uri = it, pageNumber = pageNumber) }
}

@SuppressWarnings("TooGenericExceptionCaught")
private fun openPdfRendererFromFile(file: File): PdfRenderer? {
    var fileDescriptor: ParcelFileDescriptor? = null
    try {
        // Once constructed, PdfRenderer owns the descriptor and closes it with itself, so only a
        // failed construction leaves it for the catch to close.
        fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        return PdfRenderer(fileDescriptor)
    } catch (e: Exception) {
        runCatching { fileDescriptor?.close() }
        return null
    }
}

@SuppressWarnings("TooGenericExceptionCaught")
private fun Context.openPdfRenderer(uri: Uri): PdfRenderer? {
    return try {
        // openFileDescriptor may return null, which passes through as a null renderer.
        contentResolver.openFileDescriptor(uri, "r")?.let {
            try {
                PdfRenderer(it)
            } catch (e: Exception) {
                // Closes the descriptor the failed renderer never took over, then rethrows so the
                // outer catch returns null.
                runCatching { it.close() }
                throw e
            }
        }
    } catch (e: Exception) {
        return null
    }
}

internal fun File.getPdfPageCount(): Int? {
    val renderer = openPdfRendererFromFile(this)
    renderer?.let {
        val totalPdfPages = it.pageCount
        // Closed right after reading the count, so callers are left with no open renderer.
        closePdfRenderer(renderer)
        return totalPdfPages
    }
    return null
}

@SuppressWarnings("TooGenericExceptionCaught")
private fun openPdfPage(
    renderer: PdfRenderer,
    pageNumber: Int,
): PdfRenderer.Page? {
    try {
        LOGGER.log(Level.INFO, "Opened page: $pageNumber")
        // PdfRenderer throws for an out-of-range index or when another page is still open, and
        // either case yields null.
        return renderer.openPage(pageNumber)
    } catch (e: Exception) {
        LOGGER.log(Level.WARNING, "Failed to open page: ${e.message}")
        return null
    }
}

@SuppressWarnings("TooGenericExceptionCaught")
private suspend fun renderScaledPdfPage(
    context: Context,
    page: PdfRenderer.Page,
    requestedSize: Size,
    maxFileSize: Int = 30,
): BitmapDrawable? {
    return withContext(Dispatchers.IO) {
        // Tells finally whether the page still needs closing, so it is closed once whether
        // rendering succeeds or throws.
        var pageOpen = true
        try {
            // Scale the bitmap to the requested size.
            val size = context.toScaledSize(requestedSize = requestedSize, page = page)

            // A zero dimension makes createBitmap throw, and the catch turns that into null.
            val bitmap = Bitmap.createBitmap(
                (size.width as? Pixels)?.px ?: 0,
                (size.height as? Pixels)?.px ?: 0,
                BITMAP_CONFIG,
            )
            // Render the PDF page onto the bitmap.
            runBlocking { page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY) }

            // Free up the page resources.
            LOGGER.log(Level.INFO, "Closed page: ${page.index}")
            closePage(page)
            pageOpen = false

            // ARGB_8888 uses four bytes per pixel, so 1000x2000 gives 8,000,000 bytes, or 8.0 MB,
            // which is under the default limit of 30.
            val fileSize = bitmap.allocationByteCount / BYTES_PER_MEGABYTE
            LOGGER.log(Level.INFO, "Bitmap fileSize: $fileSize MB")
            LOGGER.log(Level.INFO, "Bitmap resolution: ${bitmap.width}x${bitmap.height}")
            // A rejected bitmap goes through the catch below, so the caller gets null.
            if (fileSize > maxFileSize) {
                throw Exception("Generated bitmap too large: $fileSize MB")
            }

            BitmapDrawable(context.resources, bitmap)
        } catch (e: Exception) {
            LOGGER.log(Level.WARNING, e.message)
            null
        } finally {
            if (pageOpen) closePage(page)
        }
    }
}

@SuppressWarnings("TooGenericExceptionCaught")
private fun closePdfRenderer(renderer: PdfRenderer) {
    try {
        renderer.close()
    } catch (e: Exception) {
        LOGGER.log(Level.WARNING, "Failed to close PdfRenderer: ${e.message}")
    }
}

@SuppressWarnings("TooGenericExceptionCaught")
private fun closePage(page: PdfRenderer.Page) {
    try {
        page.close()
    } catch (e: Exception) {
        LOGGER.log(Level.WARNING, "Failed to close Page: ${e.message}")
    }
}

@SuppressWarnings("TooGenericExceptionCaught")
internal suspend fun Context.renderPdfPage(
    pdfPageReference: PdfPageReference,
    requestedSize: Size,
): Drawable? {
    return withContext(Dispatchers.IO) {
        val renderer = openPdfRenderer(pdfPageReference.uri) ?: return@withContext null
        try {
            // If the page fails to open, this returns null, and finally still closes the renderer.
            val page = openPdfPage(renderer = renderer, pageNumber = pdfPageReference.pageNumber) ?: return@withContext null
            // renderScaledPdfPage closes the page itself, so no page is open when finally closes
            // the renderer.
            renderScaledPdfPage(context = this@renderPdfPage, page, requestedSize)
        } finally {
            closePdfRenderer(renderer)
        }
    }
}
