/*
 * Holds one playlist as a plain serializable bean: a name, an ordered list of files and a creation
 * time. The short constructor stamps the current time and starts an empty list. The full
 * constructor swaps a null list for an empty one, so a model built by either constructor starts
 * with a non-null list.
 */
package com.drarirel.casttotv.screenmirroring.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of `playlist`, keyed by name; its files are kept in order in list_file.
 */
public class PlayListModel implements Serializable {
    private String name;
    private List<ItemPlayListModel> listFile;
    private long timeCreate;

    public PlayListModel(String name) {
        // timeCreate is System.currentTimeMillis(), milliseconds since the epoch at the moment of
        // construction.
        this(name, new ArrayList<>(), System.currentTimeMillis());
    }

    public PlayListModel(String name, List<ItemPlayListModel> listFile, long timeCreate) {
        this.name = name;
        this.listFile = listFile != null ? listFile : new ArrayList<>();
        this.timeCreate = timeCreate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ItemPlayListModel> getListFile() {
        return listFile;
    }

    public void setListFile(List<ItemPlayListModel> listFile) {
        this.listFile = listFile;
    }

    public long getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(long timeCreate) {
        this.timeCreate = timeCreate;
    }
}
