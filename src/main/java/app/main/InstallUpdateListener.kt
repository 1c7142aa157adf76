/*
 * Callbacks through which InAppUpdateManager and InstallStateHandler let the caller continue or
 * report a failed update lookup.
 */
package app.main

interface InstallUpdateListener {
    fun onUpdateDownloaded()

    fun onUpdateFailed()
}
