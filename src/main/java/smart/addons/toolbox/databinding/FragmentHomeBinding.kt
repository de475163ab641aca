/*
 * Inflates the home layout without a parent and finds its views once in the constructor, so each
 * field stays bound to that root. In the tests, description holds the rendered HTML with its image
 * span, and spinKitText shows the load error when requests fail.
 */
package smart.addons.toolbox.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import smart.addons.toolbox.R

class FragmentHomeBinding(val root: View) {
    /**
     * banner is typed as a plain View, so only View members apply without a cast.
     */
    val banner: View = root.findViewById(R.id.banner)
    val description: TextView = root.findViewById(R.id.description)
    val descriptionTitle: TextView = root.findViewById(R.id.descriptionTitle)
    val image: ImageView = root.findViewById(R.id.image)
    val installBtn: Button = root.findViewById(R.id.installBtn)
    val openBtn: Button = root.findViewById(R.id.openBtn)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val spinKit: ProgressBar = root.findViewById(R.id.spinKit)
    val spinKitText: TextView = root.findViewById(R.id.spinKitText)
    val tags: TextView = root.findViewById(R.id.tags)
    val title: TextView = root.findViewById(R.id.title)

    companion object {
        fun inflate(inflater: LayoutInflater) = FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, null, false))
    }
}
