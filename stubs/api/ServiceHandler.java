// Stand-in for the player SDK's hosted-service handler type.
package api;

public interface ServiceHandler {
}
