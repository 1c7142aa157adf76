/*
 * Observes a LiveData and hands each value it is notified with to callback; kind 0, kind 1 and all
 * other kinds run the same invocation.
 */
package app.dropbox

import androidx.lifecycle.Observer

class CloudFolderObserver(

    val callback: Function1<Any?, Unit>,

    val kind: Int

) : Observer<Any?> {



    override fun onChanged(updatedData: Any?) {

        when (kind) {



            0 -> {

                callback.invoke(updatedData)

            }



            1 -> {

                callback.invoke(updatedData)

            }



            else -> {

                callback.invoke(updatedData)

            }

        }

    }

}
