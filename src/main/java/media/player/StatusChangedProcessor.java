/*
 * Dispatches one incoming call read from iprot. For onStatusChanged it reads StatusChangedArgs and
 * passes the device id, status and position to the handler's onStatusUpdate, writing nothing to
 * oprot. Any other name, or a un.j_2 thrown while handling, produces a reply on oprot instead. The
 * handler must implement PlayerStatusCallback, or the cast throws a ClassCastException that is not
 * caught here.
 */
package media.player;

import whisper.player.PlayerStatusCallback;

public final class StatusChangedProcessor<I extends PlayerHandler> implements tn.h_2 {

  public PlayerHandler iface;

  public StatusChangedProcessor(PlayerHandler iface)
  {
    this.iface = iface;
  }

  @Override
  public boolean a(un.i_2 iprot, un.i_2 oprot) throws tn.g_2
  {
    un.h_2 msg = iprot.o();
    int seqId = msg.c;

    try {      
      if(msg.a.equals("onStatusChanged")) 
      {
        StatusChangedArgs args = new StatusChangedArgs();
        args.read(iprot);
        iprot.p();
        ((PlayerStatusCallback)iface).onStatusUpdate(args.deviceUuid,args.status,args.position);
        return true;

      } else 
      {
        // unknown invoke.
        un.l_2.a(iprot, (byte) 12);
        iprot.p();

        // Both error replies echo the incoming name and sequence id with byte 3 and a tn.c_2 code:
        // 1 for an unknown name, 7 for un.j_2. Only the un.j_2 path returns false.
        tn.c_2 x = new tn.c_2(1, "Invalid method name: '" + msg.a + "'");
        oprot.G(new un.h_2(msg.a, (byte) 3, msg.c));
        x.b(oprot);
        oprot.H();
        oprot.a.c();
        return true;
      }

    } catch(un.j_2 ex) 
    {
      // exception when handle event.
      iprot.p();
      tn.c_2 x = new tn.c_2(7, ex.getMessage());
      oprot.G(new un.h_2(msg.a, (byte) 3, seqId));
      x.b(oprot);
      oprot.H();
      oprot.a.c();
      return false;
    }        
  }

}
