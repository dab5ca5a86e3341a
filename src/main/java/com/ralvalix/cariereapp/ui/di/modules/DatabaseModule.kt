/*
 * Supplies the database and its user DAO from the application Context. Both are Singleton-scoped,
 * so the component creates AppDatabase once and every UserDao injection shares the one DAO taken
 * from it.
 */
package com.ralvalix.cariereapp.ui.di.modules

import android.content.Context
import com.ralvalix.cariereapp.core.data.AppDatabase
import com.ralvalix.cariereapp.core.data.UserDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule{

    @Singleton
    @Provides
    fun providesAppDatabase(context: Context): AppDatabase {
        return AppDatabase.getAppDatabase(context)
    }

    @Singleton
    @Provides
    fun providesUserDao(appDatabase: AppDatabase): UserDao {
        return appDatabase.userDao()
    }
}
