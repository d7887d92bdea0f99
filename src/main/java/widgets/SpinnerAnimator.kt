package widgets

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import tasks.SpinnerTask

/**
 * Turns the toolbar's ads spinner. Posting [task] on [handler] starts it; removing the task and
 * clearing [running] stops it.
 */
class SpinnerAnimator(val imageView: ImageView) {
    val handler = Handler(Looper.getMainLooper())
    val task = SpinnerTask(this)
    var running = false
}
