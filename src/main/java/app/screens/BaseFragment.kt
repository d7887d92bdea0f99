/*
 * Base of the app's fragments: gives them their host as a BaseActivity and a two-argument
 * onCreateView hook to override.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import laa.code.base.common.BaseActivity

abstract class BaseFragment : Fragment() {
    /** The hosting activity, or null while detached. */
    fun baseActivity(): BaseActivity? = activity as? BaseActivity

    /**
     * Makes no view unless a subclass overrides it.
     */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    /**
     * Drops the saved state, so subclasses get only the inflater and container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)
}
