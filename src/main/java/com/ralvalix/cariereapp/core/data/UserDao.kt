/*
 * Room DAO for User rows, adding a lookup of the row flagged as logged in.
 */
package com.ralvalix.cariereapp.core.data

import androidx.room.Dao
import androidx.room.Query
import com.ralvalix.cariereapp.core.model.User

@Dao
interface UserDao:BaseDao<User>{

    @Query("select * from user where login == 1")
    suspend fun getLoggedInUser():User?
}
