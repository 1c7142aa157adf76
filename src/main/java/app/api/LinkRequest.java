package app.api;

/** A view link anyone with it may open. */
public final class LinkRequest {
    public final String type = "view";
    public final String scope = "anonymous";
}
