/*
 * Room auto-migration spec for 11→12 that drops DatabaseClientMenu and
 * DatabaseClientMenuOptionItemCrossRef.
 */
package com.salesforce.android.smi.database.room.migration

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec

@DeleteTable(tableName = "DatabaseClientMenu")
@DeleteTable(
    tableName = "DatabaseClientMenuOptionItemCrossRef",
)
internal class Migration11to12 : AutoMigrationSpec
