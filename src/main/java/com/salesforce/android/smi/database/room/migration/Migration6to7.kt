/*
 * Room auto-migration spec for 6→7 that drops developerName from DatabaseAuth and lastEventId from
 * DatabaseDeployment, and renames three tables; the column deletions use the tables' version-6
 * names.
 */
package com.salesforce.android.smi.database.room.migration

import androidx.room.DeleteColumn
import androidx.room.RenameTable
import androidx.room.migration.AutoMigrationSpec

@DeleteColumn(tableName = "DatabaseAuth", columnName = "developerName")
@DeleteColumn(tableName = "DatabaseDeployment", columnName = "lastEventId")
@RenameTable(fromTableName = "DatabaseAuth", toTableName = "DatabaseAuthorizationToken")
@RenameTable(fromTableName = "DatabaseDevice", toTableName = "DatabaseNotificationToken")
@RenameTable(fromTableName = "DatabaseEntriesCrossRef", toTableName = "DatabaseEntriesParticipantCrossRef")
internal class Migration6to7 : AutoMigrationSpec
