/*
 * Shows the top-level list of categories as a grid and opens the chosen category's item list in
 * ActivitySubCat. onCreate starts the StartApp SDK and resets the shared "count" preference that
 * ActivityDetails uses to pace its ads. It then builds the category titles and binds them to the
 * grid through MyAdapter. A tap sends the tapped position as the "id" extra. ActivitySubCat maps
 * that number onto the string arrays cat0 through cat26, so the order of titles must match the
 * order of those arrays.
 */
package com.alvirel.punjabistatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ActivityCat extends Activity {
    /**
     * Category labels in grid order. Each index is the category number passed on, so inserting or
     * reordering an entry shifts which stored array every later tile opens.
     */
    String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(ActivityCat.this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_grid_cat);
        // Writing 0 under "key" restarts the counter that ActivityDetails reads each time it
        // opens, so the ad cadence starts over whenever this screen is created. commit writes
        // synchronously before the grid is built.
        SharedPreferences sf = getSharedPreferences("count", MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putInt("key", 0);
        editor.commit();

        // 27 entries, indexes 0 to 26, matching the 27 cases in the switch statements of
        // ActivitySubCat and ActivityDetails.
        titles = new String[]{"\u0a26\u0a4b\u0a38\u0a24\u0a40 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a30\u0a4b\u0a2e\u0a3e\u0a70\u0a1f\u0a3f\u0a15 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a32\u0a35 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a2e\u0a1c\u0a47\u0a26\u0a3e\u0a30 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a09\u0a26\u0a3e\u0a38 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a30\u0a35\u0a71\u0a08\u0a06 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a07\u0a71\u0a15 \u0a32\u0a3e\u0a08\u0a28 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a2c\u0a47\u0a38\u0a4d\u0a1f \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a27\u0a3e\u0a30\u0a2e\u0a3f\u0a15 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "Whatsapp \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a24\u0a28\u0a39\u0a3e\u0a08 \u0a36\u0a3e\u0a07\u0a30\u0a40",
                "\u0a26\u0a47\u0a38\u0a40 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40 \u0a32\u0a35 \u0a38\u0a3c\u0a3e\u0a2f\u0a30\u0a40",
                "\u0a28\u0a35\u0a47 \u0a28\u0a35\u0a47 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a15\u0a20\u0a4b\u0a30 \u0a38\u0a1f\u0a47\u0a1f\u0a38", "\u0a15\u0a35\u0a3f\u0a24\u0a3e",
                "\u0a39\u0a4b\u0a30 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a17\u0a40\u0a24 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a24\u0a41\u0a39\u0a3e\u0a21\u0a40 \u0a2f\u0a3e\u0a26 \u0a06\u0a09\u0a02\u0a26\u0a40 \u0a39\u0a48 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a38\u0a3f\u0a06\u0a38\u0a24 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a2c\u0a47\u0a07\u0a71\u0a1c\u0a3c\u0a24\u0a40 \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a26\u0a4b \u0a32\u0a3e\u0a08\u0a28\u0a1c\u0a3c \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a2c\u0a4b\u0a32\u0a40\u0a06\u0a02  \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a27\u0a4b\u0a16\u0a3e \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a26\u0a3f\u0a06\u0a32\u0a4b\u0a17\u0a41\u0a0f \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a2c\u0a47\u0a38\u0a4d\u0a1f \u0a38\u0a1f\u0a47\u0a1f\u0a38",
                "\u0a24\u0a28\u0a39\u0a3e\u0a08 \u0a36\u0a3e\u0a07\u0a30\u0a40"};

        GridView gv = findViewById(R.id.gridView1);
        // The adapter and titles share the same array, and each cell is rendered from it by
        // MyAdapter.getView.
        MyAdapter adapter = new MyAdapter(ActivityCat.this, R.layout.item, titles);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ActivityCat.this, ActivitySubCat.class);
                // position is the 0-based index into titles.
                intent.putExtra("id", position);
                startActivity(intent);

            }
        });

    }

    /**
     * Grid adapter that reuses recycled TextViews and shades cells by position parity. It keeps
     * its own reference to the array so getView can index it directly.
     */
    public class MyAdapter extends ArrayAdapter<String> {
        Context context;
        String[] objects;

        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
            this.context = context;
            this.objects = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = null;
            // convertView is a recycled cell offered by the grid. A new one is inflated from
            // R.layout.item only when none is offered, with attachToRoot false because the grid
            // adds the view itself. The cast requires that layout's root to be a TextView.
            if (convertView == null) {
                LayoutInflater lf = (LayoutInflater) context
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                view = (TextView) lf.inflate(R.layout.item, parent, false);
            } else {
                view = (TextView) convertView;
            }
            // Titles are set as plain text, unlike ActivitySubCat, which parses its items as HTML.
            view.setText(objects[position]);
            // Even positions get gray and odd ones white, e.g. position 0 gray, 1 white, 2 gray.
            // The color is set on every call because a recycled view keeps the background of the
            // row it last showed.
            if (position % 2 == 0) {
                view.setBackgroundColor(Color.GRAY);
            } else {
                view.setBackgroundColor(Color.WHITE);
            }

            return view;
        }

    }

}
