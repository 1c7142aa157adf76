/*
 * Holds only static methods with empty bodies, so each call returns at once without reading its
 * arguments or touching any state. Every method takes a b_2 first and, except I, a b_2.a_2 second.
 * Several methods share one parameter list and differ only in name. The deprecated ones behave the
 * same; the mark only makes the compiler warn at call sites.
 */
package com.applovin.exoplayer2.a;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.am_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o_2;

import java.io.IOException;

public final class s0_2 {

  /**
   * The format and evaluation are ignored, so null for the nullable evaluation, or for any other
   * argument, changes nothing.
   */
  public static void A(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, @Nullable h_2 evaluation) {}

  /**
   * Same parameter list as R, b0 and g0; the error is dropped, never logged or rethrown.
   */
  public static void B(b_2 listener, b_2.a_2 eventTime, Exception error) {}

  public static void C(b_2 listener, b_2.a_2 eventTime, Object output, long timeMs) {}

  /**
   * The name is not read, so an empty or null string is accepted.
   */
  public static void D(b_2 listener, b_2.a_2 eventTime, String name) {}

  /**
   * Deprecated four-argument form; F adds a long duration and is equally empty.
   */
  @Deprecated
  public static void E(b_2 listener, b_2.a_2 eventTime, String name, long timeMs) {}

  public static void F(b_2 listener, b_2.a_2 eventTime, String name, long timeMs, long durationMs) {}

  public static void G(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

  @Deprecated
  public static void H(b_2 listener, b_2.a_2 eventTime, boolean enabled, int reason) {}

  /**
   * The only method whose second and third arguments are an an_2 and a b_2.b_3 instead of a
   * b_2.a_2.
   */
  public static void I(b_2 listener, an_2 timeline, b_2.b_3 events) {}

  @Deprecated
  public static void J(b_2 listener, b_2.a_2 eventTime) {}

  public static void K(b_2 listener, b_2.a_2 eventTime, int value) {}

  /**
   * Both longs are ignored, so no value, negative or huge, is checked.
   */
  public static void L(b_2 listener, b_2.a_2 eventTime, int value, long amount, long estimate) {}

  /**
   * Deprecated form taking an extra int; N takes the counters alone.
   */
  @Deprecated
  public static void M(b_2 listener, b_2.a_2 eventTime, int value, e_2 counters) {}

  public static void N(b_2 listener, b_2.a_2 eventTime, e_2 counters) {}

  /**
   * O, a0 and v share this parameter list; none reads the load info or load data.
   */
  public static void O(b_2 listener, b_2.a_2 eventTime, j_2 loadInfo, m_2 loadData) {}

  @Deprecated
  public static void P(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format) {}

  public static void Q(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format, @Nullable h_2 evaluation) {}

  public static void R(b_2 listener, b_2.a_2 eventTime, Exception error) {}

  public static void S(b_2 listener, b_2.a_2 eventTime, String name) {}

  @Deprecated
  public static void T(b_2 listener, b_2.a_2 eventTime, String name, long timeMs) {}

  public static void U(b_2 listener, b_2.a_2 eventTime, String name, long timeMs, long durationMs) {}

  public static void V(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

  /**
   * Unlike H, which has the same parameters, this one is not deprecated, yet it is equally empty.
   */
  public static void W(b_2 listener, b_2.a_2 eventTime, boolean enabled, int reason) {}

  @Deprecated
  public static void X(b_2 listener, b_2.a_2 eventTime) {}

  public static void Y(b_2 listener, b_2.a_2 eventTime, int value) {}

  public static void Z(b_2 listener, b_2.a_2 eventTime, e_2 counters) {}

  @Deprecated
  public static void a(b_2 listener, b_2.a_2 eventTime) {}

  public static void a0(b_2 listener, b_2.a_2 eventTime, j_2 loadInfo, m_2 loadData) {}

  /**
   * The float is never read, so NaN or an infinity is accepted like any other value.
   */
  public static void b(b_2 listener, b_2.a_2 eventTime, float value) {}

  public static void b0(b_2 listener, b_2.a_2 eventTime, Exception error) {}

  public static void c(b_2 listener, b_2.a_2 eventTime, int value) {}

  public static void c0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

  public static void d(b_2 listener, b_2.a_2 eventTime, int first, int second) {}

  public static void d0(b_2 listener, b_2.a_2 eventTime) {}

  /**
   * Deprecated; the three ints and the ratio are ignored.
   */
  @Deprecated
  public static void e(b_2 listener, b_2.a_2 eventTime, int first, int second, int third, float ratio) {}

  @Deprecated
  public static void e0(b_2 listener, b_2.a_2 eventTime, int value) {}

  public static void f(b_2 listener, b_2.a_2 eventTime, int value, long timeMs) {}

  public static void f0(b_2 listener, b_2.a_2 eventTime, e_2 counters) {}

  public static void g(b_2 listener, b_2.a_2 eventTime, int value, long amount, long estimate) {}

  public static void g0(b_2 listener, b_2.a_2 eventTime, Exception error) {}

  @Deprecated
  public static void h(b_2 listener, b_2.a_2 eventTime, int value, e_2 counters) {}

  @Deprecated
  public static void h0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

  @Deprecated
  public static void i(b_2 listener, b_2.a_2 eventTime, int value, com.applovin.exoplayer2.v_2 format) {}

  public static void i0(b_2 listener, b_2.a_2 eventTime) {}

  @Deprecated
  public static void j(b_2 listener, b_2.a_2 eventTime, int value, String name, long timeMs) {}

  public static void j0(b_2 listener, b_2.a_2 eventTime, int value) {}

  public static void k(b_2 listener, b_2.a_2 eventTime, long timeMs) {}

  public static void k0(b_2 listener, b_2.a_2 eventTime, boolean enabled) {}

  /**
   * The time and count are ignored, including a zero or negative count.
   */
  public static void l(b_2 listener, b_2.a_2 eventTime, long timeMs, int count) {}

  public static void l0(b_2 listener, b_2.a_2 eventTime) {}

  /**
   * The item may be null; neither it nor the reason is read.
   */
  public static void m(b_2 listener, b_2.a_2 eventTime, @Nullable ab_2 item, int reason) {}

  public static void m0(b_2 listener, b_2.a_2 eventTime, int value) {}

  public static void n(b_2 listener, b_2.a_2 eventTime, ac_2 parameters) {}

  public static void n0(b_2 listener, b_2.a_2 eventTime) {}

  public static void o(b_2 listener, b_2.a_2 eventTime, ak_2 state) {}

  public static void o0(b_2 listener, b_2.a_2 eventTime) {}

  public static void p(b_2 listener, b_2.a_2 eventTime, am_2 error) {}

  public static void q(b_2 listener, b_2.a_2 eventTime, an_2.a_2 state) {}

  /**
   * The two states and the reason are ignored, even when the states are the same object.
   */
  public static void r(b_2 listener, b_2.a_2 eventTime, an_2.e_2 from, an_2.e_2 to, int reason) {}

  public static void s(b_2 listener, b_2.a_2 eventTime, e_2 counters) {}

  public static void t(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.g.a_2 data) {}

  public static void u(b_2 listener, b_2.a_2 eventTime, ad_2 groups, com.applovin.exoplayer2.j.h_2 selection) {}

  public static void v(b_2 listener, b_2.a_2 eventTime, j_2 loadInfo, m_2 loadData) {}

  /**
   * The IOException is dropped and the canceled flag changes nothing; no exception is thrown
   * whatever arguments arrive.
   */
  public static void w(b_2 listener, b_2.a_2 eventTime, j_2 loadInfo, m_2 loadData, IOException error, boolean canceled) {}

  public static void x(b_2 listener, b_2.a_2 eventTime, m_2 loadData) {}

  /**
   * The info object is not read, so null is harmless.
   */
  public static void y(b_2 listener, b_2.a_2 eventTime, o_2 info) {}

  /**
   * Deprecated and with the same parameter list as P; like the rest, it does nothing.
   */
  @Deprecated
  public static void z(b_2 listener, b_2.a_2 eventTime, com.applovin.exoplayer2.v_2 format) {}
}
