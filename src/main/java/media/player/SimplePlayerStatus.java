/*
 * Player status made of a state, a condition, a mute flag and a volume, filled either by
 * constructors or in place by read from a un.i_2. Presence is tracked two ways: state and
 * condition are present when non-null, while mute and volume are present only when the matching
 * presentFlags entry is set. equals and toString both honour that presence, so a value stored in
 * an unflagged primitive is invisible to them.
 */
package media.player;

import java.io.Serializable;

/*
 * 播放状态
 */
public final class SimplePlayerStatus implements Serializable {

    /**
     * The short ids 1 to 4 are the case labels read dispatches on. The byte given to each is the
     * value read requires in the incoming descriptor's a before it assigns that field.
     */
    public static final un.d_2 stateField = new un.d_2("state", (byte) 8, (short) 1);
    public static final un.d_2 conditionField = new un.d_2("condition", (byte) 8, (short) 2);
    public static final un.d_2 muteField = new un.d_2("mute", (byte) 2, (short) 3);
    public static final un.d_2 volumeField = new un.d_2("volume", (byte) 4, (short) 4);

    // [0]: mute is set, [1]: volume is set
    public boolean[] presentFlags;

    /**
     * state and condition have no flag entry; null is what marks them absent.
     */
    public PlayerEventType state;

    public PlayerCondition condition;

    /*
     * 是否静音
     * */
    public boolean mute;

    /*
     * 音量
     * */
    public double volume;

    public SimplePlayerStatus() {
        this.presentFlags = new boolean[2];
    }

    /**
     * presentFlags stay false here, so mute and volume assigned later through the public fields
     * still do not take part in equals or toString.
     */
    public SimplePlayerStatus(
            PlayerEventType state,
            PlayerCondition condition) {
        this();
        this.state = state;
        this.condition = condition;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public SimplePlayerStatus(SimplePlayerStatus other) {
        // Copies the flags into a fresh array, so later flag changes on one instance do not reach
        // the other. The state and condition references are shared.
        this.presentFlags = new boolean[2];
        System.arraycopy(other.presentFlags, 0, this.presentFlags, 0, other.presentFlags.length);
        if (other.state != null) {
            this.state = other.state;
        }
        if (other.condition != null) {
            this.condition = other.condition;
        }
        this.mute = other.mute;
        this.volume = other.volume;
    }

    /**
     * Each field must have the same presence on both sides, and only fields present on both are
     * compared. For example, two fresh instances with mute true and mute false are equal because
     * presentFlags[0] is false on both.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof SimplePlayerStatus) {
            SimplePlayerStatus other = (SimplePlayerStatus) that;

            boolean this_present_state = this.state != null;
            boolean that_present_state = other.state != null;
            if (this_present_state || that_present_state) {
                if (!(this_present_state && that_present_state)) {
                    return false;
                }
                if (!this.state.equals(other.state)) {
                    return false;
                }
            }

            boolean this_present_condition = this.condition != null;
            boolean that_present_condition = other.condition != null;
            if (this_present_condition || that_present_condition) {
                if (!(this_present_condition && that_present_condition)) {
                    return false;
                }
                // PlayerCondition has no equals override, so this is an identity check; conditions
                // decoded by read are the shared constants and therefore match.
                if (!this.condition.equals(other.condition)) {
                    return false;
                }
            }

            boolean this_present_mute = this.presentFlags[0];
            boolean that_present_mute = other.presentFlags[0];
            if (this_present_mute || that_present_mute) {
                if (!(this_present_mute && that_present_mute)) {
                    return false;
                }
                if (this.mute != other.mute) {
                    return false;
                }
            }

            boolean this_present_volume = this.presentFlags[1];
            boolean that_present_volume = other.presentFlags[1];
            if (this_present_volume || that_present_volume) {
                if (!(this_present_volume && that_present_volume)) {
                    return false;
                }
                if (this.volume != other.volume) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * The same constant for every instance keeps this consistent with equals, whichever fields are
     * set.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * state and condition always appear, printed as null when absent, while mute and volume appear
     * only when flagged. A fresh instance prints SimplePlayerStatus(state:null, condition:null).
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("SimplePlayerStatus(");

        sb.append("state:");
        if (this.state == null) {
            sb.append("null");
        } else {
            sb.append(this.state);
        }
        sb.append(", ");

        sb.append("condition:");
        if (this.condition == null) {
            sb.append("null");
        } else {
            sb.append(this.condition);
        }
        if (presentFlags[0]) {
            sb.append(", ");
            sb.append("mute:");
            sb.append(this.mute);

        }
        if (presentFlags[1]) {
            sb.append(", ");
            sb.append("volume:");
            sb.append(this.volume);

        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Fills this instance in place. It calls iprot.t(), then loops over descriptors from iprot.f()
     * until one has a equal to 0, dispatching on b and calling iprot.g() after each one, and
     * finishes with iprot.u(). Fields not encountered keep their current values.
     */
    public void read(un.i_2 iprot) throws tn.g_2 {
        un.d_2 schemeField;
        iprot.t();
        while (true) {
            schemeField = iprot.f();
            if (schemeField.a == 0) {
                break;
            }
            switch (schemeField.b) {
                case 1: // STATE
                    // An int outside 0 to 7 matches no case and sets state to null, overwriting
                    // any earlier value. For example, 9 yields null.
                    if (schemeField.a == 8) {
                        PlayerEventType value = null;
                        switch (iprot.i()) {
                            case 0:
                                value = PlayerEventType.VALUE_0;
                                break;
                            case 1:
                                value = PlayerEventType.VALUE_1;
                                break;
                            case 2:
                                value = PlayerEventType.VALUE_2;
                                break;
                            case 3:
                                value = PlayerEventType.VALUE_3;
                                break;
                            case 4:
                                value = PlayerEventType.VALUE_4;
                                break;
                            case 5:
                                value = PlayerEventType.VALUE_5;
                                break;
                            case 6:
                                value = PlayerEventType.VALUE_6;
                                break;
                            case 7:
                                value = PlayerEventType.VALUE_7;
                                break;
                            default:
                                break;
                        }
                        this.state = value;
                    } else {
                        // A descriptor whose a is not 8 goes to un.l_2.a, and state keeps its
                        // previous value.
                        un.l_2.a(iprot, schemeField.a);
                    }
                    break;
                case 2: // CONDITION
                    // Condition uses the same mapping over 0 to 5, so 6 or any negative int sets
                    // condition to null.
                    if (schemeField.a == 8) {
                        PlayerCondition value = null;
                        switch (iprot.i()) {
                            case 0:
                                value = PlayerCondition.ZERO;
                                break;
                            case 1:
                                value = PlayerCondition.ONE;
                                break;
                            case 2:
                                value = PlayerCondition.TWO;
                                break;
                            case 3:
                                value = PlayerCondition.THREE;
                                break;
                            case 4:
                                value = PlayerCondition.FOUR;
                                break;
                            case 5:
                                value = PlayerCondition.FIVE;
                                break;
                            default:
                                break;
                        }
                        this.condition = value;
                    } else {
                        un.l_2.a(iprot, schemeField.a);
                    }
                    break;
                case 3: // MUTE
                    if (schemeField.a == 2) {
                        this.mute = iprot.c();
                        // Only a decoded value sets the flag; a mismatched a leaves both mute and
                        // its flag unchanged.
                        presentFlags[0] = true;
                    } else {
                        un.l_2.a(iprot, schemeField.a);
                    }
                    break;
                case 4: // VOLUME
                    if (schemeField.a == 4) {
                        this.volume = iprot.e();
                        presentFlags[1] = true;
                    } else {
                        un.l_2.a(iprot, schemeField.a);
                    }
                    break;
                // Ids outside 1 to 4 go to un.l_2.a and change nothing here.
                default:
                    un.l_2.a(iprot, schemeField.a);
            }
            iprot.g();
        }
        iprot.u();
    }

}
