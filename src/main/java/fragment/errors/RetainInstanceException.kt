package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Base exception type for invalid operations on
 * [Fragment.setRetainInstance] and [Fragment.getRetainInstance].
 *
 * @param message an explanatory message.
 */
abstract class RetainInstanceException(
    fragment: Fragment,
    message: String? = null
) : FragmentException(fragment, message)
