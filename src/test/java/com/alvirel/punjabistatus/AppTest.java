/*
 * Drives the app end to end under Robolectric. Each test starts from the package's launch intent,
 * taps grid items, and then starts whatever activity the tapped screen recorded, so every step
 * follows the app's own intents rather than hand-built ones. Helpers read the string array behind
 * a category, the detail screen's text and counter views, and row backgrounds. Ads are counted
 * from "showAd" entries in the log, and toasts are read through ShadowToast. Some tests seed the
 * "count" preferences first, because the screens read and reset that counter.
 */
package com.alvirel.punjabistatus;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app does, each from the launcher, following the intents the screens send. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Expected toast text when Next is pressed on a category's last status.
     */
    static final String NEXT_END = "\u0a2a\u0a3f\u0a1b\u0a32\u0a47  \u0a38\u0a1f\u0a47\u0a1f\u0a38";
    /**
     * Expected toast text when Previous is pressed on a category's first status.
     */
    static final String PREVIOUS_END = "\u0a2a\u0a39\u0a3f\u0a32\u0a40 \u0a38\u0a1f\u0a47\u0a1f\u0a38";

    /**
     * Application context used for resources, preferences, the package manager and the clipboard.
     */
    Context app = RuntimeEnvironment.getApplication();

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // Loads the class that the intent's component names and runs it through setup(), which
        // creates, starts and resumes it. If the intent has no explicit component, getComponent()
        // is null and this throws.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    Activity launcher() throws Exception {
        // Throws in start if the package declares no launcher activity, since the launch intent is
        // then null.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Taps row position of the activity's grid and starts the screen it asks for. */
    Activity tap(Activity from, int gridId, int position) throws Exception {
        GridView grid = from.findViewById(gridId);
        // The row view comes fresh from the adapter, and the position is passed as both position
        // and id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // Takes the intent that the tap recorded. If the tap started nothing, it is null and start
        // throws.
        return start(shadowOf(from).getNextStartedActivity());
    }

    Activity details(int cat, int position) throws Exception {
        // Opens the launcher, taps category cat, then taps status position. For example,
        // details(0, 3) gives the fourth status of category 0.
        return tap(tap(launcher(), R.id.gridView1, cat), R.id.gridViewSubCat, position);
    }

    String[] array(int cat) {
        // Finds the array by the name "cat" plus the index, so category 21 reads "cat21". A
        // missing name resolves to 0 and getStringArray throws.
        return app.getResources().getStringArray(app.getResources().getIdentifier("cat" + cat, "array", app.getPackageName()));
    }

    static String shown(Activity details) {
        return ((TextView) details.findViewById(R.id.tvDetails)).getText().toString();
    }

    static String number(Activity details) {
        return ((TextView) details.findViewById(R.id.tvNumber)).getText().toString();
    }

    static int background(GridView grid, int position) {
        // Fails with a cast error unless the row's background is a plain ColorDrawable.
        return ((ColorDrawable) grid.getAdapter().getView(position, null, grid).getBackground()).getColor();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void swipe(Activity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down and up are 100 ms apart at the same height, so only the horizontal distance varies.
        // For example, 300 to 100 is 200 px leftward.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    static long ads() {
        // Counts every "showAd" message logged under the ad SDK tag so far in the test.
        return ShadowLog.getLogsForTag("StartApp").stream().filter(l -> l.msg.equals("showAd")).count();
    }

    @Test
    public void categoriesGridStartsAdsResetsCountAndOpensItsArray() throws Exception {
        // Seeds the counter at 7 so the assertion below can show that the launcher resets it to 0.
        app.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("key", 7).commit();
        Activity cat = launcher();
        GridView grid = cat.findViewById(R.id.gridView1);
        // There are 27 categories, positions 0 to 26, with backgrounds alternating gray on even
        // rows and white on odd rows.
        assertEquals(27, grid.getAdapter().getCount());
        assertEquals(Color.GRAY, background(grid, 0));
        assertEquals(Color.WHITE, background(grid, 1));
        assertEquals(Color.GRAY, background(grid, 26));
        assertEquals(0, app.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("key", -1));
        assertTrue(ShadowLog.getLogsForTag("StartApp").get(0).msg.startsWith("init"));

        // Checks the first category, one from the middle and the last.
        for (int i : new int[]{0, 21, 26}) {
            GridView list = tap(cat, R.id.gridView1, i).findViewById(R.id.gridViewSubCat);
            assertEquals(array(i).length, list.getAdapter().getCount());
            assertEquals(array(i)[0], list.getAdapter().getItem(0));
        }
    }

    @Test
    public void statusListRendersMarkupAndOpensTheTappedStatus() throws Exception {
        Activity sub = tap(launcher(), R.id.gridView1, 7);
        GridView grid = sub.findViewById(R.id.gridViewSubCat);
        TextView first = (TextView) grid.getAdapter().getView(0, null, grid);
        // List rows render markup through Html.fromHtml, so no tag text is left showing.
        assertEquals(Html.fromHtml(array(7)[0]).toString(), first.getText().toString());
        assertTrue(!first.getText().toString().contains("<"));
        assertEquals(Color.GRAY, background(grid, 0));
        assertEquals(Color.WHITE, background(grid, 1));

        Activity details = tap(sub, R.id.gridViewSubCat, 1);
        // The category index reaches the detail screen in the extra "id1".
        assertEquals(7, details.getIntent().getIntExtra("id1", -1));
        assertEquals("\"" + Html.fromHtml(array(7)[1]) + "\"", shown(details));
    }

    @Test
    public void detailsShowQuotedRenderedStatusFadingInWithItsNumber() throws Exception {
        Activity details = details(0, 3);
        assertEquals("\"" + array(0)[3] + "\"", shown(details));
        // Category 0 holds 11 statuses, and the counter is one-based, so index 3 shows "4/11".
        assertEquals("4/11", number(details));
        Animation fade = ((ActivityDetails) details).animation;
        assertTrue(fade instanceof AlphaAnimation && fade.hasStarted());

        String twoLines = shown(details(21, 0));
        // Category 21's first status has a line break in its markup that renders as a newline.
        assertTrue(twoLines.contains("\n") && !twoLines.contains("<br>"));
    }

    @Test
    public void nextAndPreviousStepAndStopAtTheEndsWithAToast() throws Exception {
        // Index 10 is the last of 11. Next stays on "11/11" and toasts, while Previous steps back
        // to index 9.
        Activity details = details(0, 10);
        click(details, R.id.imageViewNext);
        assertEquals("11/11", number(details));
        assertEquals(NEXT_END, ShadowToast.getTextOfLatestToast());
        click(details, R.id.imageViewPrevious);
        assertEquals("10/11", number(details));
        assertEquals("\"" + array(0)[9] + "\"", shown(details));

        // At index 0, Previous stays on "1/11" and toasts, but Next still steps forward.
        details = details(0, 0);
        click(details, R.id.imageViewPrevious);
        assertEquals("1/11", number(details));
        assertEquals(PREVIOUS_END, ShadowToast.getTextOfLatestToast());
        click(details, R.id.imageViewNext);
        assertEquals("2/11", number(details));
    }

    @Test
    public void swipesStepOnlyWhenLongEnoughAndInsideTheArray() throws Exception {
        // Category 2 holds two statuses. A 200 px leftward swipe moves forward, a 100 px swipe
        // does nothing, and a 200 px rightward swipe moves back. Swiping past either end changes
        // nothing and, unlike the buttons, shows no toast.
        Activity details = details(2, 0);
        swipe(details, 300, 100);
        assertEquals("2/2", number(details));
        swipe(details, 300, 100);
        assertEquals("2/2", number(details));
        swipe(details, 100, 200);
        assertEquals("2/2", number(details));
        swipe(details, 100, 300);
        assertEquals("1/2", number(details));
        assertEquals("\"" + array(2)[0] + "\"", shown(details));
        swipe(details, 100, 300);
        assertEquals("1/2", number(details));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void copyPutsTheShownTextOnTheClipboard() throws Exception {
        Activity details = details(1, 2);
        // The copied clip must equal the exact quoted text on screen.
        click(details, R.id.imageViewCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown(details), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheTextToWhatsAppOnlyWhenInstalled() throws Exception {
        Activity details = details(4, 1);
        // While the target package is absent, sharing only toasts and starts nothing.
        click(details, R.id.imageViewShare);
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // After the package is registered, sharing opens a chooser that wraps a plain-text send
        // aimed at that package. The text is the shown status plus a fixed suffix with the store
        // link.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        click(details, R.id.imageViewShare);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("text/plain", send.getType());
        assertEquals(shown(details) + "\n\n Read More Status From \n https://play.google.com/store/apps/details?id=com.alvirel.punjabistatus",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void adComesOnEveryFifthOpenAfterTheCategoryScreenResetsTheCount() throws Exception {
        app.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt("key", 3).commit();
        // Seeds 3 both in the "count" file and in the default preferences. The launcher then
        // resets the "count" file, as the first test shows.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("key", 3).commit();
        Activity sub = tap(launcher(), R.id.gridView1, 0);
        for (int open = 1; open <= 11; open++) {
            tap(sub, R.id.gridViewSubCat, 0);
            // Expected ad counts are 0 for opens 1 to 5, 1 for opens 6 to 10, and 2 at open 11, so
            // an ad appears on the sixth and the eleventh open.
            assertEquals("open " + open, open < 6 ? 0 : open < 11 ? 1 : 2, ads());
        }
    }

    @Test
    public void displayShowsAnAdAtIndexTenOfLongArraysAndFiveOfShortOnes() throws Exception {
        // In 11-item category 0, stepping from index 4 to 5 shows no ad, but stepping from 9 to 10
        // shows one.
        Activity details = details(0, 4);
        click(details, R.id.imageViewNext);
        assertEquals(0, ads());
        details = details(0, 9);
        click(details, R.id.imageViewNext);
        assertEquals(1, ads());

        // In category 1, opening index 4 adds no ad, and stepping to index 5 adds one.
        details = details(1, 4);
        assertEquals(1, ads());
        click(details, R.id.imageViewNext);
        assertEquals(2, ads());
    }
}
