/*
 * Observes a LiveData and hands each changed value to callback; all three branches of the kind
 * switch make that same call, so kind never changes the outcome.
 */
package app.dropbox

import androidx.lifecycle.Observer

class ActivityFinishObserver(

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
