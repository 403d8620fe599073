/*
 * Lists the items of one category as a grid and opens the tapped item in ActivityDetails. onCreate
 * reads the category number that ActivityCat sent as the "id" extra, loads the matching string
 * array into catarray and binds it through MyAdapter. A tap forwards the category number as "id1"
 * and the tapped position as "id2". ActivityDetails uses them to load the same array and start at
 * that item.
 */
package com.alvirel.punjabistatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

public class ActivitySubCat extends Activity {
    /**
     * Category number from ActivityCat, kept as a field because the click listener reads it later.
     */
    int id1;
    String[] catarray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_subcat);
        // getIntent
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when "id" is absent, so a missing extra shows category 0.
        id1 = bundle.getInt("id");

        // Cases 0 to 26 cover every index of ActivityCat's titles, and any other value leaves
        // catarray null. The same mapping is repeated in ActivityDetails, so both switches must
        // change together.
        switch (id1) {
            case 0:
                catarray = getResources().getStringArray(R.array.cat0);
                break;
            case 1:
                catarray = getResources().getStringArray(R.array.cat1);
                break;
            case 2:
                catarray = getResources().getStringArray(R.array.cat2);
                break;
            case 3:
                catarray = getResources().getStringArray(R.array.cat3);
                break;
            case 4:
                catarray = getResources().getStringArray(R.array.cat4);
                break;
            case 5:
                catarray = getResources().getStringArray(R.array.cat5);
                break;
            case 6:
                catarray = getResources().getStringArray(R.array.cat6);
                break;
            case 7:
                catarray = getResources().getStringArray(R.array.cat7);
                break;
            case 8:
                catarray = getResources().getStringArray(R.array.cat8);
                break;
            case 9:
                catarray = getResources().getStringArray(R.array.cat9);
                break;
            case 10:
                catarray = getResources().getStringArray(R.array.cat10);
                break;
            case 11:
                catarray = getResources().getStringArray(R.array.cat11);
                break;
            case 12:
                catarray = getResources().getStringArray(R.array.cat12);
                break;
            case 13:
                catarray = getResources().getStringArray(R.array.cat13);
                break;
            case 14:
                catarray = getResources().getStringArray(R.array.cat14);
                break;
            case 15:
                catarray = getResources().getStringArray(R.array.cat15);
                break;
            case 16:
                catarray = getResources().getStringArray(R.array.cat16);
                break;
            case 17:
                catarray = getResources().getStringArray(R.array.cat17);
                break;
            case 18:
                catarray = getResources().getStringArray(R.array.cat18);
                break;
            case 19:
                catarray = getResources().getStringArray(R.array.cat19);
                break;
            case 20:
                catarray = getResources().getStringArray(R.array.cat20);
                break;
            case 21:
                catarray = getResources().getStringArray(R.array.cat21);
                break;
            case 22:
                catarray = getResources().getStringArray(R.array.cat22);
                break;
            case 23:
                catarray = getResources().getStringArray(R.array.cat23);
                break;
            case 24:
                catarray = getResources().getStringArray(R.array.cat24);
                break;
            case 25:
                catarray = getResources().getStringArray(R.array.cat25);
                break;
            case 26:
                catarray = getResources().getStringArray(R.array.cat26);
                break;
        }

        GridView gv = findViewById(R.id.gridViewSubCat);
        // The adapter is given catarray itself, so each cell's text comes from the full array
        // entry at its position.
        MyAdapter adapter = new MyAdapter(ActivitySubCat.this, R.layout.item, catarray);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(ActivitySubCat.this, ActivityDetails.class);
                // Extras go in a Bundle under the keys "id1" and "id2", the exact names
                // ActivityDetails reads. ActivityCat uses a single "id" extra instead.
                Bundle bundle = new Bundle();
                bundle.putInt("id1", id1);
                // position indexes catarray, the same array ActivityDetails loads for this id1, so
                // it is a valid starting id2 there.
                bundle.putInt("id2", position);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });


    }

    /**
     * Same recycling and shading as ActivityCat.MyAdapter, but it inflates R.layout.item1 and
     * parses each entry as HTML.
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
            if (convertView == null) {
                LayoutInflater lf = (LayoutInflater) context
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // The root of the item1 layout must be a TextView for this cast to succeed.
                view = (TextView) lf.inflate(R.layout.item1, parent, false);
            } else {
                view = (TextView) convertView;
            }
            // Entries may contain HTML markup, and Html.fromHtml renders the tags as formatting,
            // so the shown text can differ from the raw string.
            view.setText(Html.fromHtml(objects[position]));
            // The color is reset on every bind because a recycled view keeps its old background.
            // E.g. position 3 is white even if the view last showed position 2 in gray.
            if (position % 2 == 0) {
                view.setBackgroundColor(Color.GRAY);
            } else {
                view.setBackgroundColor(Color.WHITE);
            }

            return view;
        }

    }


}
