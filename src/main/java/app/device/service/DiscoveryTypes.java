package app.device.service;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import java.io.Serializable;

/**
 * Holds the discovery callback interface and its argument structs. It also holds the processor
 * that receives these calls and the client that sends them.
 */
public final class DiscoveryTypes {
  public static final class NoArgs implements Serializable {
  }

  /**
   * Has constructors only. Its field is read inline by CallbackProcessor and written inline by
   * CallbackClient, both keyed on id 1.
   */
  public static final class DiscoveryCompleteArgs implements Serializable {
    public String explorerId;

    public static final TField explorerIdDesc = new TField("explorerId", (byte) 11, (short) 1);

    public DiscoveryCompleteArgs(String explorerId) {
      this.explorerId = explorerId;
    }

    public DiscoveryCompleteArgs() {
    }
  }

  /**
   * Has constructors only. Its field is read inline by CallbackProcessor and written inline by
   * CallbackClient, both keyed on id 1.
   */
  public static final class SearchCompleteArgs implements Serializable {
    public String explorerId;

    public static final TField explorerIdDesc = new TField("explorerId", (byte) 11, (short) 1);

    public SearchCompleteArgs(String explorerId) {
      this.explorerId = explorerId;
    }

    public SearchCompleteArgs() {
    }
  }

  public static final class ServiceRemovedArgs implements Serializable {
    public Device device;
    public ServiceDescription description;
    public String explorerId;

    public static final TField deviceDesc = new TField("device", (byte) 12, (short) 1);
    /**
     * read selects fields by id, not by these names. Ids 1 to 3 and their types must stay in step
     * with CallbackClient.onServiceRemoved.
     */
    public static final TField descriptionDesc = new TField("descriprion", (byte) 12, (short) 2);
    public static final TField explorerIdDesc = new TField("explorerId", (byte) 11, (short) 3);

    public ServiceRemovedArgs(Device device, ServiceDescription description, String explorerId) {
      this.device = device;
      this.description = description;
      this.explorerId = explorerId;
    }

    public ServiceRemovedArgs() {
    }

    /**
     * Fields may arrive in any order. A missing field stays null, and one with the wrong type or
     * an unknown id is skipped.
     */
    public final void read(TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        TField field = iprot.readFieldBegin();
        if (field.type == 0) {
          iprot.readStructEnd();
          return;
        }

        switch (field.id) {
          case 1:
            if (field.type == 12) {
              this.device = new Device();
              this.device.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 2:
            if (field.type == 12) {
              this.description = new ServiceDescription();
              this.description.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 3:
            if (field.type == 11) {
              this.explorerId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, field.type);
        }

        iprot.readFieldEnd();
      }
    }
  }

  public static final class ServiceAddedArgs implements Serializable {
    public Device device;
    public ServiceDescription description;
    public String explorerId;

    public static final TField deviceDesc = new TField("device", (byte) 12, (short) 1);
    /**
     * read selects fields by id, not by these names. Ids 1 to 3 and their types must stay in step
     * with CallbackClient.onServiceAdded.
     */
    public static final TField descriptionDesc = new TField("descriprion", (byte) 12, (short) 2);
    public static final TField explorerIdDesc = new TField("explorerId", (byte) 11, (short) 3);

    public ServiceAddedArgs(Device device, ServiceDescription description, String explorerId) {
      this.device = device;
      this.description = description;
      this.explorerId = explorerId;
    }

    public ServiceAddedArgs() {
    }

    /**
     * Fields may arrive in any order. A missing field stays null, and one with the wrong type or
     * an unknown id is skipped.
     */
    public final void read(TProtocol iprot) throws TException {
      iprot.readStructBegin();

      while (true) {
        TField field = iprot.readFieldBegin();
        if (field.type == 0) {
          iprot.readStructEnd();
          return;
        }

        switch (field.id) {
          case 1:
            if (field.type == 12) {
              this.device = new Device();
              this.device.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 2:
            if (field.type == 12) {
              this.description = new ServiceDescription();
              this.description.read(iprot);
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 3:
            if (field.type == 11) {
              this.explorerId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, field.type);
        }

        iprot.readFieldEnd();
      }
    }
  }

  /**
   * Receiving side of DiscoveryCallback: decodes one call and invokes the matching method on
   * handler.
   */
  public static final class CallbackProcessor<I extends DiscoveryCallback> implements TProcessor {
    public DiscoveryCallback handler;

    public CallbackProcessor(DiscoveryCallback handler) {
      this.handler = handler;
    }

    @Override
    public final boolean process(TProtocol inputProtocol, TProtocol outputProtocol) throws TException {
      TMessage msg = inputProtocol.readMessageBegin();

      try {
        // serviceAdded, serviceRemoved and searchComplete are one-way: no reply is written
        if (msg.name.equals("serviceAdded")) {
          ServiceAddedArgs args = new ServiceAddedArgs();
          args.read(inputProtocol);
          inputProtocol.readMessageEnd();
          // Any exception from handler other than un.j_2 propagates out of a.
          this.handler.onServiceAdded(args.device, args.description, args.explorerId);
          return true;
        }

        if (msg.name.equals("serviceRemoved")) {
          ServiceRemovedArgs args = new ServiceRemovedArgs();
          args.read(inputProtocol);
          inputProtocol.readMessageEnd();
          this.handler.onServiceRemoved(args.device, args.description, args.explorerId);
          return true;
        }

        // The arguments are parsed inline. The handler runs only after field type 0 closes the
        // struct.
        if (msg.name.equals("searchComplete")) {
          SearchCompleteArgs args = new SearchCompleteArgs();
          inputProtocol.readStructBegin();

          while (true) {
            TField field = inputProtocol.readFieldBegin();
            if (field.type == 0) {
              inputProtocol.readStructEnd();
              inputProtocol.readMessageEnd();
              this.handler.onSearchComplete(args.explorerId);
              return true;
            }

            switch (field.id) {
              case 1:
                if (field.type == 11) {
                  args.explorerId = inputProtocol.readString();
                } else {
                  TProtocolUtil.skip(inputProtocol, field.type);
                }
                break;
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
            }

            inputProtocol.readFieldEnd();
          }
        }

        // The only call answered here. After the handler returns, a reply with type 2 and the
        // caller's sequence id is written, containing an empty struct.
        if (msg.name.equals("discoveryComplete")) {
          DiscoveryCompleteArgs args = new DiscoveryCompleteArgs();
          inputProtocol.readStructBegin();

          while (true) {
            TField field = inputProtocol.readFieldBegin();
            if (field.type == 0) {
              inputProtocol.readStructEnd();
              inputProtocol.readMessageEnd();
              new NoArgs();
              this.handler.onDiscoveryComplete(args.explorerId);
              outputProtocol.writeMessageBegin(new TMessage("discoveryComplete", (byte) 2, msg.seqid));
              new TStruct("discoveryComplete_result");
              outputProtocol.writeStructBegin(new TStruct("discoveryComplete_result"));
              outputProtocol.writeFieldStop();
              outputProtocol.writeStructEnd();
              outputProtocol.writeMessageEnd();
              outputProtocol.getTransport().flush();
              return true;
            }

            switch (field.id) {
              case 1:
                if (field.type == 11) {
                  args.explorerId = inputProtocol.readString();
                } else {
                  TProtocolUtil.skip(inputProtocol, field.type);
                }
                break;
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
            }

            inputProtocol.readFieldEnd();
          }
        } else {
          // Unknown names are handled as in DiscoveryProcessor: the arguments are skipped and
          // error code 1 is sent back.
          TProtocolUtil.skip(inputProtocol, (byte) 12);
          inputProtocol.readMessageEnd();
          TApplicationException x = new TApplicationException(1, "Invalid method name: '" + msg.name + "'");
          outputProtocol.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
          x.write(outputProtocol);
          outputProtocol.writeMessageEnd();
          outputProtocol.getTransport().flush();
          return true;
        }
      } catch (TProtocolException e) {
        // A un.j_2 is answered with error code 7, and a then returns false.
        inputProtocol.readMessageEnd();
        TApplicationException x = new TApplicationException(7, e.getMessage());
        outputProtocol.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
        x.write(outputProtocol);
        outputProtocol.writeMessageEnd();
        outputProtocol.getTransport().flush();
        return false;
      }
    }
  }

  /**
   * Implemented by CallbackClient to send calls, and invoked by CallbackProcessor when a call
   * arrives.
   */
  public interface DiscoveryCallback {
    void onDiscoveryComplete(String explorerId) throws TException;

    void onSearchComplete(String explorerId) throws TException;

    void onServiceAdded(Device device, ServiceDescription description, String explorerId) throws TException;

    void onServiceRemoved(Device device, ServiceDescription description, String explorerId) throws TException;
  }

  /**
   * Sending side. Each call writes a message of type 1 with a new sequence id. Only
   * onDiscoveryComplete then reads a reply.
   */
  public static final class CallbackClient extends TServiceClient implements DiscoveryCallback {
    /**
     * Incremented before each send, so the first call carries 1. The reply check compares against
     * the latest value.
     */
    public int sequence;
    public TProtocol input;
    public TProtocol output;

    public CallbackClient(TProtocol input, TProtocol output) {
      super(input, output);
      this.input = input;
      this.output = output;
    }

    @Override
    public final void onServiceAdded(Device device, ServiceDescription description, String explorerId) throws TException {
      this.output.writeMessageBegin(new TMessage("serviceAdded", (byte) 1, ++this.sequence));
      ServiceAddedArgs args = new ServiceAddedArgs(device, description, explorerId);
      TProtocol oprot = this.output;
      oprot.writeStructBegin(new TStruct("serviceAdded_args"));
      // Null arguments are left out rather than sent, so the receiver keeps them null.
      if (args.device != null) {
        oprot.writeFieldBegin(ServiceAddedArgs.deviceDesc);
        args.device.write(oprot);
        oprot.writeFieldEnd();
      }

      if (args.description != null) {
        oprot.writeFieldBegin(ServiceAddedArgs.descriptionDesc);
        args.description.write(oprot);
        oprot.writeFieldEnd();
      }

      if (args.explorerId != null) {
        oprot.writeFieldBegin(ServiceAddedArgs.explorerIdDesc);
        oprot.writeString(args.explorerId);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
      this.output.writeMessageEnd();
      this.output.getTransport().flush();
    }

    // the only call of this interface that waits for a reply
    @Override
    public final void onDiscoveryComplete(String explorerId) throws TException {
      this.output.writeMessageBegin(new TMessage("discoveryComplete", (byte) 1, ++this.sequence));
      DiscoveryCompleteArgs args = new DiscoveryCompleteArgs(explorerId);
      TProtocol oprot = this.output;
      oprot.writeStructBegin(new TStruct("discoveryComplete_args"));
      if (args.explorerId != null) {
        oprot.writeFieldBegin(DiscoveryCompleteArgs.explorerIdDesc);
        oprot.writeString(args.explorerId);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
      this.output.writeMessageEnd();
      this.output.getTransport().flush();
      // Waits for the reply. Type 3 means the peer sent an exception, which is read, the message
      // finished, and the exception rethrown.
      TMessage rez_msg = this.input.readMessageBegin();
      if (rez_msg.type == 3) {
        TApplicationException x = TApplicationException.read(this.input);
        this.input.readMessageEnd();
        throw x;
      }

      // A reply whose sequence id differs from the last one sent is rejected with error code 4.
      if (rez_msg.seqid != this.sequence) {
        throw new TApplicationException(4, "discoveryComplete failed: out of sequence response");
      }

      new NoArgs();
      TProtocol iprot = this.input;
      iprot.readStructBegin();

      // The reply struct's fields, if any, are skipped until field type 0.
      while (true) {
        byte fieldType = iprot.readFieldBegin().type;
        if (fieldType == 0) {
          iprot.readStructEnd();
          this.input.readMessageEnd();
          return;
        }

        TProtocolUtil.skip(iprot, fieldType);
        iprot.readFieldEnd();
      }
    }

    @Override
    public final void onSearchComplete(String explorerId) throws TException {
      this.output.writeMessageBegin(new TMessage("searchComplete", (byte) 1, ++this.sequence));
      SearchCompleteArgs args = new SearchCompleteArgs(explorerId);
      TProtocol oprot = this.output;
      oprot.writeStructBegin(new TStruct("searchComplete_args"));
      if (args.explorerId != null) {
        oprot.writeFieldBegin(SearchCompleteArgs.explorerIdDesc);
        oprot.writeString(args.explorerId);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
      this.output.writeMessageEnd();
      this.output.getTransport().flush();
    }

    @Override
    public final void onServiceRemoved(Device device, ServiceDescription description, String explorerId) throws TException {
      this.output.writeMessageBegin(new TMessage("serviceRemoved", (byte) 1, ++this.sequence));
      ServiceRemovedArgs args = new ServiceRemovedArgs(device, description, explorerId);
      TProtocol oprot = this.output;
      oprot.writeStructBegin(new TStruct("serviceRemoved_args"));
      if (args.device != null) {
        oprot.writeFieldBegin(ServiceRemovedArgs.deviceDesc);
        args.device.write(oprot);
        oprot.writeFieldEnd();
      }

      if (args.description != null) {
        oprot.writeFieldBegin(ServiceRemovedArgs.descriptionDesc);
        args.description.write(oprot);
        oprot.writeFieldEnd();
      }

      if (args.explorerId != null) {
        oprot.writeFieldBegin(ServiceRemovedArgs.explorerIdDesc);
        oprot.writeString(args.explorerId);
        oprot.writeFieldEnd();
      }

      oprot.writeFieldStop();
      oprot.writeStructEnd();
      this.output.writeMessageEnd();
      this.output.getTransport().flush();
    }

    /**
     * Builds a client that reads and writes on the same protocol object.
     */
    public static final class CallbackClientFactory implements TServiceClientFactory<CallbackClient> {
      public CallbackClientFactory() {
      }

      @Override
      public final CallbackClient getClient(TProtocol protocol) {
        return new CallbackClient(protocol, protocol);
      }

      @Override
      public final CallbackClient getClient(TProtocol input, TProtocol output) {
        return new CallbackClient(input, output);
      }
    }
  }
}
