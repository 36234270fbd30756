/*
 * Immutable message describing one save request: the source path, an effect type number and the
 * path to write to. The constructor fixes every value, so a receiver sees exactly what the sender
 * built.
 */
package com.dorleno.mastersy.ui.event;

/**
 * Asks for the source at path to be saved with effect type to savePath.
 */
public class RecorderEvent {
    private String path;
    private int type;
    private String savePath;
    private int duration;

    public RecorderEvent(String path, int type, String savePath, int duration) {
        this.path = path;
        this.type = type;
        this.savePath = savePath;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getSavePath() {
        return savePath;
    }
}
