/*
 * Supplies one row view per lesson to a list widget, using the list passed to the constructor.
 * getView reuses or inflates a row layout and draws a rectangle drawable from the first character
 * of the lesson name. It picks the Turkish or English title from the device locale and joins the
 * lesson's language names into one line. The constructor stores the caller's list itself, so the
 * count and the items always follow that list.
 */
package com.lanlano.v1.customization;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlano.v1.R;
import com.lanlano.v1.drawable.ColorGenerator;
import com.lanlano.v1.drawable.DrawableProvider;
import com.lanlano.v1.drawable.TextDrawable;
import com.lanlano.v1.lesson.value.LanguageValue;
import com.lanlano.v1.lesson.value.LessonValue;

import java.util.List;
import java.util.Locale;

public class LessonListAdapter extends BaseAdapter {

    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;
    private DrawableProvider mProvider;
    private Activity activity;
    private List<LessonValue> lessonItems;
    private LayoutInflater inflater;

    public LessonListAdapter(Activity activity, List<LessonValue> lessonItems) {
        this.activity = activity;
        this.lessonItems = lessonItems;
    }

    @Override
    public int getCount() {
        return lessonItems.size();
    }

    @Override
    public Object getItem(int location) {
        return lessonItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a lesson only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Locale current = activity.getResources().getConfiguration().locale;

        // The inflater is fetched on the first call and kept for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is, and each view in it is overwritten below, so no text
        // from an earlier lesson remains.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.lesson_list_row, null);

        LessonValue lessonValue = lessonItems.get(position);

        mProvider = new DrawableProvider(convertView.getContext());
        // The lesson name must not be empty, because charAt(0) on an empty name throws
        // StringIndexOutOfBoundsException.
        Drawable drawable = mProvider.getRect(String.valueOf(lessonValue.getName().charAt(0)));

        ImageView image = (ImageView) convertView.findViewById(R.id.thumbnail);

        image.setImageDrawable(drawable);

        // Title
        TextView title = (TextView) convertView.findViewById(R.id.title);

        // Available services
        TextView availableServices = (TextView) convertView.findViewById(R.id.availableservices);

        // Question count
        TextView questionCount = (TextView) convertView.findViewById(R.id.questioncount);


        // Only a Turkish locale shows the name field; any other language, for example "en" or
        // "de", shows getNameEn.
        if ("TR".equals(current.getLanguage().toUpperCase())) {
            // title
            title.setText(lessonValue.getName());
        } else {
            title.setText(lessonValue.getNameEn());
        }

        String availableServicesTxt = "";

        // Each language adds its seen name and then " / ". Two languages "A" and "B" give "A / B /
        // ", with the separator also after the last one, and a lesson with no languages gives an
        // empty line.
        for (LanguageValue languageValue : lessonValue.getLanguageList()) {
            availableServicesTxt = availableServicesTxt + languageValue.getSeenName() + " / ";
        }

        availableServices.setText(availableServicesTxt);
        questionCount.setText(R.string.click_for_questions);
        return convertView;
    }


}
