/*
 * Runs the main screen: a navigation drawer that swaps the content fragment between log,
 * leaderboard and profile, and two links that open in another app. onCreate sets the layout,
 * subscribes to the view model's questionAvailable data, shows LogFragment, wires up the drawer
 * and checks the log item. Choosing a drawer item only records the choice and closes the drawer.
 * The fragment swap happens later in onDrawerClosed, through the shared changeFragment and
 * currentNavigationItem fields. Launch extras can open QuizActivity directly or call getProfile on
 * the view model.
 */
package com.ralvalix.cariereapp.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.material.navigation.NavigationView
import com.ralvalix.cariereapp.R
import com.ralvalix.cariereapp.core.data.Constants
import com.ralvalix.cariereapp.core.notifications.AppFirebaseMessagingService
import com.ralvalix.cariereapp.core.utils.ActivityController
import com.ralvalix.cariereapp.core.utils.SharedPrefUtils
import com.ralvalix.cariereapp.core.utils.ViewController
import com.ralvalix.cariereapp.ui.account.AccountViewModel
import com.ralvalix.cariereapp.ui.account.ProfileFragment
import com.ralvalix.cariereapp.ui.di.ViewModelFactory
import com.ralvalix.cariereapp.ui.leaderboard.LeaderboardFragment
import com.ralvalix.cariereapp.ui.log.LogFragment
import com.ralvalix.cariereapp.ui.quiz.QuizActivity

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class MainActivity : DaggerAppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Starts on the log item to match the LogFragment shown in onCreate, so choosing log again
     * does not rebuild it.
     */
    private var currentNavigationItem = R.id.activityLogItem
    /**
     * Set in onNavigationItemSelected and reset in onDrawerClosed. It is true only when the chosen
     * item differs from the one already shown.
     */
    private var changeFragment = false
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built lazily through the injected factory, so it must not be read before injection runs in
     * super.onCreate.
     */
    private val viewModel: AccountViewModel by viewModels {viewModelFactory}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // Uses this activity as lifecycle owner, so the observer only reacts while the activity is
        // at least started.
        setObservers()

        ActivityController.setFragment(this, LogFragment())

        setMenu()

        val navigationView = findViewById<NavigationView>(R.id.navigationView)
        navigationView.setNavigationItemSelectedListener(this)
        val menuItem = navigationView.menu.findItem(R.id.activityLogItem)
        menuItem.isChecked = true


        // Both extras default to false, so a plain launch skips this block. With "cauta" and
        // "notification" both true the quiz opens at once. With only "cauta", the profile is
        // requested.
        if(intent.getBooleanExtra("cauta", false)){
            if(intent.getBooleanExtra("notification", false )){
                val intent = Intent(this, QuizActivity::class.java)
                startActivity(intent)
            } else {
                viewModel.getProfile(false)
            }
        }

        ViewController.hideKeyboard(this)
    }

    private fun setObservers(){
        // Each emitted question id is stored under Constants.QUESTION_ID and the notification is
        // cancelled before QuizActivity starts.
        viewModel.questionAvailable.observe(this, {
            val sharedPref = SharedPrefUtils.getInstance(this)
            sharedPref.putInt(Constants.QUESTION_ID, it)
            AppFirebaseMessagingService.cancelNotification(this)

            val intent = Intent(this, QuizActivity::class.java)
            startActivity(intent)
        })
    }

    private fun setMenu(){
        // A transparent scrim leaves the content undimmed, because onDrawerSlide pushes it aside
        // instead.
        findViewById<DrawerLayout>(R.id.drawerLayout).setScrimColor(ContextCompat.getColor(this, android.R.color.transparent))
        findViewById<DrawerLayout>(R.id.drawerLayout).setDrawerShadow(R.drawable.shadow_navbar, Gravity.START)

        val drawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.drawerLayout), findViewById<Toolbar>(R.id.toolbar), R.string.app_name, R.string.app_name) {
            override fun onDrawerClosed(view: View) {
                invalidateOptionsMenu()
                // The swap waits until the drawer has closed. If the same item was tapped, or the
                // drawer was closed without a choice, changeFragment is false and nothing is
                // replaced.
                if(changeFragment) {
                    changeFragment = false
                    val fragment = when (currentNavigationItem) {
                        R.id.activityLogItem -> {
                            LogFragment()
                        }
                        R.id.leaderboardItem -> {
                            LeaderboardFragment()
                        }
                        R.id.profileItem -> {
                            ProfileFragment()
                        }
                        else -> null
                    }
                    // Any id not listed maps to null and leaves the current fragment in place.
                    if (fragment != null) ActivityController.setFragment(
                        this@MainActivity,
                        fragment
                    )
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                invalidateOptionsMenu()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Shift the content along with the opening drawer
                findViewById<ConstraintLayout>(R.id.contentFrameConstraintLayout).translationX =
                    drawerView.width * slideOffset
                // For example, a 300 px drawer at slideOffset 0.5 moves the content 150 px.
                // Bringing the drawer to the front keeps it drawn above the shifted content.
                findViewById<DrawerLayout>(R.id.drawerLayout).bringChildToFront(drawerView)
                findViewById<DrawerLayout>(R.id.drawerLayout).requestLayout()
            }
        }

        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        findViewById<TextView>(R.id.fbPageTextView).setOnClickListener(this)
        findViewById<TextView>(R.id.aboutUsTextView).setOnClickListener(this)
    }


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        item.isChecked = true
        // For example, going from log to leaderboard sets this to true, while tapping log while on
        // log sets it to false.
        changeFragment = currentNavigationItem != item.itemId
        currentNavigationItem = item.itemId
        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)

        // Returning true keeps the tapped item shown as selected.
        return true
    }

    override fun onBackPressed() {
        // super.onBackPressed is never called, so back only closes an open drawer and otherwise
        // does nothing.
        if(findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
        }
    }

    override fun onClick(view: View?) {
        // A null view or any other id falls through without action.
        when (view?.id) {
            R.id.fbPageTextView -> {
                openLink("https://www.facebook.com/ExamplePage/")
            }
            R.id.aboutUsTextView -> {
                openLink("https://www.appmaker.example/about/about-us/")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to whatever fragment sits in the container; nothing happens when it is
        // empty.
        val navFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
        navFragment?.onActivityResult(requestCode, resultCode, data)
    }

    private fun openLink(link: String){
        // ACTION_VIEW lets the system choose an app for the URI. If no app handles it,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
