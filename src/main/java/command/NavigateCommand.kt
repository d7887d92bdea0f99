/*
 * A navigation request carrying the screen to show.
 */
package command

import screens.Screen

class NavigateCommand(val screen: Screen)
