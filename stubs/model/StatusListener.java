// Stand-in for the player SDK's status listener.
package model;

public interface StatusListener {
    void onStatusChange(PlayerStatus status, long position);
}
