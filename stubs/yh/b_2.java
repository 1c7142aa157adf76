// Stand-in for the nlbn ad helper's banner settings (obfuscated names): b_3 is one banner request, a = ad unit
// id, b = banner kind, c = refresh interval in seconds, d = collapse interval of a collapsible banner.
package yh;

public final class b_2 {
    private b_2() {
    }

    public enum a_2 {
        Adaptive,
        CollapsibleBottom
    }

    public static final class b_3 {
        public String a;
        public a_2 b = a_2.Adaptive;
        public int c;
        public int d;
    }
}
