/*
 * Adds file dialogs to BaseActivity: a loading dialog made in initViews, a name input dialog for
 * adding a folder or renaming, a file option popup menu and a confirm dialog. Results go back
 * through ResultCallback or ActionCallback. InputResultCallback, DismissAction and NoOpAction are
 * the function objects placed in the input dialog's confirm, cancel and dismiss slots.
 */
package dialogs

import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import callback.ActionCallback
import callback.ResultCallback
import com.drarirel.casttotv.screenmirroring.R
import app.dialog2.BaseDialog
import app.dialog2.ConfirmDialog
import app.dialog2.InputDialog
import app.dialog.LoadingDialog
import androidx.viewbinding.ViewBinding

abstract class BaseFileActivity<B : ViewBinding> : BaseActivity<B>() {
    var dialog: LoadingDialog? = null
    /**
     * Subclasses that override this must call super, or dialog stays null and showDialog throws.
     */
    override fun initViews() {
        val builder = LoadingDialog.Builder(this)
        dialog = LoadingDialog(builder.context, builder)
    }

    fun showInputDialog(name: String, callback: ResultCallback<in String>?) {
        val builder = InputDialog.InputDialogBuilder(this)
        builder.text = name
        // An empty name means a new folder. "" gets the folder hint and the Add folder title,
        // while "a.txt" gets the file hint and the Rename title.
        if (TextUtils.isEmpty(name)) {
            builder.hint = getString(R.string.enter_folder_name)
        } else {
            builder.hint = getString(R.string.enter_file_name)
        }
        if (TextUtils.isEmpty(name)) {
            builder.title = getString(R.string.add_folder)
        } else {
            builder.title = getString(R.string.rename)
        }
        builder.okText = getString(R.string.ok)
        builder.onConfirm = InputResultCallback(callback)
        builder.cancelText = getString(R.string.cancel)
        builder.onCancel = DismissAction
        builder.onDismiss = NoOpAction
        InputDialog(builder, builder.context).show()
    }

    fun showPopupMenu(v: View, isShowCut: Boolean, callback: ResultCallback<in Int>?) {
        val wrapper = ContextThemeWrapper(
            this,
            R.style.PopupMenuStyle
        )
        val popupMenu = PopupMenu(wrapper, v)
        popupMenu.setOnMenuItemClickListener(OptionMenuListener(callback))
        popupMenu.menuInflater.inflate(R.menu.menu_file_cloud_option, popupMenu.menu)
        // When isShowCut is false, the copy and cut items are hidden. Otherwise they stay as the
        // menu resource defines them.
        if (!isShowCut) {
            popupMenu.menu.findItem(R.id.menu_copy).isVisible = isShowCut
            popupMenu.menu.findItem(R.id.menu_cut).isVisible = isShowCut
        }
        popupMenu.show()
    }

    fun showConfirmDialog(message: String, callback: ActionCallback?) {
        val builder = ConfirmDialog.Builder()
        builder.title = message
        builder.cancelText = getString(R.string.cancel)
        builder.onCancel = {}
        builder.okText = getString(R.string.ok)
        builder.onConfirm = ConfirmDialog.Builder.ClickListener { callback?.onConfirm() }
        builder.build().show(supportFragmentManager)
    }

    /**
     * Swallows any exception from dismiss, including the NullPointerException raised when dialog
     * was never created.
     */
    fun dismissDialog() {
        try {
            dialog!!.dismiss()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Throws if initViews has not set dialog yet.
     */
    fun showDialog() {
        dialog!!.show()
    }

    private class InputResultCallback(private val callback: ResultCallback<in String>?) :
        (BaseDialog<*, *>?, HashMap<String, Any>) -> Unit {
        override fun invoke(dialog: BaseDialog<*, *>?, datas: HashMap<String, Any>) {
            // The entered text is read under the key "data input". A missing or non-string value
            // makes the cast throw before the callback runs.
            val name = datas["data input"] as String
            callback?.onResult(name)
            dialog?.dismiss()
        }
    }

    private object DismissAction : (BaseDialog<*, *>) -> Unit {
        override fun invoke(baseDialog: BaseDialog<*, *>) {
            baseDialog.dismiss()
        }
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
}
