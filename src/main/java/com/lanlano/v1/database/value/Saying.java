package com.lanlano.v1.database.value;

/**
 * One saying (hadith) row: its text, the Arabic text where there is one, and its date.
 */
public class Saying {
    /**
     * The id is boxed, unlike in Entrance and Word, so it stays null until set.
     */
    private Long id;
    private String content;
    private String contentAr;
    private String date;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentAr() {
        return contentAr;
    }

    public void setContentAr(String contentAr) {
        this.contentAr = contentAr;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
