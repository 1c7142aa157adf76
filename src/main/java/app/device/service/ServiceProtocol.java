/*
 * Thrift client side of a two-call service API, refreshComplete and servicesUpdate, each taking a
 * string-to-string filter and returning a boolean. ServiceClient writes the argument struct as a
 * call message on the output protocol, flushes, then blocks reading the reply from the input
 * protocol. An exception reply is rethrown, a reply whose sequence id differs from the last one
 * sent is rejected, and a result without its success field raises an unknown-result error. The
 * nested Args and Result classes hold each call's fields, while the client encodes and decodes
 * them inline. ClientFactory builds a client that uses one protocol for both directions.
 */
package app.device.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import protocol.TField;
import protocol.TList;
import protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import thrift.TApplicationException;
import thrift.TException;

public final class ServiceProtocol {

    public static final class RefreshCompleteArgs implements Serializable {
        /**
         * filter is field 1 of map type (13), written as string keys with string values.
         */
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 13, (short) 1);
        public Map<String, String> filter;

        public RefreshCompleteArgs(Map<String, String> filter) {
            this.filter = filter;
        }

        public RefreshCompleteArgs() {}
    }

    public static final class RefreshCompleteResult implements Serializable {
        public boolean success;
        /**
         * $setFlags[0] records whether success was read, because a false boolean alone cannot tell
         * a reply of false from a reply that lacks the field.
         */
        public boolean[] $setFlags;

        static {
            new TField("success", (byte) 2, (short) 0);
        }

        public RefreshCompleteResult() {
            this.$setFlags = new boolean[1];
        }

        public RefreshCompleteResult(boolean success) {
            this.$setFlags = new boolean[1];
            this.success = success;
            this.$setFlags[0] = true;
        }
    }

    public interface ServiceApi {
        boolean refreshComplete(Map<String, String> filter) throws TException;
        boolean servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> serviceEndpointList) throws TException;
    }

    public static final class ServiceClient implements tn.j_2, ServiceApi {
        /**
         * Sequence id of the last call sent. Each call increments it before writing, so the first
         * call uses 1, and the reply must carry the same value. Both methods share it, so each
         * call's reply has to be read before another call starts on the same client.
         */
        public int seqId;
        public TProtocol inputProtocol;
        public TProtocol outputProtocol;
        public static final class ClientFactory implements tn.k_2 {
            @Override
            public final tn.j_2 a(TProtocol protocol) {
                // Passes the one protocol as both input and output, so requests and replies share
                // its transport.
                return new ServiceClient(protocol, protocol);
            }
        }

        public ServiceClient(TProtocol inputProtocol, TProtocol outputProtocol) {
            this.inputProtocol = inputProtocol;
            this.outputProtocol = outputProtocol;
        }

        @Override
        public final boolean refreshComplete(Map<String, String> filter) throws TException {
            // The increment comes before the message header so that the header and the later seqid
            // check use the same number. Wrapping past Integer.MAX_VALUE still matches, because
            // the same int is written and then compared.
            int i = this.seqId + 1;
            this.seqId = i;
            // Message type 1 is a Thrift call, named after the method being invoked.
            this.outputProtocol.writeMessageBegin(new TMessage("refreshComplete", (byte) 1, i));
            RefreshCompleteArgs refreshCompleteArgs = new RefreshCompleteArgs(filter);
            TProtocol protocol = this.outputProtocol;
            android.support.v4.media.e_2.v("refreshComplete_args", protocol);
            // A null filter omits field 1. Otherwise the map header records string key and value
            // types and the entry count, followed by each key and then its value.
            if (refreshCompleteArgs.filter != null) {
                protocol.writeFieldBegin(RefreshCompleteArgs.FILTER_FIELD_DESC);
                TMap mapHeader = new TMap((byte) 11, (byte) 11, refreshCompleteArgs.filter.size());
                protocol.writeMapBegin(mapHeader);
                for (Map.Entry<String, String> entry : refreshCompleteArgs.filter.entrySet()) {
                    protocol.writeString(entry.getKey());
                    protocol.writeString(entry.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            this.outputProtocol.writeMessageEnd();
            // Flushing pushes any buffered request bytes out before this thread blocks waiting for
            // the reply.
            this.outputProtocol.getTransport().flush();
            TMessage readMessageBegin = this.inputProtocol.readMessageBegin();
            // A type 3 reply carries an application exception. It is decoded, and the message end
            // is consumed before it is thrown, so the input stream is left at the next message.
            if (readMessageBegin.type == (byte) 3) {
                TApplicationException read = TApplicationException.read(this.inputProtocol);
                this.inputProtocol.readMessageEnd();
                throw read;
            } else if (readMessageBegin.seqid != this.seqId) {
                throw new TApplicationException(4, "refreshComplete failed: out of sequence response");
            } else {
                RefreshCompleteResult refreshCompleteResult = new RefreshCompleteResult();
                protocol = this.inputProtocol;
                protocol.readStructBegin();
                // Reads the result struct until the stop marker; only field 0 with bool type (2)
                // is accepted, and anything else is skipped.
                while (true) {
                    TField readFieldBegin = protocol.readFieldBegin();
                    if (readFieldBegin.type == (byte) 0) {
                        break;
                    }
                    switch (readFieldBegin.id) {
                        case (short) 0:
                            if (readFieldBegin.type != (byte) 2) {
                                TProtocolUtil.skip(protocol, readFieldBegin.type);
                                break;
                            } else {
                                refreshCompleteResult.success = protocol.readBool();
                                refreshCompleteResult.$setFlags[0] = true;
                                break;
                            }
                        default:
                            TProtocolUtil.skip(protocol, readFieldBegin.type);
                            break;
                    }
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                this.inputProtocol.readMessageEnd();
                // Returns only if success was actually present; a reply without field 0 raises the
                // unknown-result error instead of returning a default false.
                if (refreshCompleteResult.$setFlags[0]) {
                    return refreshCompleteResult.success;
                }
                throw new TApplicationException(5, "refreshComplete failed: unknown result");
            }
        }

        @Override
        public final boolean servicesUpdate(Map<String, String> filter, List<ServiceEndpointData> serviceEndpointList) throws TException {
            int i = this.seqId + 1;
            this.seqId = i;
            this.outputProtocol.writeMessageBegin(new TMessage("servicesUpdate", (byte) 1, i));
            ServicesUpdateArgs servicesUpdateArgs = new ServicesUpdateArgs(filter, serviceEndpointList);
            TProtocol protocol = this.outputProtocol;
            android.support.v4.media.e_2.v("servicesUpdate_args", protocol);
            if (servicesUpdateArgs.filter != null) {
                protocol.writeFieldBegin(ServicesUpdateArgs.FILTER_FIELD_DESC);
                TMap mapHeader = new TMap((byte) 11, (byte) 11, servicesUpdateArgs.filter.size());
                protocol.writeMapBegin(mapHeader);
                for (Map.Entry<String, String> entry : servicesUpdateArgs.filter.entrySet()) {
                    protocol.writeString(entry.getKey());
                    protocol.writeString(entry.getValue());
                }
                protocol.writeMapEnd();
                protocol.writeFieldEnd();
            }
            // A null list omits field 2. Otherwise the list header records struct elements and the
            // count, and each ServiceEndpointData writes its own device, description and channel
            // ids.
            if (servicesUpdateArgs.serviceEndpointList != null) {
                protocol.writeFieldBegin(ServicesUpdateArgs.SERVICE_ENDPOINT_LIST_FIELD_DESC);
                TList listHeader = new TList((byte) 12, servicesUpdateArgs.serviceEndpointList.size());
                protocol.writeListBegin(listHeader);
                for (ServiceEndpointData struct : servicesUpdateArgs.serviceEndpointList) {
                    struct.write(protocol);
                }
                protocol.writeListEnd();
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            this.outputProtocol.writeMessageEnd();
            this.outputProtocol.getTransport().flush();
            TMessage readMessageBegin = this.inputProtocol.readMessageBegin();
            if (readMessageBegin.type == (byte) 3) {
                TApplicationException read = TApplicationException.read(this.inputProtocol);
                this.inputProtocol.readMessageEnd();
                throw read;
            } else if (readMessageBegin.seqid != this.seqId) {
                throw new TApplicationException(4, "servicesUpdate failed: out of sequence response");
            } else {
                ServicesUpdateResult servicesUpdateResult = new ServicesUpdateResult();
                protocol = this.inputProtocol;
                protocol.readStructBegin();
                while (true) {
                    TField readFieldBegin = protocol.readFieldBegin();
                    if (readFieldBegin.type == (byte) 0) {
                        break;
                    }
                    switch (readFieldBegin.id) {
                        case (short) 0:
                            if (readFieldBegin.type != (byte) 2) {
                                TProtocolUtil.skip(protocol, readFieldBegin.type);
                                break;
                            } else {
                                servicesUpdateResult.success = protocol.readBool();
                                servicesUpdateResult.$setFlags[0] = true;
                                break;
                            }
                        default:
                            TProtocolUtil.skip(protocol, readFieldBegin.type);
                            break;
                    }
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                this.inputProtocol.readMessageEnd();
                if (servicesUpdateResult.$setFlags[0]) {
                    return servicesUpdateResult.success;
                }
                throw new TApplicationException(5, "servicesUpdate failed: unknown result");
            }
        }
    }

    public static final class ServicesUpdateArgs implements Serializable {
        /**
         * filter is a map with id 1 and serviceEndpointList a list with id 2, in the order the
         * client writes them.
         */
        public static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 13, (short) 1);
        public static final TField SERVICE_ENDPOINT_LIST_FIELD_DESC = new TField("serviceEndpointList", (byte) 15, (short) 2);
        public Map<String, String> filter;
        public List<ServiceEndpointData> serviceEndpointList;

        public ServicesUpdateArgs(Map<String, String> filter, List<ServiceEndpointData> serviceEndpointList) {
            this.filter = filter;
            this.serviceEndpointList = serviceEndpointList;
        }

        public ServicesUpdateArgs() {
        }
    }

    public static final class ServicesUpdateResult implements Serializable {
        /**
         * Same role as in RefreshCompleteResult: the flag separates a received false from a
         * missing success field.
         */
        public boolean[] $setFlags;
        public boolean success;

        static {
            new TField("success", (byte) 2, (short) 0);
        }

        public ServicesUpdateResult() {
            this.$setFlags = new boolean[1];
        }

        public ServicesUpdateResult(boolean success) {
            this.$setFlags = new boolean[1];
            this.success = success;
            this.$setFlags[0] = true;
        }
    }
}
