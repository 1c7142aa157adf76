package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Exception thrown when an invalid [Fragment.getTargetRequestCode] operation
 * is performed.
 */
class TargetRequestCodeGetException(fragment: Fragment) : TargetFragmentException(
    fragment,
    "Attempting to get target request code from fragment $fragment"
)
