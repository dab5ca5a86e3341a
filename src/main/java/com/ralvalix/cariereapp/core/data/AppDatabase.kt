/*
 * Keeps one process-wide Room database holding the User table, built lazily on first request
 * through the companion object.
 */
package com.ralvalix.cariereapp.core.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralvalix.cariereapp.core.model.User

@Database(entities = [User::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao():UserDao

    companion object {

        @Volatile private var INSTANCE: AppDatabase? = null

        fun getAppDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    // Checked again inside the lock so two threads that both saw null do not each
                    // build a database.
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            return INSTANCE!!
        }

        private fun buildDatabase(appContext: Context): AppDatabase =
            Room.databaseBuilder(
                appContext.applicationContext,
                AppDatabase::class.java,
                "FindMyStones.db"
            )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
    }
}
