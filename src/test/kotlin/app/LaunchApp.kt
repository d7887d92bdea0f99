/*
 * Launches the app under Robolectric, waits for the tutorial list to fill, prints every visible
 * non-blank text on the main screen, and draws the window into a PNG. Native graphics mode makes
 * the drawing real, and the qualifiers fix a 360x640 dp screen at xhdpi, so the screen is 720x1280
 * pixels.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import udenity.draw.tutorials.howtodraw.R
import java.io.File
import java.time.Duration

/** Starts the app, prints the texts of its main screen and writes target/screenshots/main.png: `mvn test -Dtest=LaunchApp`. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun mainScreen() {
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.tutorials_list)
        waitUntil { list.adapter!!.itemCount > 0 }
        // Real sleeps give background threads time to work, while idleFor only advances the main
        // looper clock; together they let loading settle before drawing.
        repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        val root = activity.window.decorView
        // Walks the view tree recursively, keeping a TextView's text only if it is non-blank and
        // the view is shown; views that are neither text nor groups add nothing.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        texts(root).forEach { println("LaunchApp: $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and mkdirs creates target/screenshots
        // when it is missing.
        val out = File("target/screenshots/main.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("LaunchApp: screenshot ${out.absolutePath}")
    }
}
