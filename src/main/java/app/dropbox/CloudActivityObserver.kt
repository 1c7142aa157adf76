/*
 * Observes a LiveData and passes each new value straight to callback; the kind switch has four
 * branches and every one makes that same call, so kind never changes behaviour.
 */
package app.dropbox

import androidx.lifecycle.Observer

class CloudActivityObserver(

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



            2 -> {

                callback.invoke(updatedData)

            }



            else -> {

                callback.invoke(updatedData)

            }

        }

    }

}
