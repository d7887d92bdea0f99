/*
 * Gives the catalogue class data.LoadState a name in this package.
 */
package core

typealias LoadState = data.LoadState
