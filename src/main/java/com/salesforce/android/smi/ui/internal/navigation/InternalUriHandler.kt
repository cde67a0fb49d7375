/*
 * Opens links according to UrlDisplayMode. ExternalBrowser passes the link to the platform's
 * default UriHandler. InlineBrowser converts it to a java.net.URL and hands it to the
 * openCustomTab callback. Strings that URLUtils cannot parse as a URI skip both modes and go
 * straight to the default handler.
 */
package com.salesforce.android.smi.ui.internal.navigation

import androidx.compose.ui.platform.UriHandler
import com.salesforce.android.smi.common.internal.util.URLUtils
import com.salesforce.android.smi.ui.UrlDisplayMode
import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger

class InternalUriHandler(
    private val urlDisplayMode: UrlDisplayMode,
    private val defaultUriHandler: UriHandler,
    private val openCustomTab: (URL) -> Unit
) : UriHandler {

    private val logger = Logger.getLogger("InternalUriHandler")

    override fun openUri(uri: String) {
        val toUri = with(URLUtils) { uri.toUriOrNull }

        if (toUri != null) {
            try {
                logger.log(Level.INFO, "Opening link [${urlDisplayMode.name}]: $uri")

                when (urlDisplayMode) {
                    UrlDisplayMode.ExternalBrowser -> {
                        openWithDefaultHandler(toUri.toString())
                    }
                    UrlDisplayMode.InlineBrowser -> {
                        // A link that parses as a URI but cannot become a URL falls back to the
                        // default handler, even in inline mode.
                        val url = with(URLUtils) { toUri.toUrlOrNull }

                        if (url != null) {
                            logger.log(Level.INFO, "Opening link using inline browser")
                            openCustomTab(url)
                        } else {
                            openWithDefaultHandler(toUri.toString())
                        }
                    }
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "Failed to open link: ${e.message}")
            }
        } else {
            openWithDefaultHandler(uri)
        }
    }

    private fun openWithDefaultHandler(uri: String) {
        logger.log(Level.INFO, "Opening link using default handler")
        defaultUriHandler.openUri(uri)
    }

    companion object
}
