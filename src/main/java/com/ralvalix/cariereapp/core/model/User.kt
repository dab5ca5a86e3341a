package com.ralvalix.cariereapp.core.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The signed-in player; authMethod is 1 for Google and 2 for Facebook. Rows with login 1 are the
 * logged-in user.
 */
@Entity(tableName = "user")
class User(
    var email: String?,
    var name: String?,
    var key: String?,
    var imageURL: String?,
    var authMethod: Int
) {
    /**
     * An id of 0 makes Room generate one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Stored in column login; a new User starts at 0 and must be set to 1 to count as logged in.
     */
    @ColumnInfo(name = "login")
    var loggedIn: Int = 0
}
