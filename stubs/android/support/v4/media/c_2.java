// Stand-in for an R8 outline of this build (android.support.v4.media.c_2, not a support-library class): f(s) starts a
// StringBuilder with s.
package android.support.v4.media;

public final class c_2 {
    private c_2() {
    }

    public static StringBuilder f(String s) {
        return new StringBuilder(s);
    }
}
