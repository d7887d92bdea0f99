/*
 * Reads a colour attribute from the context's theme, 0 when unresolved.
 */
package app.theme

import android.content.Context
import theme.resolveThemeColor

fun Context.attrColor(attr: Int): Int = resolveThemeColor(this, attr)
