/*
 * Accepts directory entries whose name starts with the agent-file prefix, ignoring the parent
 * directory.
 */
package analytics;

import java.io.File;
import java.io.FilenameFilter;

public final class AgentFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith(".flurryagent.");
    }
}
