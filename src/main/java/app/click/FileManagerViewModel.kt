package app.click

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import click.FileItem
import storage.PrefsHelper
import java.io.File

/**
 * Lists one local folder at a time: a parent entry first (except at the storage root), then its
 * folders and files by name, hidden ones only while they are shown.
 */
class FileManagerViewModel : ViewModel() {
    @JvmField
    val showHidden = MutableLiveData(PrefsHelper.getBoolean("is show file hidden", false))
    @JvmField
    val fileItems = MutableLiveData<List<FileItem>>()
    @JvmField
    val allSelected = MutableLiveData(false)
    @JvmField
    val isLoading = MutableLiveData(false)
    val selectionMode = MutableLiveData(false)
    var currentPath: String? = null

    fun openPath(path: String) {
        isLoading.value = true
        currentPath = path
        val folder = File(path)
        val show = showHidden.value == true
        val items = ArrayList<FileItem>()
        if (folder.absolutePath != Environment.getExternalStorageDirectory().absolutePath) {
            folder.parentFile?.let {
                items.add(FileItem(it, show).apply { isParent = true })
            }
        }
        folder.listFiles()
            ?.filter { show || !it.isHidden }
            ?.map { FileItem(it, show) }
            ?.sortedWith(compareBy<FileItem>({ !it.isFolder }, { it.name.lowercase() }))
            ?.let { items.addAll(it) }
        fileItems.value = items
        isLoading.value = false
    }

    fun openFolder(path: String) {
        openPath(path)
    }

    /** Turns the hidden files on when they were off and back, then lists the folder again. */
    fun reloadFiles(shown: Boolean?) {
        showHidden.value = shown != true
        currentPath?.let { openPath(it) }
    }

    fun selectAll(all: Boolean) {
        allSelected.value = all
    }

    fun setSelectionMode(on: Boolean) {
        selectionMode.value = on
        if (!on) {
            selectAll(false)
        }
    }

    companion object {
        /** A file stands for itself; a folder for every file under it, hidden ones only while they are shown. */
        @JvmStatic
        fun expandPath(path: String): List<String> {
            val file = File(path)
            if (!file.isDirectory) {
                return listOf(path)
            }
            val show = PrefsHelper.getBoolean("is show file hidden", false)
            return file.walkTopDown().onEnter { show || !it.isHidden }
                .filter { it.isFile && (show || !it.isHidden) }.map { it.absolutePath }.toList()
        }
    }
}
