package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Exception thrown when an invalid [Fragment.setUserVisibleHint] operation
 * is performed.
 */
class UserVisibleHintSetException(
    fragment: Fragment,
    isVisible: Boolean
) : FragmentException(
    fragment,
    "Attempting to set user visible hint to $isVisible for fragment $fragment"
)
