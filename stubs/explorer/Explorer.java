// Stand-in for the player SDK's explorer type under its platform name; the members are those of
// discovery.core.Explorer, which extends it.
package explorer;

public interface Explorer {
}
