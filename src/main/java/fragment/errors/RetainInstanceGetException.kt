package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Exception thrown when an invalid [Fragment.getRetainInstance] operation
 * is performed.
 */
class RetainInstanceGetException(fragment: Fragment) : RetainInstanceException(
    fragment,
    "Attempting to get retain instance for fragment $fragment"
)
