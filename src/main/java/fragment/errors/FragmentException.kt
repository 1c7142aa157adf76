package fragment.errors

import androidx.fragment.app.Fragment

/**
 * Base [RuntimeException] type that also keeps the associated [Fragment]
 * that caused the failure.
 *
 * @param fragment the [Fragment] associated with this exception.
 * @param message an optional message.
 */
abstract class FragmentException(
    val fragment: Fragment,
    message: String? = null
) : RuntimeException(message)
