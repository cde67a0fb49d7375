package com.salesforce.android.smi.database.storage

import android.content.Context

import com.salesforce.android.smi.database.DeviceRegistrationStore
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.dao.NotificationTokenDao
import com.salesforce.android.smi.database.room.model.DatabaseNotificationToken
import com.salesforce.android.smi.network.data.model.Device
import com.salesforce.android.smi.network.data.model.DeviceRegistrationStatus
import com.salesforce.android.smi.network.data.model.InstallBuild

internal class InternalDeviceRegistrationStore private constructor(
    private val context: Context,
    private val device: Device
) : DeviceRegistrationStore {

    companion object {
        /**
         * Held in the companion, so every instance shares one cached token for the whole process.
         */
        internal var databaseNotificationTokenCache: DatabaseNotificationToken? = null
        fun create(context: Context, device: Device): InternalDeviceRegistrationStore {
            return InternalDeviceRegistrationStore(context, device)
        }
    }

    /**
     * Load the token from the database, or create and save a new unregistered one.
     *
     * @return the stored or newly created token
     */
    private suspend fun loadOrCreateToken(): DatabaseNotificationToken {
        val token = getNotificationTokenDao()?.read()
        if (token != null) {
            databaseNotificationTokenCache = token
            return token
        } else {
            // Database read hasn't found the token, force save a new unregistered one.
            val createdToken = DatabaseNotificationToken(
                deviceId = device.deviceId,
                deviceToken = saveUnregistered(force = true)
            )
            databaseNotificationTokenCache = createdToken
            return createdToken
        }
    }

    private fun getDatabase(): CoreDatabase {
        return CoreDatabase.getInstance(context)
    }

    private fun getNotificationTokenDao(): NotificationTokenDao? {
        return try {
            getDatabase().notificationTokenDao()
        } catch (exception: Exception) {
            null // database could not be opened, return null
        }
    }

    private suspend fun readWithCache(status: DeviceRegistrationStatus?): DatabaseNotificationToken? {
        // The database is read only on a cache miss; after that, the cached copy is used until
        // delete() clears it.
        val token = databaseNotificationTokenCache ?: loadOrCreateToken()
        // A status mismatch hides the token only while its capabilities version equals the current
        // build's; a token with an older version is returned whatever its status.
        return when {
            // Status is null we just return the token
            status == null -> token
            // Same capabilities version but a different status
            token.capabilitiesVersion == InstallBuild.capabilitiesVersion && token.status != status -> null
            // Otherwise return the token
            else -> token
        }
    }

    private suspend fun saveIfChanged(databaseNotificationToken: DatabaseNotificationToken): String? {
        // Save if it has changed
        val existingToken = loadOrCreateToken()
        // Only deviceToken and deviceId are compared; a differing status or capabilities version
        // alone does not trigger a save.
        return if (existingToken.deviceToken == databaseNotificationToken.deviceToken &&
            existingToken.deviceId == databaseNotificationToken.deviceId
        ) {
            // unchanged, so just return the DeviceToken
            databaseNotificationToken.deviceToken
        } else {
            saveOrThrow(databaseNotificationToken)
        }
    }

    private suspend fun saveOrThrow(databaseNotificationToken: DatabaseNotificationToken): String? {
        // Insert to room and check if it has been saved to database
        val rowId = getNotificationTokenDao()?.save(databaseNotificationToken)
        // Room reports a failed insert as -1. When the DAO cannot be opened, rowId is null, so
        // nothing throws and the cache is still updated.
        if (rowId == -1L) {
            throw Exception("Unknown error occurred saving FCM token")
        }
        // result was successful, so update cache and return the notification token
        databaseNotificationTokenCache = databaseNotificationToken
        return databaseNotificationToken.deviceToken
    }

    /**
     * Clear all data.
     *
     * @return number of deleted records, or -1 if the database is unavailable
     */
    override suspend fun delete(): Int {
        // The cache is cleared even when the database could not be opened and -1 is returned.
        val deleteCount = getNotificationTokenDao()?.delete() ?: -1
        databaseNotificationTokenCache = null
        return deleteCount
    }

    /**
     * Retrieves the previously saved notification token.
     *
     * @param  id
     * @returns DeviceToken
     * @throws Exception
     */
    override suspend fun read(id: String): String? {
        return readWithCache(null)?.deviceToken
    }

    /**
     * Retrieves the previously saved notification token that has not been registered.
     *
     * @returns DeviceToken
     * @throws Exception
     */
    override suspend fun readUnregistered(): String? {
        return readWithCache(DeviceRegistrationStatus.Unregistered)?.deviceToken
    }

    /**
     * Saves the notification token that has not been registered.
     *
     * @param token a FCM token
     * @param force
     * @returns DeviceToken (a FCM token)
     */
    override suspend fun saveUnregistered(token: String, force: Boolean): String? {
        val databaseNotificationToken = DatabaseNotificationToken(
            deviceId = device.deviceId,
            deviceToken = token
        )
        return if (force) {
            saveOrThrow(databaseNotificationToken)
        } else {
            saveIfChanged(databaseNotificationToken)
        }
    }

    /**
     * Updates the capabilities version.
     */
    override suspend fun updateCapabilityVersion(): String? {
        // The DAO update bypasses the cache, so the token is re-read below to refresh it. If the
        // database is unavailable, a new unregistered token is created instead.
        getNotificationTokenDao()?.updateCapabilityVersion(InstallBuild.capabilitiesVersion)
        return loadOrCreateToken().deviceToken
    }

    /**
     * Updates status register
     */
    override suspend fun updateStatusRegistered(): String? {
        // Same re-read as in updateCapabilityVersion so the cache reflects the new status.
        getNotificationTokenDao()?.updateStatus(DeviceRegistrationStatus.Registered)
        return loadOrCreateToken().deviceToken
    }
}
