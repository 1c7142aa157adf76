package app.device.service;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

/**
 * Holds one string field, dataProvider, under id 1 with type code 11.
 */
public final class DataProviderInfo implements Serializable {

    public static final TField DATA_PROVIDER_DESC = new TField("dataProvider", (byte)11, (short)1);

    public String dataProvider;

    public DataProviderInfo() { }
    public DataProviderInfo(
      String dataProvider) {
        this.dataProvider = dataProvider;
    }


}
