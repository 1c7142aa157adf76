/*
 * Observes a LiveData and forwards every changed value to callback unchanged; both kind branches
 * make the identical call.
 */
package app.dropbox

import androidx.lifecycle.Observer

class CloudAuthObserver(

    val callback: Function1<Any?, Unit>,

    val kind: Int

) : Observer<Any?>

{

    override fun onChanged(updatedData: Any?) {

        when (kind) {

            0 -> {

                callback.invoke(updatedData)

            }

            else -> {

                callback.invoke(updatedData)

            }

        }

    }

}
