// Stand-in for ConnectSDK's DIALService (not served): keeps the app id that the app registers; each stand-in TV that
// StandInTvService connects to is told it.
package com.connectsdk.service;

public class DIALService {

    static String appId;

    public static void registerApp(String appId) {
        DIALService.appId = appId;
    }
}
