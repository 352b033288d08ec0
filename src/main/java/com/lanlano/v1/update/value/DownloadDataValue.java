/*
 * Parcelable holder for one download job: data type, URL and table suffix, passed between
 * components through a Parcel.
 */
package com.lanlano.v1.update.value;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download job handed to the download service: the data type, the URL to fetch and the
 * table suffix to store into.
 */
public class DownloadDataValue implements Parcelable {

    private String type;
    private String url;
    private String table;

    public DownloadDataValue() {
    }

    private DownloadDataValue(Parcel in) {
        // Fields are read in the same order writeToParcel writes them: type, url, table.
        type = in.readString();
        url = in.readString();
        table = in.readString();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(table);
    }

    /**
     * Android finds this CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<DownloadDataValue> CREATOR = new Creator<DownloadDataValue>() {
        @Override
        public DownloadDataValue createFromParcel(Parcel in) {
            return new DownloadDataValue(in);
        }

        @Override
        public DownloadDataValue[] newArray(int size) {
            return new DownloadDataValue[size];
        }
    };
}
