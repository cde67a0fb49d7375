/*
 * Loads a participant-change row with the participant whose parentUnitId equals its unitId, plus
 * any participant menu stored under the same entryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Embedded
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.DatabaseParticipant

/**
 * clientMenu is null when no menu row exists for that entry.
 */
data class DatabaseEntriesWithRelated(
    @Embedded
    val base: DatabaseEntries,

    @Relation(
        parentColumn = "unitId",
        entityColumn = "parentUnitId"
    )
    val participant: DatabaseParticipant,

    @Relation(
        parentColumn = "entryId",
        entityColumn = "entryId"
    )
    val clientMenu: DatabaseParticipantMenuWithRelated?
)
