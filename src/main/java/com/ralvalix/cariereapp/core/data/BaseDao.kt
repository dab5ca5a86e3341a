/*
 * Generic Room write operations inherited by entity DAOs; each is a suspend call, so callers need
 * a coroutine.
 */
package com.ralvalix.cariereapp.core.data

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    /**
     * A row with an existing key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(element:T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(elements:ArrayList<T>)

    @Update
    suspend fun update(element:T)

    @Update
    suspend fun updateAll(elements:ArrayList<T>)

    @Delete
    suspend fun delete(element:T)

    @Delete
    suspend fun deleteAll(elements:ArrayList<T>)
}
