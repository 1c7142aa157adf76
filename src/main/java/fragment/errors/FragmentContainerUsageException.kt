package fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Exception used when a fragment declared with the <fragment> tag is added
 * to a container.
 *
 * @property container the container to which the fragment is being added.
 */
class FragmentContainerUsageException(
    fragment: Fragment,
    val container: ViewGroup?
) : FragmentException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment" +
        " to container $container"
)
