// Stand-in for ConnectSDK's LaunchSession (not served): the media a TV opened, named by the TV's session id.
package com.connectsdk.service.sessions;

public class LaunchSession {

    private final String sessionId;

    public LaunchSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
