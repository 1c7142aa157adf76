/*
 * Defines the discovery callback interface together with its argument types, a sending client and
 * a receiving processor. CallbackClient implements DiscoveryCallback by writing each call to its
 * output protocol with a rising sequence number. CallbackProcessor reads a call by name, fills the
 * matching argument struct and invokes its own DiscoveryCallback handler. serviceAdded,
 * serviceRemoved and searchComplete expect no answer, while discoveryComplete is answered by the
 * processor and awaited by the client, which checks the answer's kind and sequence. The static
 * descriptors give each field a name, a type code and an id; the writers use them, and the readers
 * match the same ids and codes.
 */
package app.device.service;

import java.io.Serializable;

public final class DiscoveryTypes {
  public static final class NoArgs implements Serializable {
  }

  /**
   * explorerIdDesc (id 1, code 11) is used by CallbackClient when writing, and CallbackProcessor
   * accepts field 1 only with that same code.
   */
  public static final class DiscoveryCompleteArgs implements Serializable {
    public String explorerId;

    public static final un.d_2 explorerIdDesc = new un.d_2("explorerId", (byte) 11, (short) 1);

    public DiscoveryCompleteArgs(String explorerId) {
      this.explorerId = explorerId;
    }

    public DiscoveryCompleteArgs() {
    }
  }

  /**
   * Same single-field layout as DiscoveryCompleteArgs, used for the searchComplete call, which
   * gets no answer.
   */
  public static final class SearchCompleteArgs implements Serializable {
    public String explorerId;

    public static final un.d_2 explorerIdDesc = new un.d_2("explorerId", (byte) 11, (short) 1);

    public SearchCompleteArgs(String explorerId) {
      this.explorerId = explorerId;
    }

    public SearchCompleteArgs() {
    }
  }

  /**
   * Has fields with ids 1 to 3; CallbackClient writes only the non-null ones, so the receiver sees
   * the missing ones as null.
   */
  public static final class ServiceRemovedArgs implements Serializable {
    public Device device;
    public ServiceDescription description;
    public String explorerId;

    public static final un.d_2 deviceDesc = new un.d_2("device", (byte) 12, (short) 1);
    public static final un.d_2 descriptionDesc = new un.d_2("descriprion", (byte) 12, (short) 2);
    public static final un.d_2 explorerIdDesc = new un.d_2("explorerId", (byte) 11, (short) 3);

    public ServiceRemovedArgs(Device device, ServiceDescription description, String explorerId) {
      this.device = device;
      this.description = description;
      this.explorerId = explorerId;
    }

    public ServiceRemovedArgs() {
    }

    /**
     * Loops until a field with type 0. Each id is stored only when its type code matches the
     * descriptor; any other id or code is passed to un.l_2.a and the loop continues. A repeated id
     * 1 builds a new Device each time, so the last one wins.
     */
    public final void read(un.i_2 iprot) throws tn.g_2 {
      iprot.t();

      while (true) {
        un.d_2 field = iprot.f();
        if (field.a == 0) {
          iprot.u();
          return;
        }

        switch (field.b) {
          case 1:
            if (field.a == 12) {
              this.device = new Device();
              this.device.read(iprot);
            } else {
              un.l_2.a(iprot, field.a);
            }
            break;
          case 2:
            if (field.a == 12) {
              this.description = new ServiceDescription();
              this.description.read(iprot);
            } else {
              un.l_2.a(iprot, field.a);
            }
            break;
          case 3:
            if (field.a == 11) {
              this.explorerId = iprot.s();
            } else {
              un.l_2.a(iprot, field.a);
            }
            break;
          default:
            un.l_2.a(iprot, field.a);
        }

        iprot.g();
      }
    }
  }

  /**
   * Same three fields, ids and read rules as ServiceRemovedArgs; it is used for serviceAdded.
   */
  public static final class ServiceAddedArgs implements Serializable {
    public Device device;
    public ServiceDescription description;
    public String explorerId;

    public static final un.d_2 deviceDesc = new un.d_2("device", (byte) 12, (short) 1);
    public static final un.d_2 descriptionDesc = new un.d_2("descriprion", (byte) 12, (short) 2);
    public static final un.d_2 explorerIdDesc = new un.d_2("explorerId", (byte) 11, (short) 3);

    public ServiceAddedArgs(Device device, ServiceDescription description, String explorerId) {
      this.device = device;
      this.description = description;
      this.explorerId = explorerId;
    }

    public ServiceAddedArgs() {
    }

    public final void read(un.i_2 iprot) throws tn.g_2 {
      iprot.t();

      while (true) {
        un.d_2 field = iprot.f();
        if (field.a == 0) {
          iprot.u();
          return;
        }

        switch (field.b) {
          case 1:
            if (field.a == 12) {
              this.device = new Device();
              this.device.read(iprot);
            } else {
              un.l_2.a(iprot, field.a);
            }
            break;
          case 2:
            if (field.a == 12) {
              this.description = new ServiceDescription();
              this.description.read(iprot);
            } else {
              un.l_2.a(iprot, field.a);
            }
            break;
          case 3:
            // A string is read only for type code 11; with any other code, explorerId keeps its
            // prior value.
            if (field.a == 11) {
              this.explorerId = iprot.s();
            } else {
              un.l_2.a(iprot, field.a);
            }
            break;
          default:
            un.l_2.a(iprot, field.a);
        }

        iprot.g();
      }
    }
  }

  /**
   * Receiving side of DiscoveryCallback: a returns true when a call is handled or an unknown name
   * is answered, and false only after catching un.j_2.
   */
  public static final class CallbackProcessor<I extends DiscoveryCallback> implements tn.h_2 {
    public DiscoveryCallback handler;

    public CallbackProcessor(DiscoveryCallback handler) {
      this.handler = handler;
    }

    @Override
    public final boolean a(un.i_2 inputProtocol, un.i_2 outputProtocol) throws tn.g_2 {
      un.h_2 msg = inputProtocol.o();

      try {
        // serviceAdded, serviceRemoved and searchComplete are one-way: no reply is written
        if (msg.a.equals("serviceAdded")) {
          ServiceAddedArgs args = new ServiceAddedArgs();
          args.read(inputProtocol);
          inputProtocol.p();
          // The handler runs only after the arguments are read and p is called, so it gets a fully
          // built ServiceAddedArgs.
          this.handler.onServiceAdded(args.device, args.description, args.explorerId);
          return true;
        }

        if (msg.a.equals("serviceRemoved")) {
          ServiceRemovedArgs args = new ServiceRemovedArgs();
          args.read(inputProtocol);
          inputProtocol.p();
          this.handler.onServiceRemoved(args.device, args.description, args.explorerId);
          return true;
        }

        if (msg.a.equals("searchComplete")) {
          SearchCompleteArgs args = new SearchCompleteArgs();
          // searchComplete reads its struct inline rather than through a read method. The handler
          // runs when the type-0 field ends the loop, and explorerId is null if no id-1 string
          // field arrived.
          inputProtocol.t();

          while (true) {
            un.d_2 field = inputProtocol.f();
            if (field.a == 0) {
              inputProtocol.u();
              inputProtocol.p();
              this.handler.onSearchComplete(args.explorerId);
              return true;
            }

            switch (field.b) {
              case 1:
                if (field.a == 11) {
                  args.explorerId = inputProtocol.s();
                } else {
                  un.l_2.a(inputProtocol, field.a);
                }
                break;
              default:
                un.l_2.a(inputProtocol, field.a);
            }

            inputProtocol.g();
          }
        }

        if (msg.a.equals("discoveryComplete")) {
          DiscoveryCompleteArgs args = new DiscoveryCompleteArgs();
          inputProtocol.t();

          while (true) {
            un.d_2 field = inputProtocol.f();
            if (field.a == 0) {
              inputProtocol.u();
              inputProtocol.p();
              new NoArgs();
              // The handler runs before anything is written for the reply, which reuses msg.c and
              // kind 2 so that CallbackClient.onDiscoveryComplete accepts it.
              this.handler.onDiscoveryComplete(args.explorerId);
              outputProtocol.G(new un.h_2("discoveryComplete", (byte) 2, msg.c));
              new un.n_2("discoveryComplete_result");
              outputProtocol.J();
              outputProtocol.y();
              outputProtocol.K();
              outputProtocol.H();
              outputProtocol.a.c();
              return true;
            }

            switch (field.b) {
              case 1:
                if (field.a == 11) {
                  args.explorerId = inputProtocol.s();
                } else {
                  un.l_2.a(inputProtocol, field.a);
                }
                break;
              default:
                un.l_2.a(inputProtocol, field.a);
            }

            inputProtocol.g();
          }
        } else {
          // Unknown names get error code 1: a call named ping yields Invalid method name: 'ping'
          // under kind 3 and the caller's sequence.
          un.l_2.a(inputProtocol, (byte) 12);
          inputProtocol.p();
          tn.c_2 x = new tn.c_2(1, "Invalid method name: '" + msg.a + "'");
          outputProtocol.G(new un.h_2(msg.a, (byte) 3, msg.c));
          x.b(outputProtocol);
          outputProtocol.H();
          outputProtocol.a.c();
          return true;
        }
      } catch (un.j_2 e) {
        inputProtocol.p();
        // Code 7 carries the exception's message, and the false return lets the caller of a see
        // that this call was not handled.
        tn.c_2 x = new tn.c_2(7, e.getMessage());
        outputProtocol.G(new un.h_2(msg.a, (byte) 3, msg.c));
        x.b(outputProtocol);
        outputProtocol.H();
        outputProtocol.a.c();
        return false;
      }
    }
  }

  /**
   * Implemented by CallbackClient to send calls and by the handler given to CallbackProcessor to
   * receive them, so a client on one side drives a handler on the other.
   */
  public interface DiscoveryCallback {
    void onDiscoveryComplete(String explorerId) throws tn.g_2;

    void onSearchComplete(String explorerId) throws tn.g_2;

    void onServiceAdded(Device device, ServiceDescription description, String explorerId) throws tn.g_2;

    void onServiceRemoved(Device device, ServiceDescription description, String explorerId) throws tn.g_2;
  }

  /**
   * Each method writes one call to output; only onDiscoveryComplete then reads from input.
   */
  public static final class CallbackClient implements tn.j_2, DiscoveryCallback {
    /**
     * Shared by all four methods and incremented before each call, so starting from 0 the first
     * call carries 1, the next 2, and so on; onDiscoveryComplete compares the reply against it.
     */
    public int sequence;
    public un.i_2 input;
    public un.i_2 output;

    public CallbackClient(un.i_2 input, un.i_2 output) {
      this.input = input;
      this.output = output;
    }

    @Override
    public final void onServiceAdded(Device device, ServiceDescription description, String explorerId) throws tn.g_2 {
      this.output.G(new un.h_2("serviceAdded", (byte) 1, ++this.sequence));
      ServiceAddedArgs args = new ServiceAddedArgs(device, description, explorerId);
      un.i_2 oprot = this.output;
      android.support.v4.media.e_2.v("serviceAdded_args", oprot);
      if (args.device != null) {
        oprot.w(ServiceAddedArgs.deviceDesc);
        args.device.write(oprot);
        oprot.x();
      }

      if (args.description != null) {
        oprot.w(ServiceAddedArgs.descriptionDesc);
        args.description.write(oprot);
        oprot.x();
      }

      if (args.explorerId != null) {
        oprot.w(ServiceAddedArgs.explorerIdDesc);
        oprot.I(args.explorerId);
        oprot.x();
      }

      oprot.y();
      oprot.K();
      this.output.H();
      this.output.a.c();
    }

    // the only call of this interface that waits for a reply
    @Override
    public final void onDiscoveryComplete(String explorerId) throws tn.g_2 {
      // Sends the call, then reads the answer from input. A kind-3 answer is read as tn.c_2 and
      // thrown, and a sequence mismatch throws code 4. Otherwise every field of the answer is
      // passed to un.l_2.a and nothing is returned.
      this.output.G(new un.h_2("discoveryComplete", (byte) 1, ++this.sequence));
      DiscoveryCompleteArgs args = new DiscoveryCompleteArgs(explorerId);
      un.i_2 oprot = this.output;
      android.support.v4.media.e_2.v("discoveryComplete_args", oprot);
      if (args.explorerId != null) {
        oprot.w(DiscoveryCompleteArgs.explorerIdDesc);
        oprot.I(args.explorerId);
        oprot.x();
      }

      oprot.y();
      oprot.K();
      this.output.H();
      this.output.a.c();
      un.h_2 rez_msg = this.input.o();
      if (rez_msg.b == 3) {
        tn.c_2 x = tn.c_2.a(this.input);
        this.input.p();
        throw x;
      }

      // After serviceAdded and searchComplete the counter is 2, so this call sends 3, and an
      // answer carrying 2 is rejected as out of sequence.
      if (rez_msg.c != this.sequence) {
        throw new tn.c_2(4, "discoveryComplete failed: out of sequence response");
      }

      new NoArgs();
      un.i_2 iprot = this.input;
      iprot.t();

      while (true) {
        // Only the type code of each field is used, and the loop ends at code 0.
        byte fieldType = iprot.f().a;
        if (fieldType == 0) {
          iprot.u();
          this.input.p();
          return;
        }

        un.l_2.a(iprot, fieldType);
        iprot.g();
      }
    }

    @Override
    public final void onSearchComplete(String explorerId) throws tn.g_2 {
      // Gets no answer, like onServiceAdded; its one field is left out when explorerId is null.
      this.output.G(new un.h_2("searchComplete", (byte) 1, ++this.sequence));
      SearchCompleteArgs args = new SearchCompleteArgs(explorerId);
      un.i_2 oprot = this.output;
      android.support.v4.media.e_2.v("searchComplete_args", oprot);
      if (args.explorerId != null) {
        oprot.w(SearchCompleteArgs.explorerIdDesc);
        oprot.I(args.explorerId);
        oprot.x();
      }

      oprot.y();
      oprot.K();
      this.output.H();
      this.output.a.c();
    }

    @Override
    public final void onServiceRemoved(Device device, ServiceDescription description, String explorerId) throws tn.g_2 {
      this.output.G(new un.h_2("serviceRemoved", (byte) 1, ++this.sequence));
      ServiceRemovedArgs args = new ServiceRemovedArgs(device, description, explorerId);
      un.i_2 oprot = this.output;
      android.support.v4.media.e_2.v("serviceRemoved_args", oprot);
      if (args.device != null) {
        oprot.w(ServiceRemovedArgs.deviceDesc);
        args.device.write(oprot);
        oprot.x();
      }

      if (args.description != null) {
        oprot.w(ServiceRemovedArgs.descriptionDesc);
        args.description.write(oprot);
        oprot.x();
      }

      if (args.explorerId != null) {
        oprot.w(ServiceRemovedArgs.explorerIdDesc);
        oprot.I(args.explorerId);
        oprot.x();
      }

      oprot.y();
      oprot.K();
      this.output.H();
      this.output.a.c();
    }

    /**
     * Builds clients that use one protocol object for both directions, so a discoveryComplete
     * answer is read from the same protocol the call was written to.
     */
    public static final class CallbackClientFactory implements tn.k_2 {
      public CallbackClientFactory() {
      }

      @Override
      public final tn.j_2 a(un.i_2 protocol) {
        return new CallbackClient(protocol, protocol);
      }
    }
  }
}
