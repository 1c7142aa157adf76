package media.player;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

import whisper.player.PlayerStatusCallback;

public final class StatusChangedProcessor<I extends PlayerHandler> implements TProcessor {

  public PlayerHandler iface;

  public StatusChangedProcessor(PlayerHandler iface)
  {
    this.iface = iface;
  }

  /**
   * Returns true after handling onStatusChanged or answering an unknown name. Returns false only
   * when un.j_2 is caught.
   */
  @Override
  public boolean process(TProtocol iprot, TProtocol oprot) throws TException
  {
    TMessage msg = iprot.readMessageBegin();
    int seqId = msg.seqid;

    try {      
      if(msg.name.equals("onStatusChanged")) 
      {
        StatusChangedArgs args = new StatusChangedArgs();
        args.read(iprot);
        iprot.readMessageEnd();
        ((PlayerStatusCallback)iface).onStatusUpdate(args.deviceUuid,args.status,args.position);
        return true;

      } else 
      {
        // unknown invoke.
        TProtocolUtil.skip(iprot, (byte) 12);
        iprot.readMessageEnd();

        // An unknown name still gets a reply with code 1 and that name, under the incoming
        // sequence id.
        TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
        oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
        x.write(oprot);
        oprot.writeMessageEnd();
        oprot.getTransport().flush();
        return true;
      }

    } catch(TProtocolException ex) 
    {
      // exception when handle event.
      iprot.readMessageEnd();
      TApplicationException x = new TApplicationException(7, ex.getMessage());
      oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, seqId));
      x.write(oprot);
      oprot.writeMessageEnd();
      oprot.getTransport().flush();
      return false;
    }        
  }

}
