// Stand-in for ConnectSDK's ServiceCommandError (not served): why a command or a connection to a TV failed.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {

    public ServiceCommandError(String message) {
        super(message);
    }
}
