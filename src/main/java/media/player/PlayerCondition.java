/*
 * Integer-backed condition code with six shared instances, ZERO to FIVE, whose getValue returns
 * the wrapped int. equals is not overridden, so two instances are equal only if they are the same
 * object. SimplePlayerStatus.read maps the ints 0 to 5 onto these shared constants, so decoded
 * values compare equal to them.
 */
package media.player;

import java.io.Serializable;

/*
 * 播放状态
 */
public final class PlayerCondition implements tn.f_2, Serializable {

	public static final PlayerCondition ZERO = new PlayerCondition(0);

	public static final PlayerCondition ONE = new PlayerCondition(1);

	public static final PlayerCondition TWO = new PlayerCondition(2);

	public static final PlayerCondition THREE = new PlayerCondition(3);

	public static final PlayerCondition FOUR = new PlayerCondition(4);

	public static final PlayerCondition FIVE = new PlayerCondition(5);

	@Override
	public int getValue() {
		return value;
	}

	public final int value;
	public PlayerCondition(int value) {
		this.value = value;
	}

}
