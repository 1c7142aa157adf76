package cast

/**
 * What the view model holds of the local media server that serves the file being cast.
 */
interface CastController {
    fun reset()
}
