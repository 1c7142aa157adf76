/*
 * Shared call path for the service clients: send writes one call message whose struct holds each
 * non-null argument as a numbered field, and receive reads the matching reply, checks its sequence
 * number and returns field 0 read as the requested class. Wire types come from the Java class at
 * run time: String, Boolean, Integer, Short and List map to their own types and anything else is a
 * struct, written or read by reflectively calling its own write or read. The sequence counter is
 * shared by send and receive, so each send must be followed by its receive before the next call.
 */
package app.device.service;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Shared call path of the registrar and device manager clients. Arguments go out as fields 1..n in
 * the order given (null ones are left out); the reply's field 0 is the return value. Struct values
 * are this package's structs, written and read through their own write and read.
 */
public abstract class ServiceClientBase implements tn.j_2 {
    public final un.i_2 input;
    public final un.i_2 output;
    /**
     * Incremented before each send, so the first call carries 1; receive compares the reply's
     * seqid with the latest value.
     */
    public int sequence;

    protected ServiceClientBase(un.i_2 input, un.i_2 output) {
        this.input = input;
        this.output = output;
    }

    protected final void send(String method, Object... args) {
        output.writeMessageBegin(new TMessage(method, TMessageType.CALL, ++sequence));
        output.writeStructBegin(new TStruct(method + "_args"));
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null) {
                // Field ids are 1-based positions in args, so for args (device, null, "x") the
                // fields written are 1 and 3 and id 2 is absent; the field name is left empty.
                output.writeFieldBegin(new TField("", typeOf(args[i]), (short) (i + 1)));
                writeValue(args[i]);
                output.writeFieldEnd();
            }
        }
        output.writeFieldStop();
        output.writeStructEnd();
        output.writeMessageEnd();
        output.a.c();
    }

    /**
     * Reads the reply to method. type is the class of the return value (null for a void call);
     * element is the element class when type is List.
     */
    protected final Object receive(String method, Class<?> type, Class<?> element) {
        TMessage msg = input.readMessageBegin();
        // The exception is read and the message end consumed before throwing, so the input is left
        // at the start of the next message.
        if (msg.type == TMessageType.EXCEPTION) {
            tn.c_2 x = tn.c_2.a(input);
            input.readMessageEnd();
            throw x;
        }
        // A reply whose seqid differs from the last send is rejected with code 4 before its body
        // is read.
        if (msg.seqid != sequence) {
            throw new tn.c_2(4, method + " failed: out of sequence response");
        }
        Object value = null;
        input.readStructBegin();
        while (true) {
            TField field = input.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            // Only field 0 with the expected wire type is kept; a struct return arriving as a
            // string in field 0 is skipped, leaving value null and leading to the unknown-result
            // error below.
            if (field.id == 0 && type != null && field.type == typeOf(type)) {
                value = readValue(type, element);
            } else {
                un.l_2.a(input, field.type);
            }
            input.readFieldEnd();
        }
        input.readStructEnd();
        input.readMessageEnd();
        // Void calls (type null) and List returns may end with null; any other missing result
        // throws code 5.
        if (value == null && type != null && type != List.class) {
            throw new tn.c_2(5, method + " failed: unknown result");
        }
        return value;
    }

    private static byte typeOf(Object value) {
        // A List is classified by its interface rather than its concrete class, so an ArrayList
        // and any other List both map to LIST.
        return typeOf(value instanceof List ? List.class : value.getClass());
    }

    private static byte typeOf(Class<?> type) {
        if (type == String.class) return TType.STRING;
        if (type == Boolean.class) return TType.BOOL;
        if (type == Integer.class) return TType.I32;
        if (type == Short.class) return TType.I16;
        if (List.class.isAssignableFrom(type)) return TType.LIST;
        // Any other class counts as a struct, so its instances need a public write or read that
        // invoke can find.
        return TType.STRUCT;
    }

    private void writeValue(Object value) {
        if (value instanceof String) {
            output.writeString((String) value);
        } else if (value instanceof Boolean) {
            output.writeBool((Boolean) value);
        } else if (value instanceof Integer) {
            output.writeI32((Integer) value);
        } else if (value instanceof Short) {
            output.writeI16((Short) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            // The element type comes from the first item, so an empty list is labelled STRUCT and
            // a list is labelled by its first element alone.
            byte elementType = list.isEmpty() ? TType.STRUCT : typeOf(list.get(0));
            output.writeListBegin(new TList(elementType, list.size()));
            for (Object item : list) {
                writeValue(item);
            }
            output.writeListEnd();
        } else {
            invoke(value, "write", output);
        }
    }

    private Object readValue(Class<?> type, Class<?> element) {
        if (type == String.class) return input.readString();
        if (type == Boolean.class) return input.readBool();
        if (type == Integer.class) return input.readI32();
        if (type == Short.class) return input.readI16();
        if (type == List.class) {
            TList header = input.readListBegin();
            // header.size gives both the initial capacity and the loop count; each element is read
            // as the element class with no nested element class.
            List<Object> list = new ArrayList<Object>(header.size);
            for (int i = 0; i < header.size; i++) {
                list.add(readValue(element, null));
            }
            input.readListEnd();
            return list;
        }
        try {
            // Struct classes need a public no-argument constructor; a reflective failure here is
            // wrapped in tn.g_2 naming the class.
            Object struct = type.getConstructor().newInstance();
            invoke(struct, "read", input);
            return struct;
        } catch (ReflectiveOperationException e) {
            throw new tn.g_2("Cannot read " + type.getName(), e);
        }
    }

    /** Calls the struct's read or write, whichever of the stack's protocol types it takes. */
    private static void invoke(Object struct, String name, un.i_2 protocol) {
        // getMethods covers public and inherited methods; the first read or write whose single
        // parameter type accepts protocol is the one called.
        for (Method method : struct.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == 1
                    && method.getParameterTypes()[0].isInstance(protocol)) {
                try {
                    method.invoke(struct, protocol);
                    return;
                } catch (InvocationTargetException e) {
                    // Runtime exceptions from the struct's own method are rethrown unchanged;
                    // checked ones such as TException are wrapped in tn.g_2.
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new tn.g_2(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new tn.g_2(e);
                }
            }
        }
        throw new tn.g_2("Cannot " + name + " " + struct.getClass().getName());
    }
}
