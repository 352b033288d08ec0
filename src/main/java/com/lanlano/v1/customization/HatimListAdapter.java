/*
 * Adapts a list of KhatamValue items to list rows, each showing a rounded letter badge, the hatim
 * name and the total read count. The layout inflater is fetched lazily on the first getView and
 * then reused. Rows are recycled through convertView and only their contents are rebound. Item ids
 * are simply positions.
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
import com.lanlano.v1.hatim.value.KhatamValue;

import java.util.List;

public class HatimListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<KhatamValue> khatamValues;
    private DrawableProvider mProvider;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    private TextDrawable.IBuilder mDrawableBuilder;

    public HatimListAdapter(Activity activity, List<KhatamValue> khatamValues) {
        this.activity = activity;
        this.khatamValues = khatamValues;
    }

    @Override
    public int getCount() {
        return khatamValues.size();
    }

    @Override
    public Object getItem(int location) {
        return khatamValues.get(location);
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
            convertView = inflater.inflate(R.layout.hatim_list_row, null);

        KhatamValue khatamValue = khatamValues.get(position);
        // A new DrawableProvider is built for every row that is bound, using the row's own
        // context.
        mProvider = new DrawableProvider(convertView.getContext());

        // The badge text is the first character of the hatim name, so a name starting with "Y"
        // gives a "Y" badge; an empty name would make charAt(0) throw.
        Drawable drawable = mProvider.getRoundRect(String.valueOf(khatamValue.getHatimName().charAt(0)));
        ImageView image = (ImageView) convertView.findViewById(R.id.thumbnail);
        image.setImageDrawable(drawable);

        // title
        TextView title = (TextView) convertView.findViewById(R.id.title);
        // total count
        TextView totalCount = (TextView) convertView.findViewById(R.id.totalcount);
        // set data
        title.setText(khatamValue.getHatimName());
        // The count is appended directly after the label string, so a count of 41 shows the label
        // text followed by "41" with no separator added here.
        totalCount.setText(activity.getResources().getString(R.string.total_read_count) + khatamValue.getTotalCount());


        return convertView;
    }

}
