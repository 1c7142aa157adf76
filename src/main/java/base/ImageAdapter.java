/*
 * Abstract RecyclerView adapter base whose row count is the size of the list it was given. Each
 * change method either edits that list in place or swaps it, then calls notifyDataSetChanged so
 * every row rebinds.
 */
package base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

/**
 * Base of the list adapters: holds the context, an inflater and the caller's list by reference.
 * Subclasses create and bind the rows.
 */
@SuppressLint("NotifyDataSetChanged")
public abstract class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    public LayoutInflater inflater;
    public List<Object> items;

    @SuppressWarnings("unchecked")
    public ImageAdapter(Context context, List<?> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The unchecked cast keeps the same list object, so clear, addAll and setData below change
        // the caller's list too.
        this.items = (List<Object>) list;
    }

    public List<Object> getList() {
        return items;
    }

    public void setList(List<Object> list) {
        items = list;
        notifyDataSetChanged();
    }

    public List<Object> getLstData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<?> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    /**
     * Clearing directly rather than through clear() leaves a single refresh, from addAll; passing
     * the adapter's own list empties it before anything is copied.
     */
    public void setData(Collection<?> list) {
        items.clear();
        addAll(list);
    }
}
