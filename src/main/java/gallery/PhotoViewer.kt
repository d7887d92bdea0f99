/*
 * Another name for the tutorial viewer fragment.
 */
package gallery

typealias PhotoViewer = app.main.TutorialFragment
