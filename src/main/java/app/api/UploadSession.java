package app.api;

/** Where the content of a new file is sent, as createUploadSession answers it. */
public final class UploadSession {
    public String uploadUrl;
}
