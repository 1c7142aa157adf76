// Stand-in for the ad helper's per-screen ad manager that the Images screen releases on leaving: no ad is ever
// loaded here, so there is nothing to release.
package manager;

public final class AdsManager {
    private AdsManager() {
    }

    public static void release() {
    }
}
