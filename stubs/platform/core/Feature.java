// Stand-in for the player SDK's optional platform feature type.
package platform.core;

public interface Feature {
}
