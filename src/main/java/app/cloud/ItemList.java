/*
 * Gson target for a children listing; the Graph array arrives under value.
 */
package app.cloud;

import java.util.List;

import app.model.FileItem;

public final class ItemList {
    @com.google.gson.annotations.SerializedName("value")
    public List<FileItem> items;
}
