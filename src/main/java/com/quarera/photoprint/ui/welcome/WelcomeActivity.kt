/*
 * Runs the welcome flow and hands off to MainActivity when it ends. onCreate inflates the layout
 * and builds a two-stack NavController over the fragment container, starting at startIndex.
 * Through RootFragmentListener the controller gets WelcomeStepOneFragment as the root of each
 * stack, and onFragmentAttached swaps attached fragments in with animation. Permission prompts go
 * through permissionAskListener, and permission states are watched from onCreate onward.
 * fragNavController is lateinit, so back, connectivity and save-state callbacks depend on onCreate
 * having already run.
 */
package com.quarera.photoprint.ui.welcome

import android.Manifest
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.os.PersistableBundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.PermissionManager
import app.logs.LogsDomainMapper
import app.cart3.MultiCaseObserver
import app.ui.BaseConnectivityFragment
import app.ui.PermissionHandlingActivity
import navigation.EventPayload
import navigation.NavController
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.walmart.R
import com.quarera.photoprint.walmart.databinding.ActivityWelcomeBinding
import logging.Logger2
import app.image.launchOnUiActivity
import welcome.FeatureLocalStore
import welcome.ui.WelcomeNavigator
import welcome.ui.WelcomeStepOneFragment
import welcome.ui.WelcomeStepTwoViewModel

class WelcomeActivity : PermissionHandlingActivity(), BaseConnectivityFragment.ConnectivityListener,
    NavController.RootFragmentListener, WelcomeNavigator {
    /**
     * Assigned once in onCreate and used by navigation, back handling and state saving; reading it
     * before onCreate throws because it is lateinit.
     */
    lateinit var fragNavController: NavController
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance is
     * returned across configuration changes.
     */
    internal lateinit var welcomeStepTwoViewModel: WelcomeStepTwoViewModel
    /**
     * Returned by createRationaleListener: "need" and "previously denied" both re-issue the
     * request with code 32, while granted and never-ask-again only refresh the stored state, so a
     * permanently denied permission is not requested again from here.
     */
    var permissionAskListener: PermissionManager.PermissionCallback =
        object : PermissionManager.PermissionCallback {
            override fun onNeedPermission(permission: String) {
                Logger2.tagLogger.log("permissionAskListener: onNeedPermission: $permission")
                permissionManager
                    .requestPermission(permission, 32)
            }

            override fun onPermissionPreviouslyDenied(permission: String) {
                Logger2.tagLogger.log("permissionAskListener: onPermissionPreviouslyDenied: $permission")
                permissionManager
                    .requestPermission(permission, 32)
            }

            override fun onPermissionGranted(permission: String) {
                Logger2.tagLogger.log("permissionAskListener: onPermissionGranted: $permission")
                permissionManager
                    .updatePermissionState(permission)
            }

            override fun onPermissionPreviouslyDeniedWithNeverAskAgain(permission: String) {
                Logger2.tagLogger.log("permissionAskListener: onPermissionPreviouslyDeniedWithNeverAskAgain: $permission")
                permissionManager
                    .updatePermissionState(permission)
            }
        }

    override val rootIndex: Int = 1

    /**
     * Only fragments implementing FeatureLocalStore get this activity as their listener; any other
     * fragment is left untouched.
     */
    override fun bindFragmentHost(fragment: Fragment) {
        if (fragment is FeatureLocalStore) {
            (fragment as FeatureLocalStore).setListener(this)
        }
    }

    override fun createRationaleListener(): PermissionManager.PermissionCallback {
        return permissionAskListener
    }

    override fun navigateTo(screenName: String) {
        // The storage permission check starts first, and the screen event is then sent through
        // launchOnUiActivity on the UI side.
        handlePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        launchOnUiActivity(this@WelcomeActivity) { ->
            tracker.sendNoteEvent("photos", screenName)
        }
    }

    override fun onConnected() {
        fragNavController!!.popFragment()
    }

    override fun setNextEnabled(hasReadStoragePermission: Boolean) {
        // Open the main screen as a fresh task so the welcome flow is not kept in the back stack
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
        // The caller's flag is passed unchanged to MainActivity under this extra key.
        intent.putExtra("ask_read_permission_in_gallery", hasReadStoragePermission)
        startActivity(intent)
    }

    override fun createRootFragment(index: Int): Fragment {
        // The index is ignored, so every stack starts with a new WelcomeStepOneFragment.
        return WelcomeStepOneFragment()
    }

    override fun onFragmentAttached(fragment: Fragment) {
        val options = EventPayload.Builder()
        options.setAnimated(true)
        fragNavController.replaceFragment(fragment, options.build())
    }

    override fun onBackPressed() {
        // Example: on a pushed fragment, back pops it; at the root of stack 1 it switches to step
        // one; at the root of stack 0 it finishes the activity.
        if (fragNavController!!.isRootFragment) {
            // Outside the start stack, go back to the first welcome step instead of closing
            if (fragNavController!!.currentStackIndex != startIndex) {
                navigationManager
                    .switchTo(this, WelcomeStepOneFragment())
            } else {
                finish()
            }
        } else {
            fragNavController!!.popFragment()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWelcomeBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        fragNavController = NavController(
            supportFragmentManager, R.id.fragmentContainerView
        )
        fragNavController
            .setTabCount(2)
        fragNavController
            .setRootFragmentListener(this)
        fragNavController
            .setLogsDomainMapper(LogsDomainMapper())
        // savedInstanceState goes to init so stacks written by onSaveInstanceState can be read
        // back here.
        fragNavController.init(startIndex, savedInstanceState)
        welcomeStepTwoViewModel = ViewModelProvider(this, WelcomeStepTwoViewModel.ViewModelFactory())[WelcomeStepTwoViewModel::class.java]
        permissionManager.permissionStatesLiveData
            .observe(this, MultiCaseObserver(this, 8))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both save overloads forward to the controller, writing its stacks into the same bundle
        // that init receives in onCreate.
        fragNavController.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        fragNavController!!.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * Stack opened at startup and the only stack whose root closes the activity on back.
         */
        const val startIndex = 0
    }
}
