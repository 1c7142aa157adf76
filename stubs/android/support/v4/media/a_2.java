// Stand-in for an R8 outline of this build (android.support.v4.media.a_2, not a support-library class): q(a, b) is
// the string concatenation a + b.
package android.support.v4.media;

public final class a_2 {
    private a_2() {
    }

    public static String q(String a, String b) {
        return a + b;
    }
}
