/*
 * un.i_2 that handles only text. s() reads one whole header block as a UTF-8 string, and I()
 * writes a string as raw UTF-8 bytes. The i16, i32, i64, boolean, byte and binary operations throw
 * un.j_2 with type 5; the remaining hooks do nothing or return null. s() runs the subclass's
 * readStartLine first and then readHeaderBlock with the state it returns, both appending to one
 * stream. All reads go through this.a, a byte at a time, into the shared 8-byte buffer.
 */
package app.transport;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public abstract class HeaderTransport extends un.i_2 {
	/**
	 * Single bytes land in index 0. The request line's 8-byte protocol version fills the whole
	 * buffer.
	 */
	public final byte[] buffer = new byte[8];

	@Override
	public final void I(String value) throws tn.g_2 {

		try {
			// The limit counts chars, not bytes, so 8192 non-ASCII chars can encode to more than
			// 8192 bytes.
			if (value.length() > 8192) {
				throw new tn.g_2("String write contains more than max chars. Size:" + value.length() + ". Max:" + 8192);
			}

			byte[] bytes = value.getBytes("UTF-8");
			// No length prefix or terminator is added; callers supply any CR LF themselves.
			this.a.n(bytes, 0, bytes.length);
		} catch (UnsupportedEncodingException e) {
			throw new tn.g_2("JVM does not support UTF-8");
		}
	}

	// Reads byte by byte until the CR LF CR LF that ends the header block.
	public final void readHeaderBlock(ByteArrayOutputStream out, int state) throws tn.g_2 {

		// The state counts progress through CR LF CR LF: 0 means none, 1 after CR, 2 after CR LF,
		// 3 after CR LF CR. Any other byte resets it to 0, even a CR in state 1 or 3. For example,
		// entering with 2 and reading CR then LF returns after two bytes. After 8192 bytes in this
		// call without the terminator, un.j_2 type 1 is thrown.
		for (int count = 0; count < 8192; ++count) {
			this.a.l(this.buffer, 1);
			out.write(this.buffer, 0, 1);
			if (state != 0) {
				if (state == 1) {
					if (this.buffer[0] == 10) {
						state = 2;
						continue;
					}
				} else if (state == 2) {
					if (this.buffer[0] == 13) {
						state = 3;
						continue;
					}
				} else {
					// Any starting state other than 0 to 3 fails here on the first byte.
					if (state != 3) throw new tn.g_2("Unknown state reading header");
					if (this.buffer[0] == 10) return;
				}

				state = 0;
				continue;
			}

			if (this.buffer[0] == 13) {
				state = 1;
			}
		}

		throw new un.j_2(1, "Header data too long.");
	}

	// Reads the first line and returns the state to continue the header block with.
	public abstract int readStartLine(ByteArrayOutputStream out) throws tn.g_2;

	@Override
	public final String s() throws tn.g_2 {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream(200);
			// readStartLine has to run first because its return value seeds the state. The
			// returned string holds the start line, the headers and the closing CR LF CR LF.
			this.readHeaderBlock(out, this.readStartLine(out));
			return out.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new tn.g_2("JVM does not support UTF-8");
		}
	}

	@Override
	public final void A(int value) throws tn.g_2 {
		throw new un.j_2(5, "Cannot write i32 to headers");
	}

	@Override
	public final void B(long value) throws tn.g_2 {
		throw new un.j_2(5, "Cannot write i64 to headers");
	}

	/**
	 * These writer hooks write nothing, so I() is the only write that reaches the stream.
	 */
	@Override
	public final void C(un.f_2 value) throws tn.g_2 {}

	@Override
	public final void D() {}

	@Override
	public final void E(un.g_2 value) throws tn.g_2 {}

	@Override
	public final void F() {}

	@Override
	public final void G(un.h_2 value) throws tn.g_2 {}

	@Override
	public final void H() {}

	@Override
	public final void J() {}

	@Override
	public final void K() {}

	@Override
	public final byte[] b() throws tn.g_2 {
		throw new un.j_2(5, "Cannot read binary data from headers");
	}

	@Override
	public final boolean c() throws tn.g_2 {
		throw new un.j_2(5, "Cannot read boolean from headers");
	}

	@Override
	public final byte d() throws tn.g_2 {
		throw new un.j_2(5, "Cannot read byte from headers");
	}

	@Override
	public final double e() throws tn.g_2 {
		// j() always throws un.j_2 type 5, so e() fails the same way and never returns 0.0.
		this.j();
		return 0.0;
	}

	@Override
	public final un.d_2 f() throws tn.g_2 {
		return null;
	}

	@Override
	public final void g() {}

	@Override
	public final short h() throws tn.g_2 {
		throw new un.j_2(5, "Cannot read i16 from headers");
	}

	@Override
	public final int i() throws tn.g_2 {
		throw new un.j_2(5, "Cannot read i32 from headers");
	}

	@Override
	public final long j() throws tn.g_2 {
		throw new un.j_2(5, "Cannot read i64 from headers");
	}

	@Override
	public final un.f_2 k() throws tn.g_2 {
		// Like f, m, o and q, this returns null rather than throwing.
		return null;
	}

	@Override
	public final void l() {}

	@Override
	public final un.g_2 m() throws tn.g_2 {
		return null;
	}

	@Override
	public final void n() {}

	@Override
	public final un.h_2 o() throws tn.g_2 {
		return null;
	}

	@Override
	public final void p() {}

	@Override
	public final un.m_2 q() throws tn.g_2 {
		return null;
	}

	@Override
	public final void r() {}

	@Override
	public final un.n_2 t() {
		// A fresh un.n_2 is returned on every call.
		return new un.n_2();
	}

	@Override
	public final void u() {}

	@Override
	public final void v(boolean value) throws tn.g_2 {
		throw new un.j_2(5, "Cannot write boolean to headers");
	}

	@Override
	public final void w(un.d_2 value) throws tn.g_2 {}

	@Override
	public final void x() {}

	@Override
	public final void y() throws tn.g_2 {}

	@Override
	public final void z(short value) throws tn.g_2 {
		throw new un.j_2(5, "Cannot write i16 to headers");
	}

	public HeaderTransport(wn.e_2 transport) {
		super(transport);
	}

}
