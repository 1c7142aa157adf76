// Stand-in for libthrift's TProcessor under its restored name transport.Processor: libthrift's interface itself, so a
// server hands each processor its protocols through process(in, out).
package transport;

public interface Processor extends org.apache.thrift.TProcessor {
}
