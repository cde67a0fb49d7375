/*
 * Exposes the UI client that a messaging setup hands to its callers.
 */
package netgear.support.com.support_sdk.chat

import com.salesforce.android.smi.ui.UIClient

internal interface MessagingClients {
    val uiClient: UIClient
}
