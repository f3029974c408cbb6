package app

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * The bottom tabs' navigator (`keep_state_fragment` in nav_graph). Each tab's fragment is added
 * once and afterwards only hidden and shown, so it keeps its state. Only the first navigation
 * enters the back stack, so Back leaves the screen from any tab.
 */
@Navigator.Name("keep_state_fragment")
class NavHostFragmentNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // The destination id is used as the fragment tag, which is how a tab's fragment is found
        // again on a later visit.
        val tag = destination.id.toString()
        val transaction = manager.beginTransaction()
        val current = manager.primaryNavigationFragment
        if (current != null) {
            transaction.hide(current)
        }
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
            // Arguments are applied only when the fragment is first created; later visits to an
            // existing tab ignore new args.
            fragment.arguments = args
            transaction.add(containerId, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        // commitNow applies the change at once, so the next navigate call already sees this
        // fragment as primary.
        transaction.commitNow()
        return if (current == null) destination else null
    }
}
