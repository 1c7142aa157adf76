// Stand-in for an R8 outline of this build (android.support.v4.media.d_2, not a support-library class): l(value, sb)
// appends value in hex to sb and gives the string.
package android.support.v4.media;

public final class d_2 {
    private d_2() {
    }

    public static String l(int value, StringBuilder sb) {
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }
}
