// Stand-in for material's SwipeDismissBehavior (material is not a dependency), with only the shortened members library-ported lines use.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    val d: Int = 0

    open fun s(view: View): Boolean = false
}
