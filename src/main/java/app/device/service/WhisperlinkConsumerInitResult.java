package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Empty reply for whisperlinkConsumerInit. write passes only the struct name.
 */
public final class WhisperlinkConsumerInitResult implements Serializable {
  public final void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("whisperlinkConsumerInit_result")); oprot.writeFieldStop(); oprot.writeStructEnd();
  }
}
