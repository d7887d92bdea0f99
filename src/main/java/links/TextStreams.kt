package links

import android.net.Uri

/** Store links: the details page of [id], tagged with where the link was made ([medium]) and by which app. */
object TextStreams {
    fun link(id: String, medium: String, source: String): Uri = Uri.parse("https://play.google.com/store/apps/details")
        .buildUpon()
        .appendQueryParameter("id", id)
        .appendQueryParameter("referrer", "utm_source=$source&utm_medium=$medium")
        .build()
}
