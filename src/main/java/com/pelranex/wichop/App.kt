/*
 * Initializes the application when its process starts: it activates YandexMetrica with a key from
 * string resources, enables automatic activity tracking and sets the shared AppState to Ready
 * before any activity is created.
 */
package com.pelranex.wichop

import android.app.ActivityManager
import android.app.Application
import android.os.Process
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import smart.addons.toolbox.R
import state.AppState
import state.State

class App : Application() {
    override fun onCreate() {
        super.onCreate()

        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.app_metrica)).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
        AppState.state.value = State.Ready

        CoroutineScope(Dispatchers.IO).launch {
        }

        // Runs only when this is the app's main process
        val onMainProcess = {}
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val pid = Process.myPid()
        var currentProcName = ""
        // Scans the running app processes for this pid; if none matches, currentProcName stays
        // empty and the check against the package name fails, so the main-process block does not
        // run.
        for (proc in am.runningAppProcesses) {
            if (proc.pid == pid) {
                currentProcName = proc.processName
            }
        }

        if (packageName == currentProcName) {
            onMainProcess()
        }


    }
}
