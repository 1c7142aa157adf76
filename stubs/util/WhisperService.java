// Stand-in for the player SDK's service filter: the sid (and device) a controller looks for.
package util;

import app.device.service.DescriptionFilter;

public class WhisperService extends DescriptionFilter {
    public WhisperService(String sid) {
        this.sid = sid;
    }
}
