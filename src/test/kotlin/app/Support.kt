package app

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import udenity.draw.tutorials.howtodraw.MainActivity
import udenity.draw.tutorials.howtodraw.R

/** Starts the launcher activity as the system would. */
fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main looper and the background loaders run until [condition] holds (at most 5 s). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
        idle()
    }
}

/** The list of the shown screen with [id], once it holds items, laid out. */
fun MainActivity.list(id: Int): RecyclerView {
    lateinit var list: RecyclerView
    waitUntil { findViewById<RecyclerView>(id)?.also { list = it }?.adapter?.itemCount ?: 0 > 0 }
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    return list
}

fun MainActivity.tutorials() = list(R.id.tutorials_list)
