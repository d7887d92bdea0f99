/*
 * The application class; all its shared state comes from BaseApplication.
 */
package udenity.draw.tutorials.howtodraw

import laa.code.base.common.BaseApplication

class App : BaseApplication()
