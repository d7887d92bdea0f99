package tasks

import widgets.SpinnerAnimator

/** One step of the spinner's turn; it posts itself again for the next frame. */
class SpinnerTask(val animator: SpinnerAnimator) : Runnable {
    override fun run() {
        animator.running = true
        animator.imageView.rotation = (animator.imageView.rotation + DEGREES_PER_FRAME) % 360f
        animator.handler.postDelayed(this, FRAME_MILLIS)
    }

    companion object {
        // One full turn a second
        private const val FRAME_MILLIS = 16L
        private const val DEGREES_PER_FRAME = 360f * FRAME_MILLIS / 1000f
    }
}
