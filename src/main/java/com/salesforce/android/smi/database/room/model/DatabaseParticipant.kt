/*
 * Room entity describing a conversation participant by subject, role, display name and whether it
 * is local.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Entity

@Entity
internal data class DatabaseParticipant(
    val subject: String,
    val isLocal: Boolean,
    val app: String? = "iamessage",
    val role: String?,
    val context: String? = "",
    val displayName: String
)
