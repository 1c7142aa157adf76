/*
 * Wraps one dataProvider string, which DATA_PROVIDER_DESC describes as field 1 with byte code 11.
 */
package app.device.service;

import java.io.Serializable;

public final class DataProviderInfo implements Serializable {

    public static final un.d_2 DATA_PROVIDER_DESC = new un.d_2("dataProvider", (byte)11, (short)1);

    public String dataProvider;

    public DataProviderInfo() { }
    public DataProviderInfo(
      String dataProvider) {
        this.dataProvider = dataProvider;
    }


}
