// Stand-in for the player SDK's channel listener type: what an external channel is handed on a
// network change.
package app.whisper.util;

public interface ServiceListener {
}
