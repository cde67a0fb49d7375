/*
 * Wraps a participant so Room embeds its columns directly into query results.
 */
package com.salesforce.android.smi.database.room.model

import androidx.room.Embedded

internal data class DatabaseParticipantWithRelated(
    @Embedded val participant: DatabaseParticipant
)
