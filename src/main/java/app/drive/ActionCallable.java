/*
 * Renames a Drive file on a background thread: call() builds metadata that holds only a name,
 * taken from the argument string, and sends it as a files().update for the given file's id,
 * returning the updated File from the service. The three Object fields are cast on each call, so
 * the constructor must receive a DriveSession, a String and a Drive File in that order.
 */
package app.drive;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {

    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;

    @Override
    public final Object call() throws IOException {
        // The switch has only a default branch, so every type value takes this same path.
        switch (this.type) {
            default:
                DriveSession session = (DriveSession) this.target;
                String localFilePath = (String) this.argument;
                com.google.api.services.drive.model.File driveFile = (com.google.api.services.drive.model.File) this.extra;
                Objects.requireNonNull(session);
                com.google.api.services.drive.model.File metadata = new com.google.api.services.drive.model.File();
                metadata.setName(localFilePath);
                com.google.api.services.drive.Drive service = session.service;
                com.google.api.services.drive.Drive.Files inner_function = service.files();
                Objects.requireNonNull(driveFile);
                // Only the name is set in metadata, so the update changes the name and no other
                // field.
                com.google.api.services.drive.Drive.Files.Update urlRequest = inner_function.update(driveFile.getId(), metadata);
                return urlRequest.execute();
        }
    }

    public ActionCallable(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
}
