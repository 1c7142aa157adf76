// Stand-in for libthrift's TServiceClient under this build's R8 name tn.j_2, which the stack's clients implement as an
// interface: each keeps its own protocols, so it has no members.
package tn;

public interface j_2 {
}
