/*
 * A Serializable holder of a khatam's id, name and total reading count, passed to the tab
 * fragments through their argument Bundles. getAllHatimInfo builds the full list of these from
 * string-array resources.
 */
package com.lanlano.v1.hatim.value;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.lanlano.v1.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Value class of Khatam
 */
public class KhatamValue implements Serializable {
    private int hatimId;
    private int totalCount;
    private String hatimName;

    public int getHatimId() {
        return hatimId;
    }

    public void setHatimId(int hatimId) {
        this.hatimId = hatimId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getHatimName() {
        return hatimName;
    }

    public void setHatimName(String hatimName) {
        this.hatimName = hatimName;
    }

    /**
     * Uses none of this instance's fields, so any instance can be used to load the list.
     */
    public List<KhatamValue> getAllHatimInfo(Activity activity) {

        Resources resources = activity.getResources();
        // allHatimInfo is read as an array of references to string arrays, one per khatam, whose
        // rows are id, name and total count.
        TypedArray ta = resources.obtainTypedArray(R.array.allHatimInfo);
        final int n = ta.length();
        final String[][] array = new String[n][];
        for (int i = 0; i < n; ++i) {
            final int id = ta.getResourceId(i, 0);
            if (id > 0) {
                array[i] = resources.getStringArray(id);
            }
        }

        // The TypedArray must be recycled after its ids are read and is not used after this.
        ta.recycle();

        List<KhatamValue> khatamValues = new ArrayList<KhatamValue>();

        for (int i = 0; i < array.length; i++) {
            System.setProperty("1", "true");
            System.setProperty("0", "false");

            KhatamValue khatamValue = new KhatamValue();
            // Row index 0 is the id, 1 the name and 2 the total count; a non-numeric id or count
            // makes parseInt throw.
            khatamValue.setHatimId(Integer.parseInt(array[i][0]));
            khatamValue.setHatimName(array[i][1]);
            khatamValue.setTotalCount(Integer.parseInt(array[i][2]));
            khatamValues.add(khatamValue);
        }


        return khatamValues;

    }


}
