package app.cloud;

/** The signed-in user's drive. */
public final class DriveSession {
    public String id;
    public String driveType;
}
