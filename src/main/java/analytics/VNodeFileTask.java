/*
 * Executor named VNodeFileProcessor in the data-processor config category, keeping a
 * ReportListener in a mutable field.
 */
package analytics;

public final class VNodeFileTask extends ChainedExecutor {
    public ReportListener config;

    public VNodeFileTask(ReportListener config) {
        super("VNodeFileProcessor", Config.forCategory(Config.Category.DATA_PROCESSOR));
        this.config = config;
    }
}
