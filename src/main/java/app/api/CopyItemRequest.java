package app.api;

import app.model.FileItem;

/** Copies into folder (null: the root); conflictBehavior as the view model's paste option. */
public final class CopyItemRequest {
    public final FileItem.ParentReference parentReference;
    @com.google.gson.annotations.SerializedName("@microsoft.graph.conflictBehavior")
    public final String conflictBehavior;

    public CopyItemRequest(FileItem folder, String conflictBehavior) {
        this.parentReference = FileItem.ParentReference.of(folder);
        this.conflictBehavior = conflictBehavior;
    }
}
