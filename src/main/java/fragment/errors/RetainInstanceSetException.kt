package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Exception thrown when an invalid [Fragment.setRetainInstance] operation
 * is performed.
 */
class RetainInstanceSetException(fragment: Fragment) : RetainInstanceException(
    fragment,
    "Attempting to set retain instance for fragment $fragment"
)
