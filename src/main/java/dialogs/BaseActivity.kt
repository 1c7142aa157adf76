/*
 * Base activity that inflates a view binding from inflateBinding, makes its root the content view,
 * turns the status bar white, and then calls initViews, initData and initListeners in that order.
 * The binding property can only be read after inflateBinding has run in onCreate, so the three
 * hooks can use it safely. showToast can be called from any thread.
 */
package dialogs

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.base.ActivityLauncher

abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    lateinit var binding: B

    @JvmName("bindingOf")
    fun getBinding(): B = binding
    private val activityResult =
        ActivityLauncher(this, ActivityResultContracts.StartActivityForResult())

    fun showToast(message: String) {
        runOnUiThread {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is not passed on to the superclass
        super.onCreate(null)
        binding = inflateBinding()
        setContentView(binding.root)
        val window = window
        // statusBarColor only takes effect when drawing the system bar backgrounds is enabled and
        // the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = Color.WHITE
        initViews()
        initData()
        initListeners()
    }

    abstract fun inflateBinding(): B


    abstract fun initViews()

    abstract fun initData()

    abstract fun initListeners()

}
