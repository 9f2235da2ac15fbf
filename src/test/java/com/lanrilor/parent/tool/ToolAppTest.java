/*
 * Helpers on top of AppTest for tests that drive the tools screens. The dialog helpers find
 * controls by walking the view tree of the latest dialog, so the step before them must have shown
 * that dialog. later advances the fake main-looper clock and then settles. record reads a row back
 * from the test server and fails the test when the row is absent.
 */
package com.lanrilor.parent.tool;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the tools area: pickers, dialogs, delayed steps, records. */
abstract class ToolAppTest extends AppTest {

    /** Sets the wheels of the latest picker and taps 确定. */
    protected void pick(int... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        // Values go to the wheels in the order the depth-first walk finds them. Passing more
        // values than there are wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    protected List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Unlike pick, this tolerates a missing or dismissed dialog and returns an empty list in
        // that case.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        }
        return wheels;
    }

    @SuppressWarnings("unchecked")
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        // A matching view is not searched further, so children of a match are never collected.
        // Other ViewGroups are walked depth first.
        if (type.isInstance(v)) {
            out.add((T) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Taps 确定 in the latest PopupDialog. */
    protected void confirm() {
        // Takes the latest Dialog of any kind, not only an AlertDialog, and finds the button by id
        // inside that dialog's views.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_popup_btn1));
    }

    protected void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    protected JsonObject record(String table, String key, int id) {
        JsonObject o = server.find(table, key, id);
        // The failure message joins the table name and the id with a space, so a missing row is
        // easy to identify.
        assertTrue(table + " " + id, o != null);
        return o;
    }
}
