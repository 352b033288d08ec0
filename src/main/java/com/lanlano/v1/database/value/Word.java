/*
 * Plain holder for one row of the words table: an id, a type code, the content text and a media
 * number, each read and written by getters and setters without checks.
 */
package com.lanlano.v1.database.value;

/**
 * One row of the words table.
 */
public class Word {
    private long id;
    private int type;
    private String content;
    private int media;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }
}
