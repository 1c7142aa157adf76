/*
 * A Boolean callback that ignores its argument and does nothing, for callers that need no result.
 */
package listeners

object NoOpBooleanResultCallback : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
