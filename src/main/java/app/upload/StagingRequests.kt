/*
 * Builds a POST request to the "me/staging_resources" path that carries an image as "image/png". A
 * file Uri with a path is opened as a read-only ParcelFileDescriptor, while a content Uri is
 * wrapped as is. In both cases the resource goes into a one-entry Bundle under "file".
 */
package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor

import java.io.File
import java.io.FileNotFoundException

import k9.a0_2
import k9.l_2
import k9.u_2

import kotlin.text.r_2

object StagingRequests {
    @Throws(FileNotFoundException::class)
    fun createStagingRequest(
        accessToken: k9.a_2?,
        imageUri: Uri,
        callback: u_2.b_2?
    ): u_2 {
        val method: a0_2 = a0_2.POST
        val path = imageUri.path
        // A file Uri whose path is null fails this test and, not being content, reaches the throw
        // below.
        if (r_2.j("file", imageUri.scheme) && path != null) {
            val file = File(path)
            // ParcelFileDescriptor.open throws FileNotFoundException for a missing file, which is
            // why the function declares it.
            val pfd =
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val resource = u_2.g_2(pfd, "image/png")
            val params = Bundle(1)
            params.putParcelable("file", resource)
            return u_2(accessToken, "me/staging_resources", params, method, callback)
        } else if (r_2.j("content", imageUri.scheme)) {
            val resource = u_2.g_2(imageUri, "image/png")
            val params = Bundle(1)
            params.putParcelable("file", resource)
            return u_2(accessToken, "me/staging_resources", params, method, callback)
        }

        // Any scheme other than file or content ends here.
        throw l_2("The image Uri must be either a file:// or content:// Uri")
    }
}
