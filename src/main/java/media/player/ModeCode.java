/*
 * Integer-backed constant type with shared instances ZERO, ONE and TWO. getValue returns the int
 * passed to the public constructor, which also accepts other values.
 */
package media.player;

import java.io.Serializable;

public final class ModeCode implements tn.f_2, Serializable {

	public static final ModeCode ZERO = new ModeCode(0);

	public static final ModeCode ONE = new ModeCode(1);

	public static final ModeCode TWO = new ModeCode(2);

	@Override
	public int getValue() {
		return value;
	}

	public final int value;
	public ModeCode(int value) {
		this.value = value;
	}

}
