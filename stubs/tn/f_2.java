// Stand-in for libthrift's TEnum under this build's R8 name tn.f_2: libthrift's interface itself (getValue).
package tn;

public interface f_2 extends org.apache.thrift.TEnum {
}
