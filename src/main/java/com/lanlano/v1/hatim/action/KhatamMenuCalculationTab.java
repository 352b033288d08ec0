/*
 * A tab that splits the readings of the chosen khatam type among a number of people the user
 * enters, and shows the result. newInstance stores the KhatamValue in the fragment arguments, and
 * onCreateView reads it back before wiring the calculate button. On each click the entered count
 * is parsed, and calculateHatim picks the total number of readings for the khatam id.
 * calculateRead4PerMan then divides that total into whole readings per person and builds the text
 * shown in the result view.
 */
package com.lanlano.v1.hatim.action;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlano.v1.R;
import com.lanlano.v1.constants.HatimConstants;
import com.lanlano.v1.hatim.value.KhatamValue;

public class KhatamMenuCalculationTab extends Fragment {

    KhatamValue khatamValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Use this factory rather than the constructor: onCreateView reads the KhatamValue from
     * getArguments(), which is only filled here.
     */
    public static KhatamMenuCalculationTab newInstance(KhatamValue khatamValue) {
        KhatamMenuCalculationTab khatamMenuCalculationTab = new KhatamMenuCalculationTab();
        Bundle b = new Bundle();
        b.putSerializable("HATIM_TYPE", khatamValue);
        khatamMenuCalculationTab.setArguments(b);
        return khatamMenuCalculationTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.khatam_calculation, container, false);
        // The key must match the "HATIM_TYPE" key written in newInstance.
        khatamValue = (KhatamValue) getArguments().getSerializable("HATIM_TYPE");

        final Button manCountButton = (Button) v.findViewById(R.id.calculateBtn);
        manCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    EditText manCountText = (EditText) v.findViewById(R.id.manCountInput);

                    // parseInt throws on empty or non-numeric input, and the catch below ends the
                    // click without touching the result view; zero or negative counts also leave
                    // it unchanged.
                    Integer manCount = Integer.parseInt(manCountText.getText().toString());
                    if (manCount != null && manCount > 0) {
                        // The count is always positive here, which keeps calculateRead4PerMan from
                        // dividing by zero.
                        String result = calculateHatim(khatamValue.getHatimId(), manCount);
                        TextView resultText = (TextView) v.findViewById(R.id.resultTxt);
                        resultText.setText(result);
                    }
                } catch (Exception ex) {

                }
            }
        });
        return v;
    }

    /**
     * The result has three lines: the heading, an extra line (filled only for the Yasin type), and
     * the per-person split; an id matching no branch gives only the separators.
     */
    private String calculateHatim(Integer hatimType, Integer manCount) {
        String head = "";
        String read4PerMan = "";
        String extraHead = "";

        if (hatimType.equals(HatimConstants.IHLASI_SERIF_HATIM_INT)) {
            // Above 33 people a fixed string resource is shown instead of a computed split.
            if (manCount > 33) {
                read4PerMan = getResources().getString(R.string.every_body_read_3);
            } else {
                read4PerMan = calculateRead4PerMan(HatimConstants.IHLASI_SERIF_HATIM_TOTAL_READ_COUNT, manCount);
            }
            head = getResources().getString(R.string.ikhlas_khatam);
        } else if (hatimType.equals(HatimConstants.YASINI_SERIF_HATIM_INT)) {
            // Whole khatams for this many people, rounded up below so that every person reads at
            // least once.
            int hatimCount = manCount / HatimConstants.YASINI_SERIF_HATIM_TOTAL_READ_COUNT;

            // With a hypothetical per-khatam count of 10 and 25 people: 25 / 10 = 2, 2 * 10 != 25,
            // so 3 khatams and 30 readings are split among the 25 people.
            if (HatimConstants.YASINI_SERIF_HATIM_TOTAL_READ_COUNT * hatimCount != manCount) {
                hatimCount++;
            }
            read4PerMan = calculateRead4PerMan(HatimConstants.YASINI_SERIF_HATIM_TOTAL_READ_COUNT * hatimCount, manCount);
            head = getResources().getString(R.string.yaseen_khatam);
            // The extra line gives the number of khatams and the total readings they add up to.
            extraHead = getString(R.string.khatam_total, hatimCount, hatimCount * HatimConstants.YASINI_SERIF_HATIM_TOTAL_READ_COUNT);
        } else if (hatimType.equals(HatimConstants.TEVHID_HATIM_INT)) {
            read4PerMan = calculateRead4PerMan(HatimConstants.TEVHID_HATIM_TOTAL_READ_COUNT, manCount);
            head = getString(R.string.tawhid_khatam);
        } else if (hatimType.equals(HatimConstants.ENBIYA_HATIM_INT)) {
            read4PerMan = calculateRead4PerMan(HatimConstants.ENBIYA_HATIM_TOTAL_READ_COUNT, manCount);
            head = getString(R.string.anbiya_khatam);
        } else if (hatimType.equals(HatimConstants.AYETUL_KURSI_HATIM_INT)) {
            read4PerMan = calculateRead4PerMan(HatimConstants.AYETUL_KURSI_TOTAL_READ_COUNT, manCount);
            head = getString(R.string.ayatal_kursi_khatam);
        } else if (hatimType.equals(HatimConstants.SALATI_TEFRICIYYE_HATIM_INT)) {
            read4PerMan = calculateRead4PerMan(HatimConstants.SALATI_TEFRICIYYE_TOTAL_READ_COUNT, manCount);
            head = getString(R.string.salat_tafriciyyah);
        }

        return head + " \n " + extraHead + " \n " + read4PerMan;
    }

    /**
     * Splits totalCount with integer division: firstPie is the base share and secondPie the
     * remainder. For 100 readings and 7 people, firstPie = 14 and secondPie = 100 - 98 = 2, so 2
     * people read 15 and 5 people read 14 (30 + 70 = 100).
     */
    private String calculateRead4PerMan(Integer totalCount, Integer manCount) {

        Integer firstPie = totalCount / manCount;

        Integer secondPie = totalCount - (firstPie * manCount);

        String read;
        // With no remainder everyone reads the same count; otherwise the remainder is spread one
        // extra reading each over secondPie people.
        if (secondPie.equals(0)) {
            read = getString(R.string.everyone_will_read_y_count, manCount, firstPie);
        } else {
            read = getString(R.string.x_person_will_read_y_count, secondPie, firstPie + 1,
                            (manCount - secondPie),
                            firstPie);

        }
        return read;
    }

}
