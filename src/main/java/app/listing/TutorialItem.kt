/*
 * Wraps a ContentEntry so it can be listed as a tutorial row.
 */
package app.listing

import app.palette.ContentEntry

class TutorialItem(val tutorial: ContentEntry): ItemListener()
