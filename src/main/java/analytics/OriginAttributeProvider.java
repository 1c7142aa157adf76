/*
 * A BaseProvider named OriginAttributeProvider, with no fields of its own.
 */
package analytics;

import java.util.HashMap;

public final class OriginAttributeProvider extends BaseProvider<Object> {

    public OriginAttributeProvider() {
        super("OriginAttributeProvider");
        new HashMap();
    }
}
