/*
 * Base class for screens built on a view binding. onCreate builds the binding through
 * createBinding, sets it as content, then runs initViews, initData and initListeners in that
 * order, so all three can use binding. requestStoragePermission handles storage access in one of
 * two ways: on Android 11+ it opens a settings screen and re-checks access when the user returns,
 * through the callback classes; on older versions it makes a runtime request whose answer comes
 * back through permissionCallback in onRequestPermissionsResult. System-bar flags are set at
 * creation and again each time the window gains focus, and there are helpers for a progress
 * dialog, toasts and a discard confirmation.
 */
package app.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.dialog.LoadingDialog
import com.applovin.impl.privacy.a.k_2
import com.drarirel.casttotv.screenmirroring.R
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.PermissionUtils

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Set in onCreate; reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    /**
     * Non-null exactly while showProgress treats a dialog as shown; showProgress(false) resets it
     * to null.
     */
    var progressDialog: LoadingDialog? = null
    /**
     * Set to true by onStop; nothing in this class sets it back to false.
     */
    var stopped: Boolean = false

    /**
     * Holds the one pending legacy-permission callback, so a second request replaces the first. It
     * is not cleared after it is invoked.
     */
    var permissionCallback: ((Boolean) -> Unit)? = null
    val activityLauncher = ActivityLauncher<Intent, ActivityResult>(this, ActivityResultContracts.StartActivityForResult())

    companion object {
        const val DEFAULT_VALUE: Int = 0

        // Every caller shown here is reached only from the API 30 branch, where
        // Environment.isExternalStorageManager exists.
        fun notifyAllFilesAccess(result: (Boolean) -> Unit) {
            if (Environment.isExternalStorageManager()) {
                result(true)
            } else {
                result(false)
            }
        }
        fun notifyAllFilesAccessCompat(result: (Boolean) -> Unit) {
            if (Environment.isExternalStorageManager()) {
                result(true)
            } else {
                result(false)
            }
        }
    }

    /**
     * On API 30+ this reports true at once if all-files access is held; otherwise the answer
     * arrives only after the user returns from settings. Below API 30 it either answers
     * synchronously or waits for onRequestPermissionsResult.
     */
    fun requestStoragePermission(result: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                try {
                    val intent = Intent().apply {
                        // The first attempt opens the all-files settings page for this package
                        // only; the data URI has the form "package:<applicationId>".
                        action = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"
                        addCategory("android.intent.category.DEFAULT")
                        data = Uri.parse(String.format("package:%s", applicationContext.packageName))
                    }
                    activityLauncher.launch(intent, StorageAccessCheckCallback(result))
                } catch (e: Exception) {
                    val intent = Intent().apply {
                        action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
                    }
                    activityLauncher.launch(intent, StorageAccessCallback(result))
                }
            } else {
                result(true)
            }
        } else {
            val callback: (Boolean) -> Unit = { granted -> result(granted) }
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The callback must be stored before the request is made, because the answer only
            // comes back through onRequestPermissionsResult with the same code 111.
            permissionCallback = callback
            if (!PermissionUtils.hasPermissions(this, *permissions)) {
                if (!PermissionUtils.hasPermissions(this, *permissions)) {
                    ActivityCompat.requestPermissions(this, permissions, 111)
                }
            } else {
                callback(true)
            }
        }
    }

    /**
     * The stable, fullscreen layout lets content draw behind the status bar. The translucent flag
     * is cleared because, while it is set, statusBarColor has no effect.
     */
    fun applyImmersiveMode(activity: FragmentActivity) {
        val window = activity.window
        window.decorView.systemUiVisibility =
            0x00000100 or // SYSTEM_UI_FLAG_LAYOUT_STABLE
            0x00000400    // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        clearTranslucentFlag(activity)

        window.statusBarColor = Color.TRANSPARENT
    }
    fun clearTranslucentFlag(activity: Activity) {
        val window = activity.window
        val attrs = window.attributes
        // ANDing with the inverted mask clears only that one bit. The attributes are assigned back
        // because editing the copy does not update the window.
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.attributes = attrs
    }

    abstract fun createBinding(): VB
    abstract fun initViews()
    abstract fun initData()
    abstract fun initListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null means the saved state is not handed to the framework, so fragments and view
        // state are not restored from it.
        super.onCreate(null)
        binding = createBinding()
        setContentView(binding.root)
        initViews()
        initData()
        initListeners()
        // These flags are the same ones fullScreenImmersive applies again each time the window
        // gains focus.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

    }

    /**
     * The code re-checks the permissions held now instead of reading grantResults, so the answer
     * is true only when every requested permission is currently granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 111) {
            if (PermissionUtils.hasPermissions(this, *permissions)) {
                permissionCallback?.invoke(true)
            } else {
                permissionCallback?.invoke(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    /**
     * The cancel button reports false and dismisses the dialog.
     */
    fun confirmDiscard(result: (Boolean) -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.discard_edit))
        val cancelText = getString(R.string.cancel)
        val cancelListener = CancelDialogListener(result)
        builder.setNegativeButton(cancelText, cancelListener)
        val discardText = getString(R.string.discard)
        val discardListener = k_2(result, 1)
        builder.setPositiveButton(discardText, discardListener)
        builder.create().show()
    }

    /**
     * Open hook called from the final onWindowFocusChanged; subclasses override this to change the
     * system UI flags.
     */
    open fun fullScreenImmersive(view: View) {
        val uiOptions = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        view.systemUiVisibility = uiOptions
    }

    /**
     * Calls are idempotent: showing while a dialog exists does nothing, and hiding while none
     * exists does nothing.
     */
    fun showProgress(show: Boolean) {
        try {
            // While the activity is finishing, no dialog is shown or dismissed, and progressDialog
            // keeps its value.
            if (isFinishing) return

            if (show) {
                if (progressDialog == null) {
                    val builder = LoadingDialog.Builder(this)
                    val dialog = LoadingDialog(builder.context, builder)
                    progressDialog = dialog
                    dialog.show()
                }
            } else {
                progressDialog?.let {
                    if (it.isShowing) it.dismiss()
                    // The field is cleared so that the next show call builds a new dialog.
                    progressDialog = null
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            // the window token is no longer valid; the dialog state is left as is
        }
    }

    /**
     * Launching on the main dispatcher lets any thread call this; the coroutine is cancelled when
     * the lifecycle is destroyed. Null and empty strings show nothing.
     */
    fun toast(s: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (!TextUtils.isEmpty(s)) {
                Toast.makeText(this@BaseActivity, s, Toast.LENGTH_SHORT).show()
            }
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val window = getWindow()
            if (window != null) {
                val decorView = window.decorView
                fullScreenImmersive(decorView)
            }
        }
    }
}
