package navigation

import androidx.fragment.app.FragmentActivity
import command.NavigateCommand
import udenity.draw.tutorials.howtodraw.R

/** Applies navigation commands to the activity's fragments: the first screen is the root, later ones go on the back stack. */
class ActionResult(val activity: FragmentActivity) {
    fun execute(vararg commands: NavigateCommand) {
        val manager = activity.supportFragmentManager
        for (command in commands) {
            val isRoot = manager.findFragmentById(R.id.fragment_container) == null
            manager.beginTransaction().apply {
                replace(R.id.fragment_container, command.screen.createFragment())
                if (!isRoot) addToBackStack(null)
            }.commit()
        }
    }
}
