/*
 * Handles clicks for many screens from one class. owner is cast to the type that the kind value
 * expects, so pairing a kind with the wrong owner type throws ClassCastException. Kinds 0 and 3 to
 * 16 open screens, dismiss or close the owner, drive playback, show the cast sheet or start the
 * lifetime purchase. Any other kind, including 1 and 2, does nothing. Each branch returns after
 * its work, so exactly one action runs per click.
 */
package app.dropbox

import android.content.Intent
import android.view.View
import app.connectdevice.IntentNoOpFunction
import app.connectdevice.ScanDevicesDialog
import app.filemenu.CastBottomSheet
import app.filemenu.FileAction
import app.filemenu.FileFunctionSheet
import app.main.AdNetworkHelper
import media.MediaItem
import purchase.PurchaseManager
import app.ui.binding.VideoPlayerBinding
import app.util.ArrayChecks
import billing.BillingManager
import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.drarirel.casttotv.screenmirroring.R
import com.drarirel.casttotv.screenmirroring.screen.ConnectDevicesActivity
import com.drarirel.casttotv.screenmirroring.screen.IntroActivity
import com.drarirel.casttotv.screenmirroring.screen.MainActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuActivity
import com.drarirel.casttotv.screenmirroring.screen.MenuNoopIntentActionB
import com.drarirel.casttotv.screenmirroring.screen.MirroringWebBrowserActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayAudioOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaActivity
import com.drarirel.casttotv.screenmirroring.screen.MediaInfoUpdater
import com.drarirel.casttotv.screenmirroring.screen.PlayMediaOnPhoneActivity
import com.drarirel.casttotv.screenmirroring.screen.PlayVideoOnPhoneActivity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.google.common.collect.ImmutableList
import com.drarirel.casttotv.screenmirroring.screen.PremiumActivity
import com.drarirel.casttotv.screenmirroring.screen.RecentActivity
import com.drarirel.casttotv.screenmirroring.screen.WebBrowserCastActivity
import listeners.IntroAdClosedCallback

class ClickListener(

    val owner: Any,

    val kind: Int

) : View.OnClickListener {



    override fun onClick(view: View) {

        when (kind) {



            0 -> {

                val dropboxActivity = owner as DropboxActivity

                val intent = Intent(dropboxActivity, FileManagerActivity::class.java)

                intent.action = "multi choose"

                // The picker's result comes back to DropboxActivity with request code 123, and the
                // "multi choose" string reaches FileManagerActivity as the intent action.
                dropboxActivity.startActivityForResult(intent, 123)

                return

            }






            // The listener hears DELETE_FROM_PLAYLIST before the sheet is dismissed.
            3 -> {

                (owner as FileFunctionSheet<*>).listener.onAction(FileAction.DELETE_FROM_PLAYLIST)

                (owner as FileFunctionSheet<*>).dismiss()

                return

            }



            4 -> {

                val context = (owner as ScanDevicesDialog).context

                val intent = Intent(context, WebBrowserCastActivity::class.java)

                // The intent goes through IntentNoOpFunction first and is then started from the
                // dialog's context rather than from an activity.
                IntentNoOpFunction.invoke(intent)

                context.startActivity(intent, null)

                return

            }



            5 -> {

                (owner as ConnectDevicesActivity).finish()

                return

            }



            6 -> {

                val introActivity: IntroActivity = owner as IntroActivity



                val adNetworkName = AdNetworkHelper.instance

                    ?.adNetwork



                // A null ad network name, or one containing "Organic" or "Untrusted Devices",
                // skips the interstitial and opens the next screen directly.
                if (adNetworkName == null || adNetworkName.contains("Organic") || adNetworkName.contains("Untrusted Devices")) {

                    introActivity.openNextScreen()

                } else if (introActivity.interstitialAd != null) {

                    // IntroAdClosedCallback is handed the activity. With no ad loaded, the next
                    // screen opens at once.
                    com.nlbn.ads.util.c_2.a()

                        .h(

                            introActivity,

                            introActivity.interstitialAd!!,

                            IntroAdClosedCallback(introActivity)

                        )

                } else {
                    introActivity.openNextScreen()
                }



                return

            }



            7 -> {

                (owner as MainActivity).showDeviceSelector(false)

                return

            }



            8 -> {

                val menuActivity = owner as MenuActivity

                val intent = Intent(menuActivity, RecentActivity::class.java)

                MenuNoopIntentActionB.invoke(intent)

                // Because the request code is negative, no result is delivered back, so this acts
                // like a plain startActivity; the intent first passes through
                // MenuNoopIntentActionB.
                menuActivity.startActivityForResult(intent, -1, null)

                return

            }



            9 -> {

                (owner as MirroringWebBrowserActivity).finish()

                return

            }



            10 -> {

                val playAudioActivity: PlayAudioActivity = owner as PlayAudioActivity



                // Jump back 15 seconds, not before the start
                val newPosition = (playAudioActivity.position - 15000).coerceAtLeast(0L)



                // For example, position 40000 seeks to 25000, while position 9000 gives -6000 and
                // is clamped to 0. When mediaControl is null, no seek happens.
                playAudioActivity.viewModel.mediaControl?.seek(newPosition, null)

                return

            }



            11 -> {

                (owner as PlayAudioOnPhoneActivity).let {

                    // Playback toggles on the video view's current state, and the button icon is
                    // swapped on each tap.
                    if (it.binding.video.isPlaying) {

                        it.binding.video.pause()

                        it.binding.icPlay.setImageResource(R.drawable.ic_pause)

                    } else {

                        it.binding.video.start()

                        it.binding.icPlay.setImageResource(R.drawable.ic_play)

                    }

                }



                return

            }



            12 -> {

                val playMediaActivity = owner as PlayMediaActivity

                // A MediaInfoUpdater built on this activity goes to the view model along with the
                // move to the next item.
                playMediaActivity.viewModel.playNextMediaItem(

                    MediaInfoUpdater(playMediaActivity)

                )

                return

            }



            13 -> {

                val playMediaOnPhoneActivity = owner as PlayMediaOnPhoneActivity



                // Both LiveData values must already be set, because the !! on either one throws
                // NullPointerException on null. The list is copied into a new mutable list for the
                // sheet.
                val mediaList = playMediaOnPhoneActivity.viewModel.mediaItemList.value!!.toMutableList()

                val currentPath = playMediaOnPhoneActivity.viewModel.currentMediaItem.value!!.path



                // The sheet receives the whole list and the current item's path, and it is shown
                // with its class name as the fragment tag.
                CastBottomSheet(mediaList, currentPath)

                    .show(

                        playMediaOnPhoneActivity.supportFragmentManager,

                        CastBottomSheet::class.java.name

                    )



                return

            }



            14 -> {

                (owner as PlayVideoOnPhoneActivity).onBackPressed()

                return

            }



            15 -> {

                val activity = owner as PremiumActivity

                val purchaseManager: PurchaseManager = PurchaseManager.getInstance()

                val billingManager = purchaseManager as BillingManager

                // With no in-app product details loaded, the callback is told at once that the
                // purchase failed.
                if (billingManager.inappProductDetails == null) {

                    billingManager.callback?.onPurchaseFailed()

                } else {

                    // The com.nlbn.ads.util.v_2.a flag picks between the reserved Play test
                    // product id and "iap_lifetime".
                    val productId = if (com.nlbn.ads.util.v_2.a) "android.test.purchased" else "iap_lifetime"



                    // If the map has no entry for the chosen id, the let block is skipped, and the
                    // click ends without a launch or a callback.
                    val productDetails = billingManager.inappDetailsById.get(productId) as ProductDetails?



                    productDetails?.let { details ->

                        billingManager.selectedProductId = productId

                        // The chosen id and product type 1 are stored on the manager before the
                        // flow starts.
                        billingManager.productType = 1



                        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()

                        productParamsBuilder.setProductDetails(details)

                        val productParams = productParamsBuilder.build()



                        // Single-element product list
                        val elements = arrayOf<Any?>(productParams)

                        ArrayChecks.checkNotNullElements(elements, 1)

                        // The single params entry becomes an ImmutableList, which is copied into
                        // an ArrayList for setProductDetailsParamsList.
                        val productList = ImmutableList.of(productParams)



                        val flowParamsBuilder = BillingFlowParams.newBuilder()

                        flowParamsBuilder.setProductDetailsParamsList(ArrayList(productList))

                        val flowParams = flowParamsBuilder.build()



                        val responseCode = billingManager.billingClient

                            .launchBillingFlow(activity, flowParams)

                            .responseCode



                        // Among BillingClient response codes, 1 is USER_CANCELED, 2
                        // SERVICE_UNAVAILABLE, 3 BILLING_UNAVAILABLE and 6 ERROR, and each of
                        // these reports failure. OK and every other code do nothing here.
                        when (responseCode) {

                            1,

                            2,

                            3 -> billingManager.callback?.onPurchaseFailed()

                            6 -> billingManager.callback?.onPurchaseFailed()

                            else -> { }

                        }

                    }

                }

                return

            }



            16 -> {

                (owner as WebBrowserCastActivity).finish()

                return

            }



            else -> {

                return

            }

        }

    }

}
