/*
 * Copies the current user's credentials into a request map, and swaps the fragment shown in
 * fragmentContainerView.
 */
package com.ralvalix.cariereapp.core.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.model.User
import java.util.HashMap

object ActivityController {

    fun putUserParams(user: User?, params: HashMap<String, String>) {
        // Values may be null when there is no user
        @Suppress("UNCHECKED_CAST")
        val map = params as MutableMap<String, String?>
        // For a null user, toString on the null value gives the text "null", while the three keys
        // below get real nulls through the unchecked cast.
        map["auth_method"] = user?.authMethod.toString()
        map["key"] = user?.key
        map["mail"] = user?.email
        map["screen_name"] = user?.name
    }


    fun removeFragment(fragmentManager: FragmentManager) {
        fragmentManager.findFragmentById(R.id.fragmentContainerView)?.let {
            // Nothing happens if the container holds no fragment; commit schedules the removal
            // rather than running it at once.
            fragmentManager.beginTransaction().remove(it).commit()
        }
    }

    fun setFragment(activity: FragmentActivity?, fragment: Fragment) {
        activity?.let {
            // replace drops whatever fragment is in the container before adding the new one, and a
            // null activity makes the call a no-op.
            it.supportFragmentManager.beginTransaction().replace(
                R.id.fragmentContainerView,
                fragment
            ).commit()
        }
    }


}
