package com.lanlano.v1.database.value;

/**
 * One daily reading row of an entrance table: a header (description), its text and its date.
 */
public class Entrance {
    /**
     * The id is a primitive, so it reads 0 until set. The date is kept as text, and no format is
     * checked here.
     */
    private long id;
    private String content;
    private String description;
    private String date;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
