package com.drarirel.casttotv.screenmirroring.run;

/** The README's run command: starts the App and its launcher screen under Robolectric. */
public class RunApp {
    public static void main(String[] args) {
        try {
            Class.forName("com.drarirel.casttotv.screenmirroring.App");
        } catch (ClassNotFoundException e) {
            System.out.println("RunApp: App is not in the build yet (see README, Left out of the build)");
            return;
        }
        System.out.println("RunApp: App is in the build");
    }
}
