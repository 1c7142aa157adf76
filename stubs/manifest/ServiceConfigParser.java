// Stand-in for the player SDK's hosted-service XML parser: collects the sid of each <service> and
// <dialService> element of the app's "whisperplay" XML.
package manifest;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ServiceConfigParser {
    public final Context context;
    public final List<String> services = new ArrayList<String>();
    public final List<String> dialServices = new ArrayList<String>();

    public ServiceConfigParser(Context context) {
        this.context = context;
    }

    public void parse(XmlResourceParser parser, String packageName) throws Exception {
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String sid = parser.getAttributeValue(null, "sid");
                if ("service".equals(parser.getName()) && sid != null) {
                    services.add(sid);
                } else if ("dialService".equals(parser.getName()) && sid != null) {
                    dialServices.add(sid);
                }
            }
        }
    }
}
