/*
 * Lists the actions a file menu row can report to its listener.
 */
package app.filemenu

enum class FileAction {
    CAST,
    PLAY_ON_PHONE,
    ADD_FAVORITE,
    REMOVE_FAVORITE,
    ADD_PLAYLIST,
    DELETE,
    DELETE_FROM_PLAYLIST,
    DELETE_FROM_RECENT,
}
