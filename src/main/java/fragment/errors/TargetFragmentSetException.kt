package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Exception thrown when an invalid [Fragment.setTargetFragment] operation
 * is performed.
 */
class TargetFragmentSetException(
    fragment: Fragment,
    targetFragment: Fragment,
    requestCode: Int
) : TargetFragmentException(
    fragment,
    "Attempting to set target fragment $targetFragment with request code " +
        "$requestCode for fragment $fragment"
)
