// Stand-in for the player side of the Fire TV-type player service ("amzn.thin.pl", not served): decodes the calls that
// media.player.PlayerClient writes (their names, argument ids and types) and answers each with the result struct the
// client reads (field 0 the value, field 1 a PlayerException). The player behind it is a media.player.Player.
package playerstandin;

import app.device.service.DeviceCallback;
import media.player.Player;
import media.player.PlayerException;
import media.player.PlayerMediaInfo;
import media.player.SeekMode;
import media.player.SimplePlayerStatus;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * Serves one Thrift call each time process runs. It reads the argument struct into slots by field
 * id, for ids 1 to 5 only, keeping string, bool, i32 and i64 values and reading every struct field
 * as a DeviceCallback. It then dispatches on the method name to the wrapped Player. The reply puts
 * a Long, status or media-info result in field 0 and any PlayerException in field 1. An unknown
 * name is answered with a Thrift application exception instead. StandInPlayer's status pushes
 * reuse writeStatus, so they carry the same struct shape.
 */
public final class PlayerProcessor implements TProcessor {

    private final Player player;

    public PlayerProcessor(Player player) {
        this.player = player;
    }

    @Override
    public boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage call = in.readMessageBegin();
        Object[] args = new Object[6];
        in.readStructBegin();
        for (TField field = in.readFieldBegin(); field.type != 0; field = in.readFieldBegin()) {
            if (field.id < 1 || field.id >= args.length) {
                TProtocolUtil.skip(in, field.type);
            } else if (field.type == 11) {
                args[field.id] = in.readString();
            } else if (field.type == 2) {
                args[field.id] = in.readBool();
            } else if (field.type == 8) {
                args[field.id] = in.readI32();
            } else if (field.type == 10) {
                args[field.id] = in.readI64();
            } else if (field.type == 12) {
                DeviceCallback callback = new DeviceCallback();
                callback.read((un.i_2) in);
                args[field.id] = callback;
            } else {
                TProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        in.readMessageEnd();

        Object value = null;
        PlayerException error = null;
        try {
            switch (call.name) {
                case "setMediaSource":
                    player.setMediaSource((String) args[1], (String) args[2], Boolean.TRUE.equals(args[3]),
                            Boolean.TRUE.equals(args[4]), (String) args[5]);
                    break;
                case "play": player.play(); break;
                case "pause": player.pause(); break;
                case "stop": player.stop(); break;
                case "seek":
                    player.seek(Integer.valueOf(1).equals(args[1]) ? SeekMode.CURRENT : SeekMode.START,
                            args[2] == null ? 0 : (Long) args[2]);
                    break;
                case "getStatus": value = player.getStatus(); break;
                case "getPosition": value = player.getPosition(); break;
                case "getDuration": value = player.getDuration(); break;
                case "getMediaInfo": value = player.getMediaInfo(); break;
                case "addStatusCallback": player.addStatusCallback((DeviceCallback) args[1]); break;
                case "removeStatusCallback": player.removeStatusCallback((DeviceCallback) args[1]); break;
                default:
                    out.writeMessageBegin(new TMessage(call.name, (byte) 3, call.seqid));
                    new TApplicationException(1, "Invalid method name: '" + call.name + "'").write(out);
                    out.writeMessageEnd();
                    out.getTransport().flush();
                    return true;
            }
        } catch (PlayerException e) {
            error = e;
        }

        out.writeMessageBegin(new TMessage(call.name, (byte) 2, call.seqid));
        out.writeStructBegin(new TStruct(call.name + "_result"));
        if (value instanceof Long) {
            out.writeFieldBegin(new TField("success", (byte) 10, (short) 0));
            out.writeI64((Long) value);
            out.writeFieldEnd();
        } else if (value instanceof SimplePlayerStatus) {
            SimplePlayerStatus status = (SimplePlayerStatus) value;
            out.writeFieldBegin(new TField("success", (byte) 12, (short) 0));
            writeStatus(out, status);
            out.writeFieldEnd();
        } else if (value instanceof PlayerMediaInfo) {
            PlayerMediaInfo info = (PlayerMediaInfo) value;
            out.writeFieldBegin(new TField("success", (byte) 12, (short) 0));
            out.writeStructBegin(new TStruct("PlayerMediaInfo"));
            writeString(out, PlayerMediaInfo.sourceDesc, info.source);
            writeString(out, PlayerMediaInfo.metadataDesc, info.metadata);
            writeString(out, PlayerMediaInfo.extraDesc, info.extra);
            out.writeFieldStop();
            out.writeStructEnd();
            out.writeFieldEnd();
        }
        if (error != null) {
            out.writeFieldBegin(new TField("ue", (byte) 12, (short) 1));
            out.writeStructBegin(new TStruct("PlayerException"));
            out.writeFieldBegin(PlayerException.errorDesc);
            out.writeI32(error.error.value);
            out.writeFieldEnd();
            writeString(out, PlayerException.messageDesc, error.message);
            out.writeFieldStop();
            out.writeStructEnd();
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        out.getTransport().flush();
        return true;
    }

    /** A SimplePlayerStatus as SimplePlayerStatus.read takes it. */
    static void writeStatus(TProtocol out, SimplePlayerStatus status) throws TException {
        out.writeStructBegin(new TStruct("SimplePlayerStatus"));
        out.writeFieldBegin(SimplePlayerStatus.stateField);
        out.writeI32(status.state.value);
        out.writeFieldEnd();
        out.writeFieldBegin(SimplePlayerStatus.conditionField);
        out.writeI32(status.condition.value);
        out.writeFieldEnd();
        if (status.presentFlags[0]) {
            out.writeFieldBegin(SimplePlayerStatus.muteField);
            out.writeBool(status.mute);
            out.writeFieldEnd();
        }
        if (status.presentFlags[1]) {
            out.writeFieldBegin(SimplePlayerStatus.volumeField);
            out.writeDouble(status.volume);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    private static void writeString(TProtocol out, TField field, String value) throws TException {
        if (value != null) {
            out.writeFieldBegin(field);
            out.writeString(value);
            out.writeFieldEnd();
        }
    }
}
