/*
 * Process-wide wrapper over one private SharedPreferences file named by the preference_file string
 * resource, obtained through getInstance. Writes go through apply, so they update memory at once
 * and reach disk later. Doubles are stored as a long holding their raw bits.
 */
package com.ralvalix.cariereapp.core.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralvalix.cariereapp.R

class SharedPrefUtils private constructor(context: Context) {

    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.preference_file),
            Context.MODE_PRIVATE
        )


    fun putBoolean(key: String, value: Boolean) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        sharedPref.getBoolean(key, defaultValue)

    fun putString(key: String, value: String?) {
        sharedPref.edit().putString(key, value).apply()
    }

    fun getString(key: String, defaultValue: String?): String? =
        sharedPref.getString(key, defaultValue)

    fun putInt(key: String, value: Int) {
        sharedPref.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int =
        sharedPref.getInt(key, defaultValue)

    fun putDouble(key: String, value: Double) {
        // toRawBits keeps the exact value, NaN and negative zero too, which a float or string
        // conversion might not.
        sharedPref.edit().putLong(key, value.toRawBits()).apply()
    }

    fun getDouble(key: String): Double {
        // A missing key gives raw bits 0, which decode to 0.0.
        val value = sharedPref.getLong(key, 0)
        return Double.fromBits(value)
    }

    operator fun contains(key: String): Boolean {
        return sharedPref.contains(key)
    }

    fun remove(key: String) {
        sharedPref.edit().remove(key).apply()
    }

    fun getAll(): MutableMap<String, *> = sharedPref.all


    companion object {
        /**
         * Volatile lets threads that read the field without locking see the instance written
         * inside the synchronized block.
         */
        @Volatile
        private var instance: SharedPrefUtils? = null

        /**
         * Double-checked locking means only the first call creates the instance. Its context opens
         * the preferences file, and contexts passed later are ignored.
         */
        fun getInstance(context: Context): SharedPrefUtils {
            return instance ?: synchronized(this) {
                instance ?: SharedPrefUtils(context).also { instance = it }
            }
        }
    }
}
