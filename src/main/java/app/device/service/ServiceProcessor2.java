/*
 * Dispatches one incoming Thrift call by method name to a ServiceApi handler and writes the
 * matching reply on the output protocol. process reads the message header and then decodes the
 * arguments, either through an argument class's read method or with an inline field loop. It calls
 * the handler only after readMessageEnd, then writes a REPLY message that carries the request's
 * sequence id and flushes the transport. Calls without a return value are answered with an empty
 * result struct. Unknown method names get an UNKNOWN_METHOD exception reply, and protocol errors
 * while reading get a PROTOCOL_ERROR reply.
 */
package app.device.service;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

public final class ServiceProcessor2<I extends ServiceApi> implements TProcessor {

    /**
     * Receives every decoded call. process keeps all other per-call state in locals, so this
     * reference is the only state the processor holds.
     */
    public ServiceApi handler;

    public ServiceProcessor2(ServiceApi handler) {
        this.handler = handler;
    }

    // Reads one call, passes it to the handler and writes the reply.
    @Override
    public final boolean process(TProtocol iprot, TProtocol oprot) throws TException {
        // Becomes the return value. It is true after any written reply, including the
        // unknown-method exception reply, and false only after a protocol-error reply.
        boolean success;
        int seqid;
        TMessage msg = iprot.readMessageBegin();
        // The seqid is copied before dispatch so both the normal reply and the error path echo it
        // back, which lets the client pair the reply with its request.
        seqid = msg.seqid;
        try {
            // Methods are matched by exact, case-sensitive name down a fixed chain, and the first
            // match wins. Each branch must consume the whole argument struct and call
            // readMessageEnd before answering.
            if (msg.name.equals("registerUserListener")) {
                RegisterUserListenerArgs args = new RegisterUserListenerArgs();
                // read consumes the argument struct, and readMessageEnd must follow before the
                // handler runs so that the input message is fully drained.
                args.read(iprot);
                iprot.readMessageEnd();
                new RegisterUserListenerResult();
                // The handler runs after the input is drained and before any output is written. If
                // it throws anything other than TProtocolException, the exception leaves process
                // and no reply is sent.
                handler.registerUserListener(args.listener, args.enabled);
                oprot.writeMessageBegin(new TMessage("registerUserListener", TMessageType.REPLY, seqid));
                // A call with no return value still answers with an empty result struct so the
                // client sees that it completed.
                oprot.writeStructBegin(new TStruct("registerUserListener_result"));
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                oprot.writeMessageEnd();
                // Flushing pushes the buffered reply onto the transport. Without it, the reply can
                // sit in the buffer while the client waits for it.
                oprot.getTransport().flush();
            } else if (msg.name.equals("getDeviceServicesBySid")) {
                // getDeviceServicesBySid decodes its single string argument inline rather than
                // through a read method.
                SessionId args = new SessionId();
                TField field;
                iprot.readStructBegin();
                while (true) {
                    field = iprot.readFieldBegin();
                    // Type 0 is the Thrift stop marker, meaning the argument struct is complete.
                    // This branch then finishes reading, calls the handler, writes the reply and
                    // leaves the loop with break.
                    if (field.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        ListResult result = new ListResult();
                        result.success = handler.getDeviceServicesBySid(args.sid);
                        oprot.writeMessageBegin(new TMessage("getDeviceServicesBySid", TMessageType.REPLY, seqid));
                        oprot.writeStructBegin(new TStruct("getDeviceServicesBySid_result"));
                        // A null handler result leaves out field 0, so the client receives an
                        // empty result struct.
                        if (result.success != null) {
                            oprot.writeFieldBegin(ListResult.SUCCESS_FIELD_DESC);
                            result.success.write((un.i_2) oprot);
                            oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        break;
                    }
                    if (field.id == 1) {
                        // Field 1 is taken only when it arrives as type 11, a Thrift string. Any
                        // other type or id is skipped so decoding stays aligned.
                        if (field.type == 11) {
                            args.sid = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, field.type);
                        }
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    // readFieldEnd closes each consumed or skipped field before the next
                    // readFieldBegin.
                    iprot.readFieldEnd();
                }
            } else if (msg.name.equals("remoteServicesFound")) {
                ExplorerInfo args = new ExplorerInfo();
                // ExplorerInfo supplies the remoteDevice, serviceDescriptions and explorerId
                // values that are handed to the handler.
                args.read((protocol.Protocol) iprot);
                iprot.readMessageEnd();
                new EmptyMessage();
                handler.remoteServicesFound(args.remoteDevice, args.serviceDescriptions, args.explorerId);
                oprot.writeMessageBegin(new TMessage("remoteServicesFound", TMessageType.REPLY, seqid));
                oprot.writeStructBegin(new TStruct("remoteServicesFound_result"));
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (msg.name.equals("remoteServicesLost")) {
                RegisterExporterArgs args = new RegisterExporterArgs();
                // Decoded through RegisterExporterArgs, which provides the same three values the
                // remoteServicesFound branch passes on.
                args.read((un.i_2) iprot);
                iprot.readMessageEnd();
                new Placeholder();
                handler.remoteServicesLost(args.remoteDevice, args.serviceDescriptions, args.explorerId);
                oprot.writeMessageBegin(new TMessage("remoteServicesLost", TMessageType.REPLY, seqid));
                oprot.writeStructBegin(new TStruct("remoteServicesLost_result"));
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (msg.name.equals("getDataExporterFor")) {
                // Follows the same inline pattern as getDeviceServicesBySid: a string in field 1
                // becomes dataProvider, and the stop marker triggers the handler call and the
                // reply.
                DataProviderInfo args = new DataProviderInfo();
                TField field1;
                iprot.readStructBegin();
                while (true) {
                    field1 = iprot.readFieldBegin();
                    // On the stop marker, a dataProvider that was never sent reaches the handler
                    // as null.
                    if (field1.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        StatusResult result = new StatusResult();
                        result.success = handler.getDataExporterFor(args.dataProvider);
                        oprot.writeMessageBegin(new TMessage("getDataExporterFor", TMessageType.REPLY, seqid));
                        oprot.writeStructBegin(new TStruct("getDataExporterFor_result"));
                        if (result.success != null) {
                            oprot.writeFieldBegin(StatusResult.SUCCESS_FIELD_DESC);
                            result.success.write((un.i_2) oprot);
                            oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        break;
                    }
                    if (field1.id == 1) {
                        if (field1.type == 11) {
                            args.dataProvider = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, field1.type);
                        }
                    } else {
                        TProtocolUtil.skip(iprot, field1.type);
                    }
                    iprot.readFieldEnd();
                }
            } else if (msg.name.equals("exchangeDeviceServices")) {
                ExchangeDeviceServicesArgs args = new ExchangeDeviceServicesArgs();
                // Uses the argument class's read, so a missing deviceServices or explorerId
                // reaches the handler as null.
                args.read(iprot);
                iprot.readMessageEnd();
                ExchangeDeviceServicesResult result = new ExchangeDeviceServicesResult();
                result.success = handler.exchangeDeviceServices(args.deviceServices, args.explorerId);
                oprot.writeMessageBegin(new TMessage("exchangeDeviceServices", TMessageType.REPLY, seqid));
                oprot.writeStructBegin(new TStruct("exchangeDeviceServices_result"));
                // The DeviceServices result writes its own nested fields inside field 0. A null
                // result produces an empty struct.
                if (result.success != null) {
                    oprot.writeFieldBegin(ExchangeDeviceServicesResult.SUCCESS_FIELD_DESC);
                    result.success.write((un.i_2) oprot);
                    oprot.writeFieldEnd();
                }
                oprot.writeFieldStop();
                oprot.writeStructEnd();
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            } else if (msg.name.equals("getCurrentUserInfo")) {
                GetCurrentUserInfoArgs args = new GetCurrentUserInfoArgs();
                TField field2;
                iprot.readStructBegin();
                while (true) {
                    field2 = iprot.readFieldBegin();
                    if (field2.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        OperationResult result = new OperationResult();
                        result.success = handler.getCurrentUserInfo(args.returnUserinfo);
                        oprot.writeMessageBegin(new TMessage("getCurrentUserInfo", TMessageType.REPLY, seqid));
                        oprot.writeStructBegin(new TStruct("getCurrentUserInfo_result"));
                        if (result.success != null) {
                            oprot.writeFieldBegin(OperationResult.SUCCESS_FIELD_DESC);
                            result.success.write(oprot);
                            oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        break;
                    }
                    if (field2.id == 1) {
                        // Field 1 must be type 2, a Thrift bool. Reading it also sets
                        // issetFlags[0]; if it never arrives, returnUserinfo stays false and the
                        // flag stays unset.
                        if (field2.type == 2) {
                            args.returnUserinfo = iprot.readBool();
                            args.issetFlags[0] = true;
                        } else {
                            TProtocolUtil.skip(iprot, field2.type);
                        }
                    } else {
                        TProtocolUtil.skip(iprot, field2.type);
                    }
                    iprot.readFieldEnd();
                }
            } else if (msg.name.equals("getLocalService")) {
                // getLocalService uses the same string-field pattern and reads sid from field 1
                // into SessionId2.
                SessionId2 args = new SessionId2();
                TField field3;
                iprot.readStructBegin();
                while (true) {
                    field3 = iprot.readFieldBegin();
                    if (field3.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        GetLocalServiceResult result = new GetLocalServiceResult();
                        result.success = handler.getLocalService(args.sid);
                        oprot.writeMessageBegin(new TMessage("getLocalService", TMessageType.REPLY, seqid));
                        oprot.writeStructBegin(new TStruct("getLocalService_result"));
                        if (result.success != null) {
                            oprot.writeFieldBegin(GetLocalServiceResult.SUCCESS_FIELD_DESC);
                            result.success.write((protocol.Protocol) oprot);
                            oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        break;
                    }
                    if (field3.id == 1) {
                        if (field3.type == 11) {
                            // Type 11 is required for sid; with any other type the field is
                            // skipped and the handler receives null.
                            args.sid = iprot.readString();
                        } else {
                            TProtocolUtil.skip(iprot, field3.type);
                        }
                    } else {
                        TProtocolUtil.skip(iprot, field3.type);
                    }
                    iprot.readFieldEnd();
                }
            } else if (msg.name.equals("deregisterUserListener")) {
                DeregisterUserListenerArgs args = new DeregisterUserListenerArgs();
                TField field4;
                iprot.readStructBegin();
                while (true) {
                    field4 = iprot.readFieldBegin();
                    if (field4.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        new VoidArgs();
                        handler.deregisterUserListener(args.listener);
                        oprot.writeMessageBegin(new TMessage("deregisterUserListener", TMessageType.REPLY, seqid));
                        oprot.writeStructBegin(new TStruct("deregisterUserListener_result"));
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        break;
                    }
                    if (field4.id == 1) {
                        // Type 12 is a Thrift struct. A new DeviceCallback reads the nested
                        // listener, and if field 1 is absent the handler receives null.
                        if (field4.type == 12) {
                            args.listener = new DeviceCallback();
                            args.listener.read((un.i_2) iprot);
                        } else {
                            TProtocolUtil.skip(iprot, field4.type);
                        }
                    } else {
                        TProtocolUtil.skip(iprot, field4.type);
                    }
                    iprot.readFieldEnd();
                }
            } else if (msg.name.equals("getDeviceServices")) {
                // getDeviceServices takes no arguments, so every field before the stop marker is
                // skipped.
                new EmptyResult2();
                TField field5;
                iprot.readStructBegin();
                while (true) {
                    field5 = iprot.readFieldBegin();
                    if (field5.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        GetDeviceResult2 result = new GetDeviceResult2();
                        result.device = handler.getDeviceServices();
                        oprot.writeMessageBegin(new TMessage("getDeviceServices", TMessageType.REPLY, seqid));
                        oprot.writeStructBegin(new TStruct("getDeviceServices_result"));
                        if (result.device != null) {
                            // The reply uses GetDeviceResult2's DEVICE_FIELD_DESC and is written
                            // only when the handler returned a non-null value.
                            oprot.writeFieldBegin(GetDeviceResult2.DEVICE_FIELD_DESC);
                            result.device.write((un.i_2) oprot);
                            oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        break;
                    } else {
                        // readFieldEnd sits inside the else branch because the stop branch leaves
                        // the loop without a field to close.
                        TProtocolUtil.skip(iprot, field5.type);
                        iprot.readFieldEnd();
                    }
                }
            } else if (msg.name.equals("getFullDeviceInfo")) {
                // getFullDeviceInfo also takes no arguments and skips any fields it receives
                // before the stop marker.
                new EmptyStruct3();
                TField field6;
                iprot.readStructBegin();
                while (true) {
                    field6 = iprot.readFieldBegin();
                    if (field6.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        DeviceResult result = new DeviceResult();
                        result.success = handler.getFullDeviceInfo();
                        oprot.writeMessageBegin(new TMessage("getFullDeviceInfo", TMessageType.REPLY, seqid));
                        oprot.writeStructBegin(new TStruct("getFullDeviceInfo_result"));
                        if (result.success != null) {
                            oprot.writeFieldBegin(DeviceResult.SUCCESS_FIELD_DESC);
                            result.success.write((un.i_2) oprot);
                            oprot.writeFieldEnd();
                        }
                        oprot.writeFieldStop();
                        oprot.writeStructEnd();
                        oprot.writeMessageEnd();
                        oprot.getTransport().flush();
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, field6.type);
                        iprot.readFieldEnd();
                    }
                }
            } else {
                // For an unknown name, the whole argument struct is still skipped and the message
                // ended, so the next message on the stream starts at a clean boundary.
                TProtocolUtil.skip(iprot, TType.STRUCT);
                iprot.readMessageEnd();
                // The message names the unknown method; a call named foo produces Invalid method
                // name: 'foo'.
                TApplicationException appEx = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'");
                // The EXCEPTION message type with the original seqid tells the client that this
                // particular call failed rather than returned.
                oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
                appEx.write(oprot);
                oprot.writeMessageEnd();
                oprot.getTransport().flush();
            }
            // Reached after every matched branch and after the unknown-method branch, each of
            // which has already written and flushed its reply.
            success = true;
            return success;
        } catch (TProtocolException io_prot) {
            // Closes the request message before the error reply is written.
            iprot.readMessageEnd();
            // The PROTOCOL_ERROR exception carries the parser's message so the client can see why
            // decoding failed.
            TApplicationException appex = new TApplicationException(TApplicationException.PROTOCOL_ERROR, io_prot.getMessage());
            oprot.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, seqid));
            appex.write(oprot);
            oprot.writeMessageEnd();
            oprot.getTransport().flush();
            // false tells the caller of process that decoding failed, even though an error reply
            // was sent.
            success = false;
            return success;
        }
    }

}
