package routing

import command.NavigateCommand
import navigation.ActionResult

/** Holds the router: commands go to the attached navigator, or wait in [pending] until one is attached. */
class RouterHolder {
    val holder = Router()

    class Router {
        var navigator: ActionResult? = null
        val pending = mutableListOf<Array<out NavigateCommand>>()

        fun navigate(vararg commands: NavigateCommand) {
            navigator?.execute(*commands) ?: pending.add(commands)
        }
    }
}

class RouterWrapper(val tag: Any)
