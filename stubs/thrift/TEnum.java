// Stand-in for libthrift's TEnum under its restored name thrift.TEnum: libthrift's interface itself (getValue).
package thrift;

public interface TEnum extends org.apache.thrift.TEnum {
}
