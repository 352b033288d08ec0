/*
 * A tab that shows the fixed khatam explanation text in the generic explanation layout.
 * newInstance stores the KhatamValue under the same "HATIM_TYPE" key as the calculation tab, so
 * the adapter can build either tab the same way.
 */
package com.lanlano.v1.hatim.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlano.v1.R;
import com.lanlano.v1.hatim.value.KhatamValue;

public class KhatamMenuExplanationTab extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static KhatamMenuExplanationTab newInstance(KhatamValue khatamValue) {
        KhatamMenuExplanationTab  khatamMenuExplanationTab = new KhatamMenuExplanationTab();
        Bundle b = new Bundle();
        b.putSerializable("HATIM_TYPE", khatamValue);
        khatamMenuExplanationTab.setArguments(b);
        return khatamMenuExplanationTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.generic_explanation_menu, container, false);

        TextView explanation  = (TextView) v.findViewById(R.id.explanation);
        // The text comes from a single string resource, so it is the same for every khatam type.
        explanation.setText(R.string.khatam_explanation);

        return v;

    }
}
