/*
 * Event summary that adds the error count under "fl.error.count" to the JSON object built by
 * EventSummaryBase.toJson. All other fields come from the base class.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorCountEvent extends EventSummaryBase {
    public final int errorCount;

    public ErrorCountEvent(int errorCount2) {
        this.errorCount = errorCount2;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.error.count", this.errorCount);
        return jsonObject;
    }
}
