package com.salesforce.android.smi.database.room.dao

abstract class UpsertBaseDao<T> : BaseDao<T> {
    // Inserts the row; if the insert was ignored, the existing row is updated instead.
    open suspend fun save(obj: T): Long {
        val id = insert(obj)
        return updateOnConflict(obj, id)
    }

    // Inserts all rows; each row whose insert was ignored is updated instead.
    open suspend fun save(obj: List<T>): List<Long> {
        val result = mutableListOf<Long>()
        // Ids line up with obj by index, so obj[i] is the entity behind returnValue.
        insert(obj).forEachIndexed { i, returnValue ->
            result.add(i, updateOnConflict(obj[i], returnValue))
        }
        return result
    }

    // An insert id of -1 means the row already existed: update it and report 0.
    private suspend fun updateOnConflict(obj: T, returnValue: Long): Long {
        if (returnValue == -1L) {
            // The updated-row count is discarded; 0 is reported either way.
            update(obj)
            return 0L
        }
        return returnValue
    }
}
