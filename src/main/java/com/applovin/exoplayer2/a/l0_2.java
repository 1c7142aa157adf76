/*
 * Adapts two p_2 callback interfaces by forwarding each call, together with the two stored values
 * a and b, to a static method of a_2.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;

public final class l0_2 implements p_2.b_2, p_2.a_2 {

    public final Object a;

    public final Object b;

    public l0_2(Object owner, Object value) {
        this.a = owner;
        this.b = value;
    }

    @Override
    public final void invoke(Object o) {
        // Passes a as b_2.a_2, b as an Exception and the argument as b_2.
        a_2.y((b_2.a_2) a, (Exception) b, (b_2) o);
    }

    @Override
    public final void invoke(Object o, m_2 flags) {
        // Passes a as a_2, b as an an_2, the argument as b_2, and the flags through unchanged.
        a_2.N((a_2) a, (an_2) b, (b_2) o, flags);
    }
}
