/*
 * Carries one service's type, name and subtype from the added-service callback to the manager's
 * resolver, running later through Tasks.
 */
package discovery.mdns;

import app.whisper.util.Log2;

public final class ResolveServiceTask implements Runnable {
  public final String serviceType;
  public final String serviceName;
  public final String subtype;
  public final JmdnsManager manager;

  public ResolveServiceTask(JmdnsManager mgr, String serviceType, String serviceName, String subtype) {
    manager = mgr;
    this.serviceType = serviceType;
    this.serviceName = serviceName;
    this.subtype = subtype;
  }

  @Override
  public final void run() {
    // When the manager is not running, the request is dropped without logging or retry.
    if (manager.running) {
      JmdnsManager.Resolver resolver = manager.resolver;
      String type = serviceType;
      String name = serviceName;
      String sub = subtype;

      Log2.info("",
          String.format("Requesting to resolve service Service Type: %s Service Name: %s Subtype: %s", type, name, sub),
          null);

      resolver.jmdns.u0(type, name, sub);

    }
  }
}
