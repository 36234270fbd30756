/*
 * Plain value for one favourite row, passed between YuyinbaoActivity and CollectDb.
 */
package com.dorleno.mastersy.ui.entity;

/**
 * A collected sound: its name, its raw resource id as path and its pack index as type.
 */
public class Collect {
    /**
     * Stays 0 until CollectDb.searAll sets the row id; CollectDb.delete matches on this value.
     */
    private long id;
    private String name;
    private int path;
    private int type;

    public Collect(String name, int path, int type) {
        this.name = name;
        this.path = path;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
