/*
 * Base for drawer screens that reads its type from arguments, keeps a category id across
 * recreation, and binds the tutorial list, category list, toolbar, logo, drawer and ad spinner.
 * The spinner runs only while the stored has_removed_ads flag is false, and onDestroyView releases
 * both recyclers, clears listeners and stops the spinner before dropping every view reference.
 */
package app.screens

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.listing.RecyclerHolder
import insets.SystemBarInsets
import widgets.SpinnerAnimator

abstract class DrawerBaseFragment : BaseFragment() {
    lateinit var tutorialsRecycler: RecyclerHolder
    lateinit var categoriesRecycler: RecyclerHolder
    var toolbar: Toolbar? = null
    var logoView: ImageView? = null
    var spinnerView: AppCompatImageView? = null
    var drawerLayout: DrawerLayout? = null
    var spinner: SpinnerAnimator? = null

    var fragmentType: String = "fragment_type_default"
    var categoryId: Int = -1

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing fragment_type keeps the default type.
        arguments?.let { arguments ->
            fragmentType = arguments.getString("fragment_type") ?: "fragment_type_default"
            arguments.getString("package_name")
        }
        // Falls back to the current value, -1 at this point, when no state or no category_id was
        // saved.
        categoryId = savedInstanceState?.getInt("category_id", categoryId) ?: categoryId
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("category_id", categoryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = baseActivity() ?: return

        val tutorialsView: RecyclerView = view.findViewById(R.id.tutorials_list)
        val padding = tutorialsView.resources.getDimensionPixelSize(R.dimen.list_side_padding)
        // Adds the system bar left and right insets to the base side padding of the tutorial list.
        SystemBarInsets.listen(tutorialsView, PaddingInsetsListener(padding, 1))
        tutorialsRecycler = RecyclerHolder(tutorialsView, 3)

        categoriesRecycler = RecyclerHolder(view.findViewById<RecyclerView>(R.id.category_list), 0)
        toolbar = view.findViewById(R.id.toolbar)
        logoView = view.findViewById(R.id.logo)

        val spinnerView = view.findViewById<AppCompatImageView>(R.id.spinner_loaded_ads)
        if (spinnerView != null) {
            spinner = SpinnerAnimator(spinnerView)

            // When ads were removed the spinner is hidden, its pending task removed and its
            // rotation reset; otherwise the spinner's task is posted on its handler.
            if (activity.prefs.prefs.getBoolean("has_removed_ads", false)) {
                spinnerView.visibility = View.GONE
                spinner?.apply {
                    handler.removeCallbacks(task)
                    running = false
                    imageView.rotation = 0.0f
                }
            } else {
                spinnerView.visibility = View.VISIBLE
                spinner?.apply {
                    handler.post(task)
                }
            }
        }

        this.spinnerView = spinnerView
        drawerLayout = view.findViewById(R.id.drawer)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        tutorialsRecycler.release()
        categoriesRecycler.release()
        toolbar?.apply {
            setNavigationOnClickListener(null)
            setOnMenuItemClickListener(null)
        }
        toolbar = null
        logoView = null
        spinnerView?.setOnClickListener(null)
        spinnerView = null
        // Removing the pending task keeps the handler from running it against a view that is being
        // dropped.
        spinner?.apply {
            handler.removeCallbacks(task)
            running = false
            imageView.rotation = 0.0f
        }
        spinner = null
        drawerLayout = null
    }
}
