package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Base exception type for invalid operations on
 * [Fragment.getTargetFragment], [Fragment.getTargetRequestCode] and
 * [Fragment.setTargetFragment].
 *
 * @param fragment the fragment that caused the exception.
 * @param message an explanatory message.
 */
abstract class TargetFragmentException(
    fragment: Fragment,
    message: String? = null
) : FragmentException(fragment, message)
