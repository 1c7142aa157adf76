package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Discovery settings. The flags in __isset track only isDiscoverable and timeout; a null
 * explorerIds means that list is absent.
 */
public final class DiscoveryConfig implements Serializable {

    public static final TField IS_DISCOVERABLE_DESC = new TField("isDiscoverable", (byte)2, (short)1);

    public static final TField TIMEOUT_DESC = new TField("timeout", (byte)8, (short)2);

    public static final TField EXPLORER_IDS_DESC = new TField("explorerIds", (byte)15, (short)3);

    public boolean isDiscoverable;

    public int timeout;

    public List<String> explorerIds;

    public DiscoveryConfig() {
        // Both flags start false, so a config built this way reports neither primitive as set.
        this.__isset = new boolean[2];
    }
    public DiscoveryConfig(
      boolean isDiscoverable,
      int timeout,
      List<String> explorerIds) {
        this.__isset = new boolean[2];
        this.isDiscoverable = isDiscoverable;
        this.__isset[0] = true;
        this.timeout = timeout;
        this.__isset[1] = true;
        this.explorerIds = explorerIds;
    }



    // Marks which primitive fields (isDiscoverable, timeout) have been set
    public boolean[] __isset;

    /**
     * Fields missing from the input keep their current values, and a field id seen twice ends with
     * its last value.
     */
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        
        while (true) {
            TField __field = iprot.readFieldBegin();
            // Type code 0 ends the field loop.
            if (__field.type == 0) {
                break;
            }
            switch (__field.id) {
                case 1:
                    if (__field.type == 2) {
                        this.isDiscoverable = iprot.readBool();
                        this.__isset[0] = true;
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 2:
                    if (__field.type == 8) {
                        this.timeout = iprot.readI32();
                        this.__isset[1] = true;
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                case 3:
                    if (__field.type == 15) {
                        {
                            TList list = iprot.readListBegin();
                            // Holds list.b strings, added in the order they are read.
                            this.explorerIds = new ArrayList<String>(list.size);
                            for (int i = 0; i < list.size; ++i) {
                                String element;
                                element = iprot.readString();
                                this.explorerIds.add(element);
                            }
                            iprot.readListEnd();
                        }
                    }  else {
                        TProtocolUtil.skip(iprot, __field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, __field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

}
