/*
 * Keeps one shared UIClient and builds a new one through InternalUIClient.create when the
 * requiresNewInstance check finds the current value unequal to the new configuration.
 */
package com.salesforce.android.smi.ui.internal

import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIClientFactory
import com.salesforce.android.smi.ui.UIConfiguration

internal object InternalUIClientFactory :
    SingletonHolder<UIClient, UIConfiguration>(
        creator = { InternalUIClient.create(it) },
        requiresNewInstance = { current, newArg ->
            current != newArg
        }
    ),
    UIClientFactory {

    // Serialises calls on this object, so concurrent calls cannot interleave the equality check
    // and creation.
    @Synchronized
    override fun create(configuration: UIConfiguration): UIClient {
        return getIdempotentInstance(configuration)
    }

    override fun destroy() {
        destroyInstance()
    }

    // Nullable, since no client may be held.
    override fun instance(): UIClient? {
        return getInstance()
    }
}
