package app.device.service;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Shared call path of the registrar and device manager clients. Arguments go out as fields 1..n in
 * the order given (null ones are left out); the reply's field 0 is the return value. Struct values
 * are this package's structs, written and read through their own write and read.
 */
public abstract class ServiceClientBase extends TServiceClient {

    protected ServiceClientBase(TProtocol input, TProtocol output) {
        super(input, output);
    }

    protected final void send(String method, Object... args) throws TException {
        oprot_.writeMessageBegin(new TMessage(method, TMessageType.CALL, ++seqid_));
        oprot_.writeStructBegin(new TStruct(method + "_args"));
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null) {
                oprot_.writeFieldBegin(new TField("", typeOf(args[i]), (short) (i + 1)));
                writeValue(args[i]);
                oprot_.writeFieldEnd();
            }
        }
        oprot_.writeFieldStop();
        oprot_.writeStructEnd();
        oprot_.writeMessageEnd();
        oprot_.getTransport().flush();
    }

    /**
     * Reads the reply to method. type is the class of the return value (null for a void call);
     * element is the element class when type is List.
     */
    protected final Object receive(String method, Class<?> type, Class<?> element) throws TException {
        TMessage msg = iprot_.readMessageBegin();
        if (msg.type == TMessageType.EXCEPTION) {
            TApplicationException x = TApplicationException.read(iprot_);
            iprot_.readMessageEnd();
            throw x;
        }
        if (msg.seqid != seqid_) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, method + " failed: out of sequence response");
        }
        Object value = null;
        iprot_.readStructBegin();
        while (true) {
            TField field = iprot_.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 0 && type != null && field.type == typeOf(type)) {
                value = readValue(type, element);
            } else {
                TProtocolUtil.skip(iprot_, field.type);
            }
            iprot_.readFieldEnd();
        }
        iprot_.readStructEnd();
        iprot_.readMessageEnd();
        if (value == null && type != null && type != List.class) {
            throw new TApplicationException(TApplicationException.MISSING_RESULT, method + " failed: unknown result");
        }
        return value;
    }

    private static byte typeOf(Object value) {
        return typeOf(value instanceof List ? List.class : value.getClass());
    }

    private static byte typeOf(Class<?> type) {
        if (type == String.class) return TType.STRING;
        if (type == Boolean.class) return TType.BOOL;
        if (type == Integer.class) return TType.I32;
        if (type == Short.class) return TType.I16;
        if (List.class.isAssignableFrom(type)) return TType.LIST;
        return TType.STRUCT;
    }

    private void writeValue(Object value) throws TException {
        if (value instanceof String) {
            oprot_.writeString((String) value);
        } else if (value instanceof Boolean) {
            oprot_.writeBool((Boolean) value);
        } else if (value instanceof Integer) {
            oprot_.writeI32((Integer) value);
        } else if (value instanceof Short) {
            oprot_.writeI16((Short) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            byte elementType = list.isEmpty() ? TType.STRUCT : typeOf(list.get(0));
            oprot_.writeListBegin(new TList(elementType, list.size()));
            for (Object item : list) {
                writeValue(item);
            }
            oprot_.writeListEnd();
        } else {
            try {
                value.getClass().getMethod("write", TProtocol.class).invoke(value, oprot_);
            } catch (ReflectiveOperationException e) {
                throw new TException("Cannot write " + value.getClass().getName(), e);
            }
        }
    }

    private Object readValue(Class<?> type, Class<?> element) throws TException {
        if (type == String.class) return iprot_.readString();
        if (type == Boolean.class) return iprot_.readBool();
        if (type == Integer.class) return iprot_.readI32();
        if (type == Short.class) return iprot_.readI16();
        if (type == List.class) {
            TList header = iprot_.readListBegin();
            List<Object> list = new ArrayList<Object>(header.size);
            for (int i = 0; i < header.size; i++) {
                list.add(readValue(element, null));
            }
            iprot_.readListEnd();
            return list;
        }
        try {
            Object struct = type.getConstructor().newInstance();
            type.getMethod("read", TProtocol.class).invoke(struct, iprot_);
            return struct;
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof TException) {
                throw (TException) e.getCause();
            }
            throw new TException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new TException("Cannot read " + type.getName(), e);
        }
    }
}
