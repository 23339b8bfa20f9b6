package com.zenmeno.carmanager.module.task;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talritix.carmanager.server.Account;
import com.talritix.carmanager.server.Server;
import com.talritix.carmanager.server.State;
import com.zenmeno.carmanager.common.Constants;
import com.zenmeno.carmanager.common.MyApplication;
import com.zenmeno.carmanager.data.PrefserHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * The server stand-in with the example tasks in this JVM, and steward 10001 logged in as the login
 * screen would leave him.
 */
final class TaskTestServer {
    static final String TOKEN = "task-test-token";
    static final String PHONE = "13800000001";
    private static final String DATA = "../stubs/server/data/example.json";
    static final ByteArrayOutputStream CONSOLE = new ByteArrayOutputStream();

    private TaskTestServer() {
    }

    static Server start() throws IOException {
        Server server = Server.start(0, Paths.get(DATA), new PrintStream(CONSOLE, true, "UTF-8"));
        System.setProperty(MyApplication.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /** The tasks as the data file has them, and the steward logged in. */
    static void reset(Server server) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (server.state()) {
            server.state().tasks.clear();
            for (JsonElement t : data.getAsJsonArray("tasks")) {
                server.state().tasks.add(t.getAsJsonObject());
            }
            Account a = server.state().accountByPhone(PHONE);
            a.token = TOKEN;
            a.stewardComId = "1";
        }
        Constants.USER_ID = "10001";
        Constants.TOKEN = TOKEN;
        Constants.STEWARDCOM_ID = "1";
        PrefserHelper.saveStewardUserId("10001");
        PrefserHelper.saveStewardUserToken(TOKEN);
        PrefserHelper.saveStewardMobilePhone(PHONE);
        PrefserHelper.saveStewardComId("1");
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** The last code the server printed for phone. */
    static String lastCode(String phone) {
        String out = new String(CONSOLE.toByteArray(), StandardCharsets.UTF_8);
        String mark = "SMS to " + phone + ": ";
        int i = out.lastIndexOf(mark);
        return i < 0 ? null : out.substring(i + mark.length(), i + mark.length() + 6);
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowMainLooper().idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowMainLooper().idle();
    }

    /** The view under root (or root) that is a TextView showing text, or null. */
    static android.widget.TextView textView(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView found = textView(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, also of one with its own view (AndroidUtilCode's); "" when none. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        android.widget.TextView tv = firstText(t.getView());
        return tv == null ? "" : tv.getText().toString();
    }

    private static android.widget.TextView firstText(android.view.View v) {
        if (v instanceof android.widget.TextView) {
            return (android.widget.TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView tv = firstText(((android.view.ViewGroup) v).getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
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

    /** The next activity the activity started, or null. */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
