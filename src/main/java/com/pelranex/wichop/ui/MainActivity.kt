/*
 * Hosts the bottom navigation and starts two Volley loads at launch, routing their results into
 * activity-scoped view models that the fragments share. Ads go straight into OtherModsViewModel,
 * while the mod list passes through AppState.modsFlow and is collected into ModsViewModel. A
 * failed request sets the matching loaded flag to false.
 */
package com.pelranex.wichop.ui

import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.android.volley.toolbox.Volley
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelranex.wichop.logic.pojo.AppsAdList
import com.pelranex.wichop.logic.pojo.ModsList
import com.pelranex.wichop.ui.fragment.othermods.OtherModsViewModel
import java.nio.charset.StandardCharsets
import mods.ModsViewModel
import request.ApiRequest
import smart.addons.toolbox.R
import state.AppState
import main.MainViewModel
import androidx.activity.viewModels
import kotlinx.coroutines.flow.collect

class MainActivity : AppCompatActivity() {


    private val mainViewModel by viewModels<MainViewModel>()
    private val modsViewModel by viewModels<ModsViewModel>()
    private val otherModsViewModel by viewModels<OtherModsViewModel>()

    private var shouldShowRate = true
    private var rateShown = false

    lateinit var navView: BottomNavigationView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // These preferences belong to this activity only; with no stored value, the rate prompt
        // stays enabled.
        val prefRate = getPreferences(MODE_PRIVATE)
        if (prefRate != null) shouldShowRate = prefRate.getBoolean("showRate", true)

        // One queue carries both requests. The mod URL is the decoded text with its first 8 and
        // last 6 characters removed, followed by the request and ending strings.
        val requestQueue = Volley.newRequestQueue(this)
        // The request URLs are kept Base64-encoded in the string resources
        val modRequest = ApiRequest(
            Base64.decode(getString(R.string.mod_link), Base64.DEFAULT)
                .toString(StandardCharsets.UTF_8).drop(8).dropLast(6)
                .plus(getString(R.string.mod_request).plus(getString(R.string.mod_ending))),
            ModsList::class.java,
            { AppState.modsFlow.tryEmit(it) },
            { modsViewModel.loaded.value = false }
        )

        // This URL is decoded like the mods one but passes only through drop, with count 10.
        val adsRequest = ApiRequest(
            Base64.decode(getString(R.string.apps_ad_link), Base64.DEFAULT)
                .toString(StandardCharsets.UTF_8).drop(10)
                .plus(getString(R.string.apps_ad_request)),
            AppsAdList::class.java,
            {
                // The list is stored before loaded is set, so an observer reacting to true already
                // sees the new ads.
                otherModsViewModel.mods = it
                otherModsViewModel.loaded.value = true
            },
            { otherModsViewModel.loaded.value = false }
        )
        requestQueue.add(adsRequest)
        requestQueue.add(modRequest)

        // Each emitted list replaces modList before loaded becomes true, which is what
        // HomeFragment waits for. Collection runs only while the lifecycle is at least created.
        lifecycleScope.launchWhenCreated {
            AppState.modsFlow.collect {
                modsViewModel.modList = it
                modsViewModel.loaded.value = true
            }
        }

        navView = findViewById(R.id.bottomNavigationView)
        // The fragment container must hold a NavHostFragment, or this cast throws.
        // setupWithNavController keeps the bottom bar selection in step with the destination.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        val navController = navHostFragment.navController

        navView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener { _, _, _ -> }
    }
}
