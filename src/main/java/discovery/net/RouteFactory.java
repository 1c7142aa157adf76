package discovery.net;

import app.device.service.Route;

/**
 * Routes built from what discovery sees of a device.
 */
public final class RouteFactory {
    public static Route fromAddress(String ipv4) {
        Route route = new Route();
        route.ipv4 = ipv4;
        return route;
    }
}
