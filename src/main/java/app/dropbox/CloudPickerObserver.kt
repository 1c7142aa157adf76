/*
 * Observes a LiveData and sends each update to callback as it arrives; kind 0, kind 1 and every
 * other kind lead to the same single call.
 */
package app.dropbox

import androidx.lifecycle.Observer

class CloudPickerObserver(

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
