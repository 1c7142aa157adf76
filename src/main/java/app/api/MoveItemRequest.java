/*
 * Body of a Graph PATCH that renames and moves an item in one call, with the conflict option sent
 * under its Graph annotation name.
 */
package app.api;

import app.model.FileItem;

/** Moves into folder (null: the root) under name. */
public final class MoveItemRequest {
    public final String name;
    public final FileItem.ParentReference parentReference;
    @com.google.gson.annotations.SerializedName("@microsoft.graph.conflictBehavior")
    public final String conflictBehavior;

    public MoveItemRequest(String name, FileItem folder, String conflictBehavior) {
        this.name = name;
        this.parentReference = FileItem.ParentReference.of(folder);
        this.conflictBehavior = conflictBehavior;
    }
}
