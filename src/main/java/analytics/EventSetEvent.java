/*
 * Adds an event count and a set-complete flag to the JSON built by the base summary: toJson takes
 * the parent's object first, then writes both values, replacing any same-named keys.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventSetEvent extends EventSummaryBase {
    public final int eventCount;
    public final boolean setComplete;

    public EventSetEvent(int eventCount, boolean setComplete) {
        this.eventCount = eventCount;
        this.setComplete = setComplete;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.event.count", this.eventCount);
        json.put("fl.event.set.complete", this.setComplete);
        return json;
    }
}
