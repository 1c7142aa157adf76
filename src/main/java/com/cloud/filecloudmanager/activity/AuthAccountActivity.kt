/*
 * Starts sign-in for the cloud service named by the launching intent's action, then hands over to
 * that service's screen. "google drive" asks GoogleSignIn for drive and email scopes in initViews
 * and gets the result under request code 111 in onActivityResult. "one drive" forwards straight to
 * OneDriveActivity. "dropbox" is handled in onResume, which uses [first] to tell the launch pass
 * apart from the return after Dropbox auth. Both initViews and onResume finish the activity with a
 * toast when the network is unavailable.
 */
package com.cloud.filecloudmanager.activity

import alerts.AlertOkListener
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import auth.DropboxAuthHelper
import com.applovin.exoplayer2.h.l0_2
import com.applovin.impl.privacy.a.m_2
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.dropbox.core.android.AuthActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.drarirel.casttotv.screenmirroring.R
import databinding.AuthAccountBinding
import dialogs.BaseFileActivity
import network.NetworkUtils
import storage.PrefsHelper
import java.util.Objects

open class AuthAccountActivity : BaseFileActivity<AuthAccountBinding>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * This holds the launching intent's action. It stays "google drive" only when the intent is
     * null, and it becomes null when the intent has no action, in which case no sign-in is
     * started.
     */
    @JvmField
    var authService: String? = "google drive"

    /**
     * This is true until the first Dropbox pass in onResume starts auth. After that, onResume
     * treats each call as a return from Dropbox and saves the token first.
     */
    @JvmField
    var first: Boolean = true

    final override fun inflateBinding(): AuthAccountBinding {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_auth_account, null, false)
        Objects.requireNonNull(view, "rootView")
        // The root is cast directly to ConstraintLayout, so any other root type throws
        // ClassCastException.
        return AuthAccountBinding(view as ConstraintLayout)
    }

    final override fun initViews() {
        super.initViews()
        if (!NetworkUtils.isInternetAvailable(this)) {
            showToast(getString(R.string.network_error))
            finish()
            return
        }
        when (authService) {
            "google drive" -> {
                val gsa: GoogleSignInAccount? =
                    GoogleSignIn.getLastSignedInAccount(applicationContext)
                // Request code 111 must match the case in onActivityResult, which is the only
                // place the Google result is handled.
                GoogleSignIn.requestPermissions(
                    this,
                    111,
                    gsa,
                    Scope("https://www.googleapis.com/auth/drive"),
                    Scope("email")
                )
            }

            "one drive" -> {
                startActivity(Intent(this, OneDriveActivity::class.java))
                finish()
            }

            else -> {}
        }
    }

    final override fun initListeners() {
    }

    final override fun initData() {
    }

    final override fun onResume() {
        super.onResume()
        if (!NetworkUtils.isInternetAvailable(this)) {
            showToast(getString(R.string.network_error))
            finish()
            return
        }
        if (authService == "dropbox") {
            if (!first) {
                val dropboxAuthHelper = DropboxAuthHelper.getInstance(this)
                dropboxAuthHelper.saveAccessToken()
            }
            // A missing token reads as the empty default, so an absent token and an empty one are
            // treated the same.
            val token = PrefsHelper.prefs.getString("dropbox token", "")

            // Trace: the first resume with no token starts auth and sets first to false. The next
            // resume saves the token, then finishes if the token is still empty or opens
            // DropboxActivity if one was saved.
            if (TextUtils.isEmpty(token)) {
                if (first) {
                    var canStart = false
                    first = false
                    val context: Context = DropboxAuthHelper.getInstance(this@AuthAccountActivity).context
                    // Make sure exactly this app handles the Dropbox callback scheme before starting auth
                    val viewIntent = Intent("android.intent.action.VIEW")
                    viewIntent.data = Uri.parse("db-app_key://1/connect")
                    val list: List<ResolveInfo>? = context.packageManager.queryIntentActivities(viewIntent, 0)
                    // No activity matching the callback scheme means the scheme is not declared,
                    // so this throws instead of starting an auth that could never return.
                    if (list == null || list.size == 0) {
                        throw IllegalStateException(
                            StringBuilder("URI scheme in your app's manifest is not set up correctly. You should have a ")
                                .append(AuthActivity::class.java.name).append(" with the scheme: ").append("db-app_key")
                                .toString()
                        )
                    }
                    // When several handlers match, only the alert is shown and canStart stays
                    // false. Because first is already false, the next resume ends the activity
                    // unless a token was saved.
                    if (list.size > 1) {
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle("Security alert")
                        builder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.")
                        builder.setPositiveButton("OK", AlertOkListener())
                        builder.show()
                    } else {
                        val info = list[0]
                        // A single handler must belong to this app's own package, and one from any
                        // other package throws.
                        if (info == null || info.activityInfo == null ||
                            context.packageName != info.activityInfo.packageName
                        ) {
                            throw IllegalStateException(
                                StringBuilder("There must be a ")
                                    .append(AuthActivity::class.java.name)
                                    .append(" within your app's package registered for your URI scheme (")
                                    .append("db-app_key")
                                    .append("). However, it appears that an activity in a different package is registered for that scheme instead. If you have multiple apps that all want to use the same accesstoken pair, designate one of them to do authentication and have the other apps launch it and then retrieve the token pair from it.")
                                    .toString()
                            )
                        }
                        canStart = true
                    }
                    if (canStart) {
                        val authIntent = AuthActivity.makeIntent(context, "app_key", "www.dropbox.com", "1")
                        // Starting an activity from a context that is not an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(authIntent)
                    }
                } else {
                    finish()
                }
            } else {
                startActivity(Intent(this, DropboxActivity::class.java))
                finish()
            }
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            111 -> {
                // A non-OK result or missing data ends the flow with a failure toast. Otherwise
                // the account task reports to success and failure listeners built around this
                // activity.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data)

                    getAccountTask.addOnSuccessListener(l0_2(this, 1))
                        .addOnFailureListener(m_2(this, 1))
                } else {
                    showToast(getString(R.string.login_fail))
                    finish()
                }
            }

            else -> {}
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // authService is assigned before super.onCreate, so it is already set if the base class's
        // creation reaches initViews.
        if (intent != null) {
            authService = intent.action
        }
        super.onCreate(savedInstanceState)
    }
}
