// Stand-in for the player SDK's authorization failure.
package auth;

import org.apache.thrift.TException;

public class AuthorizationException extends TException {
    public AuthorizationException(String message) {
        super(message);
    }
}
