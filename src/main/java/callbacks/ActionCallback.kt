package callbacks

/**
 * Receives the action chosen in a sheet or menu, e.g. a FileAction of FileFunctionSheet.
 */
interface ActionCallback {
    fun onAction(value: Any?)

    operator fun invoke(value: Any?) = onAction(value)
}
