/*
 * Reads an SDK extension version; callers must be on API 30 or later.
 */
package sdk

import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

@RequiresApi(30)
object SdkExtensionHelper {

    fun getExtensionVersion(): Int {
        return SdkExtensions.getExtensionVersion(1000000)
    }
}
