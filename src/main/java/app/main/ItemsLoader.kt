/*
 * Runs TutorialsFragment.loadTutorials for the given fragment and activity.
 */
package app.main

import laa.code.base.common.BaseActivity

class ItemsLoader(
    private val fragment: TutorialsFragment, private val activity: BaseActivity
) {
    suspend fun load() = TutorialsFragment.loadTutorials(fragment, activity = activity)
}
