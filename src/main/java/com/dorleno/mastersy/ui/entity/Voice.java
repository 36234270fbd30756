/*
 * Plain holder of one audio file's name, duration and path, filled through setters and read back
 * through getters.
 */
package com.dorleno.mastersy.ui.entity;

/**
 * An audio file from the media store: title, duration in ms as text, and file path.
 */
public class Voice {
    private String name;
    /**
     * Kept as text, so any arithmetic on the duration needs parsing first.
     */
    private String duration;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
