// Stand-in for the player SDK's authorization failure: a TException (tn.g_2, unchecked like the stack's other
// TException names).
package auth;

public class AuthorizationException extends tn.g_2 {
    public AuthorizationException(String message) {
        super(message);
    }
}
