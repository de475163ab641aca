/*
 * Tests MainActivity under Robolectric against a local HTTP server serving stubs/data on port
 * 8089. start builds the activity, idleUntil lets the paused main looper and background loads
 * progress, and open switches screens through the bottom navigation. The tests cover the
 * loading-to-home handover, the first mod and its image, the app ad list and its link, error text
 * with the server down, and settings persistence. Start reuses these helpers for screenshots.
 */
package com.pelranex.wichop

import android.content.*
import android.graphics.*
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.*
import androidx.navigation.*
import androidx.recyclerview.widget.RecyclerView
import com.pelranex.wichop.logic.pojo.*
import com.pelranex.wichop.ui.MainActivity
import com.squareup.picasso.PicassoProvider
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration
import navigation.ViewNavController
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import smart.addons.toolbox.R
import state.*
import stubs.Server

/**
 * Each round advances the main looper's clock by millis and sleeps 20 ms of real time so network
 * and Picasso threads can post back, until done holds or 10 s pass. It never fails by itself, so
 * callers assert afterwards; with the default done it runs exactly one round.
 */
fun idleUntil(millis: Long = 100, done: () -> Boolean = { true }) {
    val end = System.currentTimeMillis() + 10000
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(20)
    } while (!done() && System.currentTimeMillis() < end)
}

/**
 * Picasso.get() takes its context from PicassoProvider, so that provider is set up before the
 * activity.
 */
fun start(): MainActivity {
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * One 3000 ms round lets the loading screen hand over to home before the tab is selected, and one
 * more round lets the new fragment run.
 */
fun MainActivity.open(id: Int) {
    idleUntil(3000)
    navView.selectedItemId = id
    idleUntil()
}

fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val server = Server.start("stubs/data")

    @After
    fun stop() = server.stop(0)

    @Test
    fun startShowsLoadingThenHome() {
        val activity = start()
        val nav = Navigation.findNavController(activity, R.id.fragment)
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // State is already Ready, but navigation waits for the looper, so the loading screen is
        // current and the bottom bar hidden.
        assertEquals(State.Ready, AppState.state.value)
        assertEquals(R.id.loadingFragment, nav.currentDestination!!.id)
        assertEquals(View.GONE, activity.navView.visibility)
        idleUntil(3000)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        // No previous entry shows that the pop-up removed the loading screen.
        assertNull(nav.previousBackStackEntry)
        assertEquals(View.VISIBLE, activity.navView.visibility)
    }

    @Test
    fun navControllerFromViewTag() {
        val view = View(RuntimeEnvironment.getApplication())
        val nav = NavController(view.context)
        // Cases: the controller itself, a WeakReference to it, and an unrelated tag that must give
        // null.
        for ((tag, result) in listOf(nav to nav, WeakReference(nav) to nav, "other" to null)) {
            view.setTag(R.id.nav_controller_view_tag, tag)
            assertSame(result, ViewNavController(view))
        }
    }

    @Test
    fun homeShowsFirstMod() {
        val activity = start()
        activity.open(R.id.homeFragment)
        val description = activity.findViewById<TextView>(R.id.description)
        // HtmlImageGetter sets bounds from the loaded bitmap, so Rect(0, 0, 96, 48) means the
        // image arrived and the text was re-rendered.
        val image = { (description.text as Spanned).getSpans(0, description.length(), ImageSpan::class.java)[0].drawable.bounds }
        idleUntil { image() == Rect(0, 0, 96, 48) }
        assertEquals(Rect(0, 0, 96, 48), image())
        assertEquals("Castle Pack", activity.text(R.id.title))
        assertEquals("buildings, medieval ", activity.text(R.id.tags))
        assertTrue(activity.text(R.id.description).startsWith("Adds a castle."))
        // A mod with no tags, emitted live, must clear the tag line.
        AppState.modsFlow.tryEmit(ModsList().apply { add(ModData(Text("No tags"), listOf(), "", Text(""))) })
        idleUntil()
        assertEquals("", activity.text(R.id.tags))
    }

    @Test
    fun otherModsListsAppsAndOpensLink() {
        val activity = start()
        activity.open(R.id.otherModsFragment)
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        idleUntil { recycler.childCount == 2 }
        assertEquals("Car Mods", (recycler.getChildAt(0) as TextView).text)
        recycler.getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/furniture-mods", intent.dataString)
    }

    @Test
    fun failedRequestsShowErrors() {
        // With the server down every request fails, so each screen must show its own error string.
        server.stop(0)
        val activity = start()
        for ((screen, error) in listOf(R.id.homeFragment to R.string.error_loading, R.id.otherModsFragment to R.string.error_loading_other)) {
            activity.open(screen)
            idleUntil { activity.text(R.id.spinKitText) == activity.getString(error) }
            assertEquals(activity.getString(error), activity.text(R.id.spinKitText))
        }
    }

    @Test
    fun settingsAreSavedAndRestored() {
        val switches = listOf(R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4)
        val activity = start()
        activity.open(R.id.settingsFragment)
        for (i in listOf(1, 3)) activity.findViewById<Switch>(switches[i]).isChecked = true
        assertEquals("[false,true,false,true]", activity.getPreferences(Context.MODE_PRIVATE).getString("settings", ""))
        // A second activity reads the same preferences, so it must restore the saved flags.
        val restarted = start()
        restarted.open(R.id.settingsFragment)
        assertEquals(listOf(false, true, false, true), switches.map { restarted.findViewById<Switch>(it).isChecked })
    }
}

// Starts the app against the stand-in serving stubs/data/ and saves its three screens under target/.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun run() {
        Server.start("stubs/data")
        val activity = start()
        for (id in listOf(R.id.homeFragment, R.id.otherModsFragment, R.id.settingsFragment)) {
            activity.open(id)
            // Only home waits, for its image drawable; other screens are drawn after open's idle
            // rounds.
            idleUntil { id != R.id.homeFragment || activity.findViewById<ImageView>(R.id.image).drawable != null }
            val view = activity.window.decorView
            // The bitmap spans the whole window, and the file takes the destination's entry name,
            // so home saves as target/homeFragment.png.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/${activity.resources.getResourceEntryName(id)}.png").outputStream()
                .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
