/*
 * Reloads a TutorialsFragment's tutorial list, running the load on the IO dispatcher and applying
 * it back on the caller's dispatcher.
 */
package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TutorialsLoader(
    private val fragment: TutorialsFragment, private val animate: Boolean
) {

    suspend fun load() {
        val activity = fragment.baseActivity() ?: return
        val list = withContext(Dispatchers.IO) { ItemsLoader(fragment, activity).load() }

        fragment.tutorialsRecycler.setItems(list, fragment.tutorialObserver, animate)
    }
}
