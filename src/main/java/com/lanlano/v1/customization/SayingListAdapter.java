/*
 * Supplies one row view per saying, showing its content, a round drawable keyed by the saying id,
 * and the stored date next to its Hijri form. getView parses the stored Gregorian date and
 * converts it with Joda-Time's Islamic chronology. It names the Hijri month from a fixed table of
 * twelve month names. If any step of the parsing or conversion throws, the row shows the stored
 * date alone. As in the lesson list, the caller's list is held directly and each position serves
 * as the item id.
 */
package com.lanlano.v1.customization;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlano.v1.R;
import com.lanlano.v1.database.value.Saying;
import com.lanlano.v1.drawable.ColorGenerator;
import com.lanlano.v1.drawable.DrawableProvider;
import com.lanlano.v1.drawable.TextDrawable;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.chrono.IslamicChronology;

public class SayingListAdapter extends BaseAdapter {

    private final ColorGenerator mGenerator = ColorGenerator.DEFAULT;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private DrawableProvider mProvider;
    private Activity activity;
    private List<Saying> sayingList;
    private LayoutInflater inflater;

    public SayingListAdapter(Activity activity, List<Saying> sayingList) {
        this.activity = activity;
        this.sayingList = sayingList;
    }

    @Override
    public int getCount() {
        return sayingList.size();
    }

    @Override
    public Object getItem(int location) {
        return sayingList.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.saying_list_row, null);


        Saying saying = sayingList.get(position);

        mProvider = new DrawableProvider(convertView.getContext());
        // getId() must not be null, since toString is called on it to get the key for the
        // drawable.
        Drawable drawable = mProvider.getRound(saying.getId().toString());

        ImageView image = (ImageView) convertView.findViewById(R.id.sayingImage);

        image.setImageDrawable(drawable);

        // The table is rebuilt on every call. Index 0 is the first Hijri month, so a Joda month
        // value m maps to hijriMonths[m - 1].
        String[] hijriMonths = new String[12];
        hijriMonths[0] = "Muharrem";
        hijriMonths[1] = "Safer";
        hijriMonths[2] = "Rebiulevvel";
        hijriMonths[3] = "Rebiulahir";
        hijriMonths[4] = "Cemaziyelevvel";
        hijriMonths[5] = "Cemaziyelahir";
        hijriMonths[6] = "Recep";
        hijriMonths[7] = "Şaban";
        hijriMonths[8] = "Ramazan";
        hijriMonths[9] = "Şevval";
        hijriMonths[10] = "Zilkade";
        hijriMonths[11] = "Zilhicce";

        // Content
        TextView sayingContent = (TextView) convertView.findViewById(R.id.sayingContent);
        // Date
        TextView sayingDate = (TextView) convertView.findViewById(R.id.sayingDate);

        try {
            // The date is expected as "year-month-day", for example "2015-03-07"; fewer than three
            // parts throws into the catch below.
            String[] parts = saying.getDate().split("-");
            // Splitting on "0" removes a leading zero, so "03" gives "3"; "10" and "30" have no
            // second part and are kept whole.
            String[] partsM = parts[1].split("0");
            String monthM;
            if (partsM.length > 1) {
                monthM = partsM[1];
            } else {
                monthM = parts[1];
            }
            String[] partsD = parts[2].split("0");
            String dayM;
            if (partsD.length > 1) {
                dayM = partsD[1];
            } else {
                dayM = parts[2];
            }

            Integer dayMInt = Integer.parseInt(dayM);

            // One day is added to the date, so the 7th gives the Hijri date of the 8th, and a
            // month's last day that of the next month's first.
            DateTime dateTime = new DateTime(Integer.parseInt(parts[0]), Integer.parseInt(monthM), dayMInt, 0, 0, 0, 0).plusDays(1);

            // withChronology keeps the same instant and reads it in the Islamic calendar, so the
            // year, month and day read below are Hijri fields.
            DateTime currentDateHijri = dateTime.withChronology(IslamicChronology.getInstance());
            // The year and day are taken as text from Joda, but the month name comes only from the
            // local table.
            String year = currentDateHijri.year().getAsText();
            int monthInt;
            try {
                // If reading the month fails, it falls back to 1, the first month, and the failure
                // is only logged, so the row still shows a date.
                monthInt = currentDateHijri.monthOfYear().get();
            } catch (Exception ex) {
                monthInt = 1;
                Log.e("", "There was a problem when getting hijri month" + ex);
            }
            // Joda months run from 1 to 12, hence the minus one.
            String month = hijriMonths[monthInt - 1];
            String day = currentDateHijri.dayOfMonth().getAsText();

            // For example, Hijri day 17, month 5 and year 1436 give "17-Cemaziyelevvel-1436". The
            // line below then appends "/" and the stored Gregorian date.
            String dateAsHijri = day + "-" + month + "-" + year;
            // Both branches add a trailing newline after the content.
            sayingContent.setText(saying.getContent() + "\n");
            sayingDate.setText(dateAsHijri + "/" + saying.getDate());
        } catch (Exception ex) {
            // A date that is not valid is shown as stored, without its Hijri form.
            sayingContent.setText(saying.getContent() + "\n");
            sayingDate.setText(saying.getDate());
        }

        return convertView;
    }


}
