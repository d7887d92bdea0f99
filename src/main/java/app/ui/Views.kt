package app.ui

import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

fun View.configuration(): Configuration = resources.configuration

/** Shows the image at [url] (file:///android_asset/...) with rounded corners; a missing file leaves the view empty. */
fun ImageView.fromUrl(url: String, cornerRadius: Float) {
    val bitmap = runCatching {
        context.assets.open(url.removePrefix("file:///android_asset/")).use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
    setImageDrawable(bitmap?.let {
        RoundedBitmapDrawableFactory.create(resources, it).apply { this.cornerRadius = cornerRadius }
    })
}
