package theme

import android.content.Context
import android.util.TypedValue

/** The colour the theme gives [attr], or 0 when it gives none. */
fun resolveThemeColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
}
