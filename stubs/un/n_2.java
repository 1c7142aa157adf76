// Stand-in for libthrift's TStruct (a struct header) under this build's R8 name un.n_2; the binary protocol writes no
// struct name, so it keeps none.
package un;

public final class n_2 {
    public n_2() {
    }

    public n_2(String name) {
    }
}
