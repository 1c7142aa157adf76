package app.device.service;

import java.io.Serializable;

/**
 * registerUserListener returns nothing; its reply struct holds only the stop marker.
 */
public final class RegisterUserListenerResult implements Serializable {
}
