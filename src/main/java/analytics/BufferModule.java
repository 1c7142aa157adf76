/*
 * Registers itself with the host as "BufferModule" and hands each incoming event to processEvent,
 * wrapped in a SafeRunnable that is passed to runTask.
 */
package analytics;

public final class BufferModule extends BaseModule {
    public BufferModule(ModuleHost moduleHost) {
        super("BufferModule", moduleHost);
    }

    @Override
    public final void onEvent(Event event) {
        runTask(new SafeRunnable() {
            @Override
            public final void runSafely() {
                BufferModule.this.processEvent(event);
            }
        });
    }
}
