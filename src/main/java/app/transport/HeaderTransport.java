package app.transport;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.transport.TTransport;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Reads an HTTP-style header block as a single string; most typed reads and writes throw type 5,
 * and the rest return null or do nothing.
 */
public abstract class HeaderTransport extends TProtocol {
	/**
	 * Scratch space; 8 bytes fits the longest fixed read, the 8-byte version after the start line.
	 */
	public final byte[] buffer = new byte[8];

	@Override
	public final void writeString(String value) throws TException {

		try {
			// Counts characters, not bytes: 8192 characters of 3-byte UTF-8 text write 24576
			// bytes.
			if (value.length() > 8192) {
				throw new TException("String write contains more than max chars. Size:" + value.length() + ". Max:" + 8192);
			}

			byte[] bytes = value.getBytes("UTF-8");
			// Only the raw bytes are written, with no length prefix and no terminator.
			this.trans_.write(bytes, 0, bytes.length);
		} catch (UnsupportedEncodingException e) {
			throw new TException("JVM does not support UTF-8");
		}
	}

	// Reads byte by byte until the CR LF CR LF that ends the header block.
	public final void readHeaderBlock(ByteArrayOutputStream out, int state) throws TException {

		// Caps the block at 8192 bytes, counting only bytes read here and not the start line.
		for (int count = 0; count < 8192; ++count) {
			this.trans_.readAll(this.buffer, 0, 1);
			out.write(this.buffer, 0, 1);
			// State tracks progress through CR LF CR LF: 1 after CR, 2 after CR LF, 3 after CR LF
			// CR.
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
					// Any state outside 0 to 3 is rejected.
					if (state != 3) throw new TException("Unknown state reading header");
					if (this.buffer[0] == 10) return;
				}

				// A byte that breaks the sequence sends the state back to 0.
				state = 0;
				continue;
			}

			if (this.buffer[0] == 13) {
				state = 1;
			}
		}

		throw new TProtocolException(1, "Header data too long.");
	}

	// Reads the first line and returns the state to continue the header block with.
	public abstract int readStartLine(ByteArrayOutputStream out) throws TException;

	@Override
	public final String readString() throws TException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream(200);
			// The start line sets the state the scan continues from; a response whose first line
			// ended in CR LF starts at 2.
			this.readHeaderBlock(out, this.readStartLine(out));
			// Returns the start line and the headers together, including the final CR LF CR LF.
			return out.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new TException("JVM does not support UTF-8");
		}
	}

	@Override
	public final void writeI32(int value) throws TException {
		// Typed values cannot be written to headers; these writes throw j_2 type 5.
		throw new TProtocolException(5, "Cannot write i32 to headers");
	}

	@Override
	public final void writeI64(long value) throws TException {
		throw new TProtocolException(5, "Cannot write i64 to headers");
	}

	@Override
	public final void writeListBegin(TList value) throws TException {}

	@Override
	public final void writeListEnd() {}

	@Override
	public final void writeMapBegin(TMap value) throws TException {}

	@Override
	public final void writeMapEnd() {}

	@Override
	public final void writeMessageBegin(TMessage value) throws TException {}

	@Override
	public final void writeMessageEnd() {}

	@Override
	public final void writeStructBegin(TStruct value) {}

	@Override
	public final void writeStructEnd() {}

	@Override
	public final ByteBuffer readBinary() throws TException {
		throw new TProtocolException(5, "Cannot read binary data from headers");
	}

	@Override
	public final boolean readBool() throws TException {
		throw new TProtocolException(5, "Cannot read boolean from headers");
	}

	@Override
	public final byte readByte() throws TException {
		throw new TProtocolException(5, "Cannot read byte from headers");
	}

	@Override
	public final double readDouble() throws TException {
		this.readI64();
		return 0.0;
	}

	@Override
	public final TField readFieldBegin() throws TException {
		// Reads that return un types give null, and the no-argument calls do nothing.
		return null;
	}

	@Override
	public final void readFieldEnd() {}

	@Override
	public final short readI16() throws TException {
		throw new TProtocolException(5, "Cannot read i16 from headers");
	}

	@Override
	public final int readI32() throws TException {
		throw new TProtocolException(5, "Cannot read i32 from headers");
	}

	@Override
	public final long readI64() throws TException {
		throw new TProtocolException(5, "Cannot read i64 from headers");
	}

	@Override
	public final TList readListBegin() throws TException {
		return null;
	}

	@Override
	public final void readListEnd() {}

	@Override
	public final TMap readMapBegin() throws TException {
		return null;
	}

	@Override
	public final void readMapEnd() {}

	@Override
	public final TMessage readMessageBegin() throws TException {
		return null;
	}

	@Override
	public final void readMessageEnd() {}

	@Override
	public final TSet readSetBegin() throws TException {
		return null;
	}

	@Override
	public final void readSetEnd() {}

	@Override
	public final TStruct readStructBegin() {
		// Returns a new n_2 on every call.
		return new TStruct();
	}

	@Override
	public final void readStructEnd() {}

	@Override
	public final void writeBool(boolean value) throws TException {
		throw new TProtocolException(5, "Cannot write boolean to headers");
	}

	@Override
	public final void writeFieldBegin(TField value) throws TException {}

	@Override
	public final void writeFieldEnd() {}

	@Override
	public final void writeFieldStop() throws TException {}

	@Override
	public final void writeI16(short value) throws TException {
		throw new TProtocolException(5, "Cannot write i16 to headers");
	}

	@Override
	public final void writeByte(byte value) throws TException {
		throw new TProtocolException(5, "Cannot write byte to headers");
	}

	@Override
	public final void writeDouble(double value) throws TException {
		throw new TProtocolException(5, "Cannot write double to headers");
	}

	@Override
	public final void writeBinary(ByteBuffer value) throws TException {
		throw new TProtocolException(5, "Cannot write binary data to headers");
	}

	@Override
	public final void writeSetBegin(TSet value) throws TException {}

	@Override
	public final void writeSetEnd() {}

	public HeaderTransport(TTransport transport) {
		super(transport);
	}

}
