/*
 * Displays one status string at a time from a category's string array and lets the user step
 * through it, copy it or share it. onCreate reads the category number id1 and the starting index
 * id2 from the extras sent by ActivitySubCat, loads the matching array into catarray, updates the
 * shared opening counter and calls display. The next and previous buttons and horizontal swipes in
 * onTouchEvent all move id2 within 0 to catarray.length - 1 and then call display. display is the
 * single place that renders the current item, its position label and the index-based ads.
 */
package com.alvirel.punjabistatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class ActivityDetails extends Activity {

    TextView tvDetails;
    /**
     * id1 selects the category array and id2 is the index of the item on screen.
     */
    int id1, id2, count = 0;
    String summary;
    String[] catarray;
    ImageView imgNext, imgPrevious, imgCopy, imgShare;
    /**
     * Pointer x positions recorded at ACTION_DOWN and ACTION_UP for swipe detection.
     */
    private float x1, x2;
    /**
     * Minimum horizontal travel, in the pixel units returned by MotionEvent.getX, for a touch to
     * count as a swipe.
     */
    static final int MIN_DISTANCE = 150;
    /**
     * Set in onCreate to the app's package name and appended to the shared text.
     */
    public static String PACKAGE_NAME;

    Animation animation;
    TextView tvNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acttivity_details);
        // Same "count" file whose "key" ActivityCat resets to 0, so n is how many times this
        // screen has been opened since then.
        SharedPreferences sf = getSharedPreferences("count", MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        int n = sf.getInt("key", 0);
        tvNumber = findViewById(R.id.tvNumber);
        animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);

        PACKAGE_NAME = getApplicationContext().getPackageName();
        imgNext = findViewById(R.id.imageViewNext);
        imgPrevious = findViewById(R.id.imageViewPrevious);
        imgCopy = findViewById(R.id.imageViewCopy);
        imgShare = findViewById(R.id.imageViewShare);

        //Share Using Whatsapp
        imgShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickWhatsAppShare(v);
            }
        });

        //copy
        imgCopy.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the text as currently shown. It includes the quotation marks that display
                // wraps around the item, and Html.fromHtml has already turned any tags into
                // formatting.
                clipboard.setPrimaryClip(ClipData.newPlainText("label", tvDetails.getText() ));
                Toast.makeText(ActivityDetails.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        //next button
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps forward and clamps at the last index. At the end, id2 stays put, a toast
                // is shown, and display still runs, showing the same item again.
                id2++;
                if (id2 > catarray.length - 1) {
                    id2 = catarray.length - 1;
                    Toast.makeText(ActivityDetails.this, "\u0a2a\u0a3f\u0a1b\u0a32\u0a47  \u0a38\u0a1f\u0a47\u0a1f\u0a38", Toast.LENGTH_SHORT).show();
                }

                display();
            }
        });

        //Previous button
        imgPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Mirror of the next button: steps back and clamps at 0.
                id2--;
                if (id2 < 0) {
                    Toast.makeText(ActivityDetails.this, "\u0a2a\u0a39\u0a3f\u0a32\u0a40 \u0a38\u0a1f\u0a47\u0a1f\u0a38", Toast.LENGTH_SHORT).show();
                    id2 = 0;
                }

                display();
            }
        });

        //Intent
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getInt yields 0 for a missing key, so absent "id1" and "id2" values open the first item
        // of category 0.
        id1 = bundle.getInt("id1");
        id2 = bundle.getInt("id2");

        //choose catarray from id1
        tvDetails = findViewById(R.id.tvDetails);
        // Maps id1 onto arrays cat0 to cat26 in the same order as ActivitySubCat, so both switches
        // must change together. A value outside 0 to 26 matches no case and leaves catarray null.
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



        // show an ad on every fifth opened status
        if (n % 5 == 0 && n != 0) {
            StartAppAd.showAd(this);
        }
        // Stores the incremented count so the next opening of this screen sees it.
        n=n+1;
        editor.putInt("key", n);
        editor.commit();
        // display runs its own index-based ad check as well, so an opening that meets both
        // conditions calls showAd twice.
        display();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN and ACTION_UP are handled. Moves in between are ignored, so only the
        // net horizontal displacement counts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                break;


            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                float deltaX = x2 - x1;
                // Example: down at x=400 and up at x=200 give deltaX = -200, beyond 150; since x2
                // < x1, this leftward swipe advances to the next item, and a rightward swipe goes
                // back. At either end nothing happens and, unlike the buttons, no toast is shown.
                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    if (x2 > x1) {
                        if (id2 > 0) {
                            id2--;
                            display();
                        }
                    } else {
                        if (id2 < catarray.length - 1) {
                            id2++;
                            display();
                        }
                    }

                }
                break;
        }

        // The event is always passed on to Activity.onTouchEvent after handling.
        return super.onTouchEvent(event);
    }

    /**
     * Builds a text/plain ACTION_SEND aimed at the com.whatsapp package, carrying the current text
     * plus a line built from PACKAGE_NAME, and wraps it in a chooser.
     */
    public void onClickWhatsAppShare(View view) {
        PackageManager pm = getPackageManager();
        try {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            String text = tvDetails.getText().toString() + "\n\n Read More Status From \n https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;

            // throws if WhatsApp is not installed
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            // setPackage limits resolution to that package. If the package is absent, the
            // getPackageInfo check above throws NameNotFoundException, which jumps to the toast
            // before anything is started.
            waIntent.setPackage("com.whatsapp");

            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(waIntent, "Share with"));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Renders catarray[id2], so callers must keep id2 in range before calling.
     */
    void display() {
        summary = catarray[id2];
        // Arrays longer than 10 show an ad at indexes 10, 20, 30 and so on; arrays of 10 or fewer
        // show one only at index 5, their only nonzero multiple of 5. E.g. with length 25, id2 10
        // shows an ad and id2 5 does not; with length 8, id2 5 does.
        if (id2 % 10 == 0 && id2 != 0 && catarray.length > 10) {
            StartAppAd.showAd(this);
        } else if (catarray.length <= 10) {
            if (id2 % 5 == 0 && id2 != 0) {
                StartAppAd.showAd(this);
            }
        }
        // The fade-in restarts on every call, including one after a clamped button press.
        tvDetails.startAnimation(animation);
        // Quotes are added around the item before HTML parsing, so markup inside the item is
        // rendered and the quotes appear as plain text.
        tvDetails.setText(Html.fromHtml("\"" + summary + "\""));
        // The position label is 1-based, e.g. id2 0 in a 25-item array shows 1/25.
        tvNumber.setText((id2+1) +"/" + catarray.length);
    }


}
