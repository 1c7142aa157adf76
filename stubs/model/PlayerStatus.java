// Stand-in for the player SDK's player status value.
package model;

public class PlayerStatus {
    public enum State { NoSource, PreparingMedia, ReadyToPlay, Playing, Paused, Seeking, Finished, Error }

    public enum Condition { Good, WarningContent, WarningBandwidth, ErrorContent, ErrorChannel, ErrorUnknown }

    public final State state;
    public final Condition condition;
    public boolean mute;
    public double volume;

    public PlayerStatus(State state, Condition condition) {
        this.state = state;
        this.condition = condition;
    }

    @Override
    public String toString() {
        return state + "/" + condition;
    }
}
