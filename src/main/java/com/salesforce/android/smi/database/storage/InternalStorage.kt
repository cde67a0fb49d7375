/*
 * Implements Storage on top of the app's databases: the authorization and device registration
 * stores are built once from the application context, and a conversation storage is made on demand
 * for each organization and developer name. Errors are sent to a handler held in
 * DatabaseSingleton, which onError replaces.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import com.salesforce.android.smi.database.AuthorizationStore
import com.salesforce.android.smi.database.ConversationStorage
import com.salesforce.android.smi.database.DeviceRegistrationStore
import com.salesforce.android.smi.database.Storage
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.DatabaseSingleton
import com.salesforce.android.smi.network.data.model.Device

class InternalStorage(context: Context) : Storage {
    private val appContext = context.applicationContext
    override val authorizationStore: AuthorizationStore = InternalAuthorizationStore.create(appContext)
    override val deviceRegistrationStore: DeviceRegistrationStore = InternalDeviceRegistrationStore.create(appContext, Device.getInstance(appContext))

    override fun onError(block: (String, Exception) -> Unit) {
        // Sets one shared handler, so only the last block passed in receives errors.
        DatabaseSingleton.onError = block
    }

    override suspend fun clear(clearAuthorization: Boolean) {
        try {
            CoreDatabase.getInstance(appContext).clear()
            // If clearing core data throws, authorization data is not cleared either.
            if (clearAuthorization) {
                AuthorizationDatabase.getInstance(appContext).clear()
            }
        } catch (e: Exception) {
            // The failure goes to the handler and is not rethrown to the caller of clear.
            DatabaseSingleton.onError("Failed to clear database", e)
        }
    }

    /**
     * Each call returns a new instance; none is cached here.
     */
    override fun conversationStorage(organizationId: String, developerName: String): ConversationStorage =
        InternalConversationStorage(appContext, organizationId, developerName)
}
