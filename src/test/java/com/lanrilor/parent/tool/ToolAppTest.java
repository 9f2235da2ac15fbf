package com.lanrilor.parent.tool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrilor.parent.AppTest;
import com.lanrilor.parent.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the tools area: the parent's child, pickers, the photo dialog, lists. */
abstract class ToolAppTest extends AppTest {

    /** Logs in and makes child i the current student, as MainActivity does with children[0]. */
    protected void child(int i) {
        loginWithChild(i);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Sets the wheels of the latest picker and taps 确定. */
    protected void pick(int... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    protected List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        }
        return wheels;
    }

    @SuppressWarnings("unchecked")
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add((T) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Picks a picture from the gallery through the photo dialog: the screen gets a file:// uri. */
    protected void gallery(Activity a, int pickerView) throws IOException {
        click(a.findViewById(pickerView));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_chose));
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        Uri uri = Uri.fromFile(png(new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png")));
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", uri));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
        settle();
    }

    /** Takes a photo through the photo dialog: the camera writes the file it was given. */
    protected void camera(Activity a, int pickerView) throws Exception {
        click(a.findViewById(pickerView));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_take));
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(new File(a.getFilesDir(), "camera"), out.getLastPathSegment()));
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        settle();
    }

    private static File png(File f) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Lays the list out and gives the view shown at position i. */
    protected View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the success dialog (LoadSuccessAndFailDialog). */
    protected static String successText() {
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_text);
        return tip == null ? null : tip.getText().toString();
    }

    /** Taps 确定 in the latest PopupDialog. */
    protected void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_popup_btn1));
    }

    protected void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    protected JsonObject record(String table, String key, int id) {
        JsonObject o = server.find(table, key, id);
        assertTrue(table + " " + id, o != null);
        return o;
    }
}
