/*
 * Base for the settings screen that inflates the settings layout, binds the menu list and toolbar,
 * and in onDestroyView releases the list holder and clears the toolbar's navigation listener.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.listing.RecyclerHolder
import insets.SystemBarInsets
import padding.InsetsPaddingAction

abstract class SettingsBaseFragment : BaseFragment() {
    lateinit var settingsRecycler: RecyclerHolder
    var toolbar: Toolbar? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler: RecyclerView = view.findViewById(R.id.menu_list)
        // Unlike the products and drawer lists, this list takes its insets from
        // InsetsPaddingAction rather than PaddingInsetsListener.
        SystemBarInsets.listen(recycler, InsetsPaddingAction(9))
        settingsRecycler = RecyclerHolder(recycler, 2)
        toolbar = view.findViewById(R.id.toolbar)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Requires onViewCreated to have run, since settingsRecycler is lateinit.
        settingsRecycler.release()
        toolbar?.setNavigationOnClickListener(null)
        toolbar = null
    }
}
