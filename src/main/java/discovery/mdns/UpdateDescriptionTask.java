/*
 * Defers a JmdnsManager.updateDescription call: the ServiceDescription reference is captured in a
 * final field at construction and passed unchanged each time run is called.
 */
package discovery.mdns;

import app.device.service.ServiceDescription;

/**
 * Announces the local device manager's new description.
 */
public final class UpdateDescriptionTask implements Runnable {
    public final JmdnsManager manager;
    public final ServiceDescription description;

    public UpdateDescriptionTask(JmdnsManager manager, ServiceDescription description) {
        this.manager = manager;
        this.description = description;
    }

    @Override
    public void run() {
        manager.updateDescription(description);
    }
}
