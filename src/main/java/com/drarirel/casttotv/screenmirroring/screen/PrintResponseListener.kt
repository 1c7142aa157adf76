/*
 * Response listener that prints to standard output whether a command succeeded, with its response,
 * and changes no state.
 */
package com.drarirel.casttotv.screenmirroring.screen

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class PrintResponseListener : ResponseListener<Any> {
    override fun onError(error: ServiceCommandError?) {
        print("Error")
    }

    override fun onSuccess(response: Any?) {
        print("Success $response")
    }
}
