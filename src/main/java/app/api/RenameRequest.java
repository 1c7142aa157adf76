/*
 * PATCH body that changes only an item's name.
 */
package app.api;

public final class RenameRequest {
    public final String name;

    public RenameRequest(String name) {
        this.name = name;
    }
}
