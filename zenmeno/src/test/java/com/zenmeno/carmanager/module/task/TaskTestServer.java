package com.zenmeno.carmanager.module.task;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.TestServer;

import java.io.IOException;

import static com.zenmeno.carmanager.TestServer.textView;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The server stand-in with the example tasks in this JVM, and steward 10001 logged in as the login
 * screen would leave him.
 */
final class TaskTestServer {
    private TaskTestServer() {
    }

    /** The tasks as the data file has them, and the steward logged in. */
    static void reset(Server server) throws IOException {
        JsonObject data = TestServer.data();
        synchronized (server.state()) {
            server.state().tasks.clear();
            for (JsonElement t : data.getAsJsonArray("tasks")) {
                server.state().tasks.add(t.getAsJsonObject());
            }
        }
        TestServer.login(server);
    }

    /** The task as the server holds it now. */
    static JsonObject task(Server server, String id) {
        synchronized (server.state()) {
            return server.state().tasks.stream().filter(t -> State.str(t, "stewardMissionId").equals(id))
                    .findFirst().orElseThrow(AssertionError::new).deepCopy();
        }
    }

    /** A field of the task's stewardMissionParam. */
    static String param(Server server, String id, String key) {
        return State.str(task(server, id).getAsJsonObject("param"), key);
    }

    /** A small picture written to the app's cache, as the phone's gallery or camera would hand back. */
    static java.io.File picture(String name) throws IOException {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the photo slot, picks "从相册选择" in the sheet it opens and hands the gallery's answer back
     * with a picture named name.
     */
    static void pickFromGallery(Activity activity, android.view.View slot, String name) throws IOException {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowMainLooper().idle();
        slot.performClick();
        shadowMainLooper().idle();
        android.widget.PopupWindow sheet = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        textView(sheet.getContentView(), "从相册选择").performClick();
        shadowMainLooper().idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture(name))));
    }

    /**
     * Taps the add tile, picks "从相册选择" and hands the album's answer back with pictures of those
     * names, several at once.
     */
    static void pickFromAlbum(Activity activity, android.view.View add, String... names) throws IOException {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.performClick();
        shadowMainLooper().idle();
        android.widget.PopupWindow sheet = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        textView(sheet.getContentView(), "从相册选择").performClick();
        shadowMainLooper().idle();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.content.ClipData chosen = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(picture(names[0])));
        for (int i = 1; i < names.length; i++) {
            chosen.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(picture(names[i]))));
        }
        Intent picked = new Intent();
        picked.setClipData(chosen);
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, picked);
    }
}
