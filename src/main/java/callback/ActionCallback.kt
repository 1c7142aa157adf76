package callback

/** Runs when the user confirms a question. */
fun interface ActionCallback {
    fun onConfirm()
}
