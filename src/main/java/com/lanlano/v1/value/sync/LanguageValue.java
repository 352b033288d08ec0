/*
 * Mutable holder for one language record: a numeric id, three text fields, and the same two int
 * fields, crud and versionNumber, that LessonLangValue carries. Each getter and setter reads or
 * writes its field directly with no checks, so unset ints read as 0 and unset strings as null.
 */
package com.lanlano.v1.value.sync;

public class LanguageValue {
    private int id;
    private String name;
    private String seenName;
    private String description;
    /**
     * Kept as a bare int, and no set of allowed values is enforced here.
     */
    private int crud;
    private int versionNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeenName() {
        return seenName;
    }

    public void setSeenName(String seenName) {
        this.seenName = seenName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCrud() {
        return crud;
    }

    public void setCrud(int crud) {
        this.crud = crud;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }
}
