package navigation

import android.view.View
import androidx.navigation.NavController
import smart.addons.toolbox.R
import java.lang.ref.WeakReference

/**
 * Resolves the NavController stored in a view's tag; returns null when the tag is absent or holds
 * any other type.
 */
object ViewNavController : (View) -> NavController? {

    /**
     * A cleared WeakReference also gives null.
     */
    override fun invoke(view: View): NavController? {
        // The tag holds the controller either directly or through a WeakReference
        return when (val viewTag = view.getTag(R.id.nav_controller_view_tag)) {
            is WeakReference<*> -> viewTag.get() as NavController?
            is NavController -> viewTag
            else -> null
        }
    }
}
