package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Exception thrown when an invalid [Fragment.getTargetFragment] operation
 * is performed.
 */
class TargetFragmentGetException(fragment: Fragment) : TargetFragmentException(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)
