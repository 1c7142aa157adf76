// Stand-in for the player SDK's "services by hash" feature type.
package platform.api;

import platform.core.Feature;

public interface HashServicesFeature extends Feature {
}
