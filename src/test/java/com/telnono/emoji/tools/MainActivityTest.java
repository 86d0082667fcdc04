/*
 * Drives MainActivity in Robolectric through its Add text button and the dialog it opens. Each
 * test reaches the dialog through openDialog, which finds the DialogFragment by the
 * "AddTextDialog" tag that MainActivity passes to show. Idling the main looper after each click or
 * text change lets queued main-thread work run before anything is read. The tests cover typed text
 * reaching tvText, a tap with no text that shows a toast and keeps the dialog, and text still
 * arriving after the activity is recreated.
 */
package com.telnono.emoji.tools;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private TextView tvText;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tvText = activity.findViewById(R.id.tvText);
    }

    @Test
    public void addedTextShowsInTheMainScreen() {
        Dialog dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.etAddText)).setText("Hello");
        // Idle so the text change reaches the list first; the test expects 20 adapter items, and
        // every laid-out row shows the text upper-cased, so "Hello" becomes "HELLO".
        ShadowLooper.idleMainLooper();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        assertEquals(20, rows.getAdapter().getItemCount());
        // Only laid-out rows are children, so this count can be below the adapter's; more than one
        // is needed so child 1 exists for the click below.
        assertTrue(rows.getChildCount() > 1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals("HELLO", ((TextView) rows.getChildAt(i)).getText().toString());
        }

        // Tapping a row should hand the text back through onTextAdd and dismiss the dialog.
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("HELLO", tvText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowTappedWithNoTextAsksForTextAndKeepsTheDialog() {
        Dialog dialog = openDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerView);
        // Nothing was typed, so the tap must show the toast and leave tvText at its initial empty
        // text.
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", tvText.getText().toString());
    }

    @Test
    public void dialogSurvivesTheActivityBeingRecreated() {
        // The controller is kept because recreate needs it; the activity from setUp is replaced so
        // openDialog uses this one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((EditText) openDialog().findViewById(R.id.etAddText)).setText("Hi");

        // recreate yields a new activity instance, so the fragment is looked up again from the new
        // manager; the typed "Hi" must arrive as "HI" in the new activity's tvText.
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddTextDialog");
        RecyclerView rows = fragment.getDialog().findViewById(R.id.recyclerView);
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("HI", ((TextView) activity.findViewById(R.id.tvText)).getText().toString());
    }

    /**
     * Needs activity already set; checks the button label, clicks, and idles so the fragment
     * transaction has run before the Dialog is read.
     */
    private Dialog openDialog() {
        Button add = activity.findViewById(R.id.btnAddText);
        assertEquals("Add text", add.getText().toString());
        add.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddTextDialog");
        return fragment.getDialog();
    }
}
