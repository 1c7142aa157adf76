/*
 * Priority settings kept in a map keyed by PriorityKey. Only PRIORITY is read here: it drives
 * getPriorityValue, and compareTo orders by that value.
 */
package app.transport;

import java.util.HashMap;

public final class ChannelPriority implements Comparable<ChannelPriority> {

    public HashMap<PriorityKey, Object> values;

    public final int getPriorityValue() {
        // Returns 10 when PRIORITY is missing or holds anything other than an Integer. For
        // example, a String stored under the key also yields 10.
        return this.values.containsKey(PriorityKey.PRIORITY) && this.values.get(PriorityKey.PRIORITY) instanceof Integer ? (Integer)this.values.get(PriorityKey.PRIORITY) : 10;
    }

    @Override
    public final int compareTo(ChannelPriority other) {
        // Ascending order by priority value. A channel set to 1 against one left at the default 10
        // gives 1-10 = -9, so the first sorts ahead.
        return this.getPriorityValue() - other.getPriorityValue();
    }

    public final void setPriority(int priority) {
        this.values.put(PriorityKey.PRIORITY, priority);
    }

    public ChannelPriority() {
        this.values = new HashMap<>();
    }


    /**
     * label holds the lower-camel-case text that toString returns in place of the constant name.
     */
    public enum PriorityKey {
        PRIORITY("priority"),
        DATA_CHANNEL("dataChannel"),
        DATA_CHANNEL_RELIABILITY("dataChannelReliability");

        public final String label;

        @Override
        public final String toString() {
            return this.label;
        }

        private PriorityKey(String label) {
            this.label = label;
        }
    }
}
