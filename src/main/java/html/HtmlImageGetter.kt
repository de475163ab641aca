/*
 * Supplies images to Html.fromHtml, loading each source with Picasso and caching the drawables by
 * URL. When a bitmap arrives, it re-renders html into textView, so callers set both first; that
 * second parse finds the image cached.
 */
package html

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class HtmlImageGetter(private val context: Context) : Html.ImageGetter {
    var html = ""
    var textView: TextView? = null
    var mode = 0

    private val images = HashMap<String, Drawable>()

    // Picasso keeps its targets only weakly.
    private val targets = ArrayList<Target>()

    override fun getDrawable(source: String): Drawable? {
        images[source]?.let { return it }
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // Bounds set to the bitmap's pixel size let the ImageSpan draw it; a 96 by 48
                // bitmap gives Rect(0, 0, 96, 48).
                images[source] = BitmapDrawable(context.resources, bitmap).apply { setBounds(0, 0, bitmap.width, bitmap.height) }
                textView?.text = Html.fromHtml(html, this@HtmlImageGetter, null)
            }

            // A failed load caches nothing, so a later parse of the same source tries again.
            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        targets.add(target)
        Picasso.get().load(source).into(target)
        // An image in Picasso's memory cache is loaded at once; null shows Html's placeholder until then.
        return images[source]
    }

    companion object {
        var instance: HtmlImageGetter? = null
    }
}
