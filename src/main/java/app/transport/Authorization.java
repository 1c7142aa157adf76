/*
 * Declares an authorization check, the AuthResult outcomes and AuthStatus, which pairs an outcome
 * with a request id. AuthStatus compares equal only when both the result and the request id match.
 */
package app.transport;

public interface Authorization {
	boolean isAuthorized();

	enum AuthResult {
		SUCCESS, // 0
		USER_REJECTED,  // 1
		REQUEST_TIMEOUT, // 2
		NOT_AUTHORIZED, // 3
		NO_AUTHORIZATION_RECORD, // 4
		INVALID_AUTHORIZATION_RECORD, // 5
		INVALID_NONCE, // 6
		UNKNOWN_FAILURE, // 7
		UNKNOWN_DEVICE // 8
	}

	/**
	 * Both fields are public and mutable, so changing one after the status is put in a hashed
	 * collection changes its hash.
	 */
	final class AuthStatus {
		public AuthResult result;
		public int requestId;

		public AuthStatus(AuthResult result, int requestId) {
			this.result = result;
			this.requestId = requestId;
		}

		@Override
		public final boolean equals(Object other) {
			if (other instanceof AuthStatus) {
				AuthStatus status = (AuthStatus) other;
				return status.result == this.result && status.requestId == this.requestId;
			} else {
				return false;
			}
		}

		@Override
		public final int hashCode() {
			AuthResult result = this.result;
			// A null result contributes 1 in place of its hash, so a status with no result still
			// hashes. For example, null with requestId 5 gives 1*31+5 = 36.
			return ((result != null) ? result.hashCode() : 1) * 31 + this.requestId;
		}
	}
}
