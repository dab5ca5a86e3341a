/*
 * Joins local storage of the signed-in user, done through the injected UserDao, with the login and
 * profile requests sent via ApiClient. The network calls only return their ProfileResponse.
 * Callers must call insert themselves to keep a user locally.
 */
package com.ralvalix.cariereapp.core.repositories

import com.ralvalix.cariereapp.core.data.UserDao
import com.ralvalix.cariereapp.core.model.ProfileResponse
import com.ralvalix.cariereapp.core.model.User
import com.ralvalix.cariereapp.core.request.ApiClient
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(private val userDao: UserDao) {

    suspend fun getLoggedInUser(): User? {
        return userDao.getLoggedInUser()
    }

    suspend fun insert(user: User) {
        userDao.insert(user)
    }

    suspend fun loginUser(params: HashMap<String, String>): ProfileResponse {

        return ApiClient.apiService.loginUser(params)
    }

    suspend fun getProfile(params: HashMap<String, String>): ProfileResponse {

        return ApiClient.apiService.getUser(params)
    }


}
