/*
 * Stand-in for the phone, run by Start inside Robolectric: opens the app's launcher activity, does
 * the user's steps, follows the activities the app starts, hands results back and prints each screen.
 *
 * Steps, one a line ('#' starts a comment):
 *   open <activity class> [key=value ...]   start a screen by its intent, with string extras
 *   type <view id name> <text>              set the text of an edit field
 *   sms <view id name> <phone>              type the last SMS code the server sent to the phone
 *   click <view id name>                    click a view (the topmost window first)
 *   tap <text>                              click the view showing this text (a list's row, a link in a text)
 *   item <list id name> <n> [child id name] click item n of a list (or page n of a pager), or a view in it
 *   enter <view id name>                    press the keyboard's action key (search, done...) in a field
 *   rate <view id name> <stars>             set a rating bar
 *   swipe <view id name> down|up            pull a list to refresh, or scroll it to its end, where it rests
 *   page <pager id name> <n>                swipe a pager to page n
 *   back                                    press back (the phone's key)
 *   js <object>.<function> [argument ...]   call a JavaScript-bridge function as the H5 page would
 *   h5login <phone> <password>              log in as the H5 page does: at the server, then the
 *                                           bridge's cgjWebMessage userInfo with the session
 *   h5go <path>                             the H5 page moves to its page #/path
 *   push <action> [key=value ...]           deliver a broadcast as the push service would
 *   wait <seconds>                          let time pass
 *   png <file>                              save a picture of the screen
 */
package com.talritix.carmanager.host;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

/**
 * Runs a scripted session against the app inside Robolectric. It launches the activity named by
 * the host.launcher property, then reads each line of the file named by host.steps, performs it on
 * the topmost window, settles and prints the screen. The four lists stack, requestCodes,
 * requestIntents and windowsBelow share one index per open activity, so launch adds to all four
 * and destroy removes from all four together. settle idles the main looper and calls follow, which
 * turns the starts Robolectric recorded into new activities, permission grants or picker answers.
 * follow also tears down finishing activities and hands a result back when the top one was started
 * for one. A failing step is printed and the script goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = {HostRun.PhoneActivity.class, HostRun.PhoneWebView.class})
public class HostRun {

    /** Simulated time one step may let pass for delayed posts (splash delays, countdown ticks). */
    private static final long STEP_CLOCK_MS = 3500;

    /** Simulated time a user takes for a step, before doing it. */
    private static final long USER_STEP_MS = 1000;

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> requestIntents = new ArrayList<>();
    /** The windows already showing when each screen opened: those of the screens below it. */
    private final List<List<View>> windowsBelow = new ArrayList<>();
    private int toastsShown;
    private String loadedUrl;
    private long lastTap;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone has shared storage; all-files access comes when the user turns it on in settings
        ShadowEnvironment.addExternalDir("emulated-0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        // utilcode reads the process name from /proc/<pid>/cmdline
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        String launcher = System.getProperty("host.launcher");
        launch(new Intent().setClassName(app, launcher), -1);
        settle();
        print("start");
        for (String line : Files.readAllLines(Paths.get(System.getProperty("host.steps")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println();
            System.out.println("> " + line);
            try {
                shadowMainLooper().idleFor(Duration.ofMillis(USER_STEP_MS));
                if (line.matches("(click|tap|item)\\b.*")) {
                    // apps guard against double taps with the wall clock, which Robolectric leaves real
                    sleep(USER_STEP_MS + 200 - (System.currentTimeMillis() - lastTap));
                    lastTap = System.currentTimeMillis();
                }
                step(line);
            } catch (Exception e) {
                System.out.println("step failed: " + e);
            }
            settle();
            print(line);
        }
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        String[] a = words(rest);
        switch (w[0]) {
            case "open": {
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), a[0]);
                for (int i = 1; i < a.length; i++) {
                    String[] kv = a[i].split("=", 2);
                    intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                }
                launch(intent, -1);
                break;
            }
            case "type": {
                String[] t = rest.split("\\s+", 2);
                TextView field = (TextView) find(t[0]);
                // a phone types only into the field that has the focus
                field.requestFocus();
                field.setText(t.length > 1 ? t[1] : "");
                break;
            }
            case "sms":
                ((TextView) find(a[0])).setText(System.getProperty("host.sms." + a[1], ""));
                break;
            case "click": {
                View v = find(a[0]);
                if (!v.isEnabled()) {
                    throw new IllegalStateException(a[0] + " is not enabled");
                }
                v.performClick();
                break;
            }
            case "tap":
                tap(rest);
                break;
            case "item":
                item(find(a[0]), Integer.parseInt(a[1]), a.length > 2 ? a[2] : null);
                break;
            case "enter": {
                TextView field = (TextView) find(a[0]);
                field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "rate":
                ((RatingBar) find(a[0])).setRating(Float.parseFloat(a[1]));
                break;
            case "swipe":
                swipe(find(a[0]), a.length > 1 && a[1].equals("up"));
                break;
            case "page": {
                View pager = find(a[0]);
                pager.getClass().getMethod("setCurrentItem", int.class).invoke(pager, Integer.parseInt(a[1]));
                break;
            }
            case "back": {
                View window = roots().get(0);
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            }
            case "js":
                js(rest);
                break;
            case "h5go": {
                WebView web = webView(top().get().getWindow().getDecorView());
                web.loadUrl(shadowOf(web).getLastLoadedUrl().split("#/")[0] + "#/" + a[0]);
                break;
            }
            case "h5login":
                h5login(a[0], a[1]);
                break;
            case "push": {
                Intent intent = new Intent(a[0]).setPackage(RuntimeEnvironment.getApplication().getPackageName());
                for (int i = 1; i < a.length; i++) {
                    String[] kv = a[i].split("=", 2);
                    intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                }
                RuntimeEnvironment.getApplication().sendBroadcast(intent);
                break;
            }
            case "wait":
                shadowMainLooper().idleFor(Duration.ofMillis((long) (Double.parseDouble(a[0]) * 1000)));
                break;
            case "png":
                png(a[0]);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + w[0]);
        }
    }

    /** Splits on spaces; a value in double quotes keeps its spaces (key="a b"); JSON stays whole. */
    private static String[] words(String s) {
        List<String> out = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:[^\\s\"]|\"[^\"]*\")+").matcher(s);
        while (m.find()) {
            out.add(m.group().replaceFirst("^([^=\"]*=)\"(.*)\"$", "$1$2"));
        }
        return out.toArray(new String[0]);
    }

    // ---- activities ----

    private void launch(Intent intent, int requestCode) {
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = top();
            if (!top.get().isFinishing()) {
                top.pause().stop();
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.size() - 1);
            }
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            List<View> below = allWindows();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            shadowOf(c.get()).setIsTaskRoot(stack.isEmpty());
            stack.add(c.setup());
            requestCodes.add(requestCode);
            requestIntents.add(intent);
            windowsBelow.add(below);
        } catch (ClassNotFoundException e) {
            System.out.println("no activity " + intent.getComponent().getClassName());
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void destroy(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        requestCodes.remove(index);
        requestIntents.remove(index);
        windowsBelow.remove(index);
        // what still runs is taken down; the phone then removes the windows the activity left open
        IBinder[] tokens = {c.get().getActivityToken(), c.get().getWindow().getDecorView().getWindowToken()};
        c.close();
        for (IBinder token : tokens) {
            if (token != null) {
                WindowManagerGlobal.getInstance().closeAll(token, null, null);
            }
        }
        if (!stack.isEmpty()) {
            shadowOf(stack.get(0).get()).setIsTaskRoot(true);
        }
    }

    /** Starts what the app asked for and closes what finished; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        // Robolectric records a start for a result twice: in one list for results (shared by all
        // activities) and in the app's; the screen on top is the one the user works in.
        List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
        ShadowActivity.IntentForResult r;
        while (!stack.isEmpty() && (r = shadowOf(top().get()).getNextStartedActivityForResult()) != null) {
            forResults.add(r);
        }
        Activity requester = stack.isEmpty() ? null : top().get();
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        for (ShadowActivity.IntentForResult forResult : forResults) {
            started.removeIf(i -> i == forResult.intent || i.filterEquals(forResult.intent));
            start(forResult.intent, forResult.requestCode, requester);
            changed = true;
        }
        for (Intent intent : started) {
            start(intent, -1, requester);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                int requestCode = requestCodes.get(i);
                Intent request = requestIntents.get(i);
                ShadowActivity finished = shadowOf(activity);
                destroy(i);
                if (wasTop && !stack.isEmpty()) {
                    ActivityController<? extends Activity> back = top();
                    if (requestCode >= 0) {
                        shadowOf(back.get()).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
                    }
                    back.restart().resume();
                }
                changed = true;
            }
        }
        return changed;
    }

    private void start(Intent intent, int requestCode, Activity requester) {
        if (PERMISSIONS.equals(intent.getAction())) {
            grant(intent, requester);
        } else if (String.valueOf(intent.getAction()).endsWith("ALL_FILES_ACCESS_PERMISSION")) {
            allFilesAccess(AppOpsManager.MODE_ALLOWED);
            System.out.println("all-files access turned on in the phone's settings");
        } else if (intent.getComponent() != null) {
            launch(intent, requestCode);
        } else if (requestCode >= 0 && pick(intent, requester)) {
            System.out.println("the phone's picker or camera answered: " + intent.getAction());
        } else {
            System.out.println("intent for another app: " + intent);
        }
    }

    private static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The phone's gallery, file picker or camera: the user picks or takes a plain picture (or video). */
    private static boolean pick(Intent request, Activity requester) {
        Intent intent = Intent.ACTION_CHOOSER.equals(request.getAction())
                ? (Intent) request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        String action = intent == null ? null : intent.getAction();
        boolean capture = MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_VIDEO_CAPTURE.equals(action);
        if (!capture && !Intent.ACTION_GET_CONTENT.equals(action) && !Intent.ACTION_PICK.equals(action)
                && !Intent.ACTION_OPEN_DOCUMENT.equals(action)) {
            return false;
        }
        boolean video = MediaStore.ACTION_VIDEO_CAPTURE.equals(action) || String.valueOf(intent.getType()).startsWith("video");
        try {
            Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out == null) {
                File file = new File(requester.getCacheDir(), "picked" + System.nanoTime() + (video ? ".mp4" : ".jpg"));
                out = Uri.fromFile(file);
            }
            try (OutputStream os = requester.getContentResolver().openOutputStream(out)) {
                if (video) {
                    os.write(new byte[4096]);
                } else {
                    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(0xFF607D8B);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                }
            }
            shadowOf(requester).receiveResult(request, Activity.RESULT_OK, new Intent().setData(out));
            return true;
        } catch (Exception e) {
            System.out.println("the picker could not answer: " + e);
            return false;
        }
    }

    /** The phone's user allows what the app asks for; the answer comes back as the request's result. */
    private static void grant(Intent request, Activity activity) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        System.out.println("permissions allowed to " + activity.getClass().getSimpleName() + ": " + String.join(", ", names));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
    }

    /** Runs the main looper, lets delayed posts come due and waits for the app's background work. */
    private void settle() {
        long deadline = System.currentTimeMillis() + 30000;
        long simulated = 0;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            boolean did = false;
            if (!shadowMainLooper().isIdle()) {
                shadowMainLooper().idle();
                did = true;
            }
            if (follow() || pagesLoaded()) {
                did = true;
            }
            if (did || workersBusy()) {
                quietSince = System.currentTimeMillis();
                continue;
            }
            long wait = shadowMainLooper().getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            if (shadowMainLooper().getNextScheduledTaskTime().toMillis() > 0 && simulated + wait <= STEP_CLOCK_MS) {
                shadowMainLooper().idleFor(Duration.ofMillis(Math.max(wait, 0)));
                simulated += Math.max(wait, 1);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - quietSince > 200) {
                return;
            }
            sleep(10);
        }
    }

    /** The phone's web engine: a page the app loads has finished loading. */
    private boolean pagesLoaded() {
        if (stack.isEmpty()) {
            return false;
        }
        WebView web = webView(top().get().getWindow().getDecorView());
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        if (url == null || url.equals(loadedUrl) || shadowOf(web).getWebViewClient() == null) {
            return false;
        }
        loadedUrl = url;
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return true;
    }

    private static boolean workersBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            boolean worker = n.startsWith("Rx") || n.startsWith("OkHttp") || n.startsWith("DefaultDispatcher")
                    || n.startsWith("pool-") || n.startsWith("AsyncTask") || n.startsWith("glide");
            if (worker && t.getState() == Thread.State.RUNNABLE && !n.contains("TaskRunner")) {
                return true;
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- views ----

    /** The windows showing, topmost first. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<View> below = stack.isEmpty() ? new ArrayList<>() : windowsBelow.get(windowsBelow.size() - 1);
        for (View v : allWindows()) {
            if (v.isShown() && !roots.contains(v) && !below.contains(v)) {
                roots.add(v);
            }
        }
        if (roots.isEmpty() && !stack.isEmpty()) {
            roots.add(top().get().getWindow().getDecorView());
        }
        Collections.reverse(roots);
        return roots;
    }

    @SuppressWarnings("unchecked")
    private static List<View> allWindows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What a user can touch: a view that is shown and, within a pager, on the page in view. */
    private static boolean inView(View v) {
        View pager = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v.isShown() && (pager == null || !hasMethod(pager, "getCurrentItem")
                || (v.getRight() > pager.getScrollX() && v.getLeft() < pager.getScrollX() + pager.getWidth()));
    }

    private View find(String name) {
        for (View root : roots()) {
            View found = find(root, name);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view " + name + " on the screen");
    }

    private static View find(View v, String name) {
        if (!inView(v)) {
            return null;
        }
        if (name.equals(idName(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(String text) {
        for (View root : roots()) {
            View v = findText(root, text);
            if (v != null) {
                while (!v.isClickable() && v.getParent() instanceof View) {
                    if (v.getParent() instanceof AdapterView) {
                        // a row of a list (a popup's or a dialog's): the list clicks its item
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        int n = list.getPositionForView(v);
                        list.performItemClick(v, n, list.getItemIdAtPosition(n));
                        return;
                    }
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
        }
        for (View root : roots()) {
            if (tapLink(root, text)) {
                return;
            }
        }
        throw new IllegalArgumentException("no view shows " + text);
    }

    /** A link inside a text (a ClickableSpan) showing this text. */
    private static boolean tapLink(View v, String text) {
        if (!inView(v)) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (text.equals(s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)).toString().trim())) {
                    link.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapLink(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View findText(View v, String text) {
        if (!inView(v)) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void item(View list, int n, String child) throws Exception {
        View row = null;
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            row = a.getChildAt(n - a.getFirstVisiblePosition());
            if (child == null) {
                a.performItemClick(row, n, a.getItemIdAtPosition(n));
                return;
            }
        } else if (list instanceof ViewGroup && hasMethod(list, "getCurrentItem")) {
            // a pager: show page n and click the page in view
            list.getClass().getMethod("setCurrentItem", int.class, boolean.class).invoke(list, n, false);
            shadowMainLooper().idle();
            ViewGroup pager = (ViewGroup) list;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (row == null || Math.abs(page.getLeft() - pager.getScrollX()) < Math.abs(row.getLeft() - pager.getScrollX())) {
                    row = page;
                }
            }
        } else {
            // RecyclerView of either support or androidx, by reflection
            Method holder = list.getClass().getMethod("findViewHolderForAdapterPosition", int.class);
            Object vh = holder.invoke(list, n);
            if (vh == null) {
                list.getClass().getMethod("scrollToPosition", int.class).invoke(list, n);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                vh = holder.invoke(list, n);
            }
            if (vh != null) {
                Field itemView = vh.getClass().getField("itemView");
                row = (View) itemView.get(vh);
            }
        }
        if (row == null) {
            throw new IllegalArgumentException("no item " + n);
        }
        (child == null ? row : find(row, child)).performClick();
    }

    /** Down: the refresh a pull would start; up: scrolls the list (or the one inside) to its end, where it comes to rest. */
    private static void swipe(View v, boolean up) throws Exception {
        if (!up) {
            try {
                v.getClass().getMethod("autoRefresh").invoke(v);
                return;
            } catch (NoSuchMethodException e) {
                for (Class<?> c = v.getClass(); c != null; c = c.getSuperclass()) {
                    try {
                        Field listener = c.getDeclaredField("mListener");
                        listener.setAccessible(true);
                        Object l = listener.get(v);
                        Method refresh = l.getClass().getMethod("onRefresh");
                        refresh.setAccessible(true);
                        refresh.invoke(l);
                        return;
                    } catch (NoSuchFieldException ignored) {
                        // look in the superclass
                    }
                }
                // a list that refreshes itself on a pull: the finger drags it down from its top
                long t = SystemClock.uptimeMillis();
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, 1, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, v.getWidth() / 2f, 500, 0));
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, v.getWidth() / 2f, 1000, 0));
                return;
            }
        }
        View list = recycler(v);
        if (list == null) {
            throw new IllegalArgumentException("no list in " + idName(v));
        }
        Object adapter = list.getClass().getMethod("getAdapter").invoke(list);
        int count = (int) adapter.getClass().getMethod("getItemCount").invoke(adapter);
        list.getClass().getMethod("smoothScrollToPosition", int.class).invoke(list, Math.max(count - 1, 0));
    }

    private static View recycler(View v) {
        try {
            v.getClass().getMethod("findViewHolderForAdapterPosition", int.class);
            return v;
        } catch (NoSuchMethodException e) {
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View found = recycler(g.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }

    private static boolean hasMethod(Object o, String name) {
        for (Method m : o.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void js(String call) throws Exception {
        String[] w = call.split("\\s+", 2);
        String[] target = w[0].split("\\.", 2);
        WebView web = webView(top().get().getWindow().getDecorView());
        if (web == null) {
            throw new IllegalArgumentException("no web view on the screen");
        }
        Object bridge = shadowOf(web).getJavascriptInterface(target[0]);
        if (bridge == null) {
            throw new IllegalArgumentException("no JavaScript object " + target[0]);
        }
        String arg = w.length > 1 ? w[1] : null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(target[1])) {
                m.setAccessible(true);
                m.invoke(bridge, m.getParameterCount() == 0 ? new Object[0] : new Object[]{arg});
                return;
            }
        }
        throw new IllegalArgumentException("no function " + w[0]);
    }

    private void h5login(String phone, String password) throws Exception {
        String data = new JSONObject().put("mobileAccount", phone).put("password", password).put("loginType", "1").toString();
        URL url = new URL(System.getProperty("carmanager.server") + "api/v1/api/steward/user/loginStewardUser.do");
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (java.io.InputStream in = http.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject answer = new JSONObject(body);
        if (answer.optInt("errcode", -1) != 0) {
            System.out.println("the H5 page's login was refused: " + answer.optString("msg"));
            return;
        }
        JSONObject user = answer.getJSONObject("data");
        JSONArray companies = user.optJSONArray("stewardComList");
        JSONObject info = new JSONObject()
                .put("loginUserId", user.optString("stewardUserId"))
                .put("stewardUserId", user.optString("stewardUserId"))
                .put("userId", user.optString("userId"))
                .put("token", user.optString("stewardUserToken"))
                .put("stewardMobilePhone", user.optString("stewardMobilePhone", phone))
                .put("stewardComId", companies != null && companies.length() > 0
                        ? companies.getJSONObject(0).optString("stewardComId") : "");
        js("android.cgjWebMessage " + new JSONObject().put("type", "userInfo").put("data", info));
    }

    private static WebView webView(View v) {
        if (v instanceof WebView && v.isShown()) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView found = webView(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- output ----

    private void print(String after) {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && ShadowToast.shownToastCount() != toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && toast.getView() != null) {
                StringBuilder shown = new StringBuilder();
                collectTexts(toast.getView(), shown);
                text = shown.toString().trim();
            }
            System.out.println("toast: " + text);
        }
        if (stack.isEmpty()) {
            System.out.println("== no screen (the app has closed)");
            return;
        }
        Activity activity = top().get();
        System.out.println("== " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        for (View root : roots()) {
            if (root != decor) {
                System.out.println("-- window " + root.getClass().getSimpleName());
            }
            texts(root, "  ");
        }
        WebView web = webView(decor);
        if (web != null) {
            System.out.println("  web page: " + web.getUrl());
        }
    }

    private static void texts(View v, String indent) {
        if (!v.isShown() || (v.getRootView().getWidth() > 0 && !v.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = String.valueOf(t.getText()).replace('\n', ' ').trim();
            String id = idName(v);
            if (t instanceof CompoundButton) {
                text = (((CompoundButton) t).isChecked() ? "[x] " : "[ ] ") + text;
            }
            if (t instanceof EditText) {
                text = "[" + text + "]" + (t.getHint() != null ? " (" + t.getHint() + ")" : "");
            }
            if (!text.isEmpty() || id != null) {
                System.out.println(indent + (id != null ? id : "-") + ": " + text);
            }
        }
        if (v instanceof RatingBar) {
            System.out.println(indent + idName(v) + ": " + ((RatingBar) v).getRating() + " of " + ((RatingBar) v).getNumStars() + " stars");
        }
        try {
            Object adapter = v.getClass().getMethod("getAdapter").invoke(v);
            int page = (int) v.getClass().getMethod("getCurrentItem").invoke(v);
            if (adapter != null) {
                int pages = (int) adapter.getClass().getMethod(v.getClass().getName().endsWith("ViewPager2") ? "getItemCount" : "getCount").invoke(adapter);
                System.out.println(indent + idName(v) + ": page " + page + " of " + pages);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not a pager
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), indent);
            }
        }
    }

    private static void collectTexts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The phone's back: it finishes an activity through the activity's own finish(). */
    @Implements(Activity.class)
    public static class PhoneActivity extends ShadowActivity {
        /**
         * Android's Activity.onBackPressed first lets an expanded action view collapse and the
         * activity's fragment manager pop its back stack, and only then finishes through
         * finishAfterTransition. This shadow skips those steps and calls finish() directly, so a
         * back step on a screen with stacked platform fragments closes the whole activity. An
         * override in the app's own activity still runs first and reaches this only through super.
         */
        @Implementation
        protected void onBackPressed() {
            realActivity.finish();
        }
    }

    /** The phone's web engine: a page enters the history; a script the app runs reaches the page (printed). */
    @Implements(WebView.class)
    public static class PhoneWebView extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            // A javascript: URL is printed and returned from before it reaches ShadowWebView, so
            // it neither runs nor becomes the last loaded URL that pagesLoaded, h5go and js read.
            // On Android such a URL runs its script in the page already shown. Any other URL is
            // recorded by the parent shadow and then added to the history.
            if (url.startsWith("javascript:")) {
                System.out.println("to the page: " + url);
                return;
            }
            super.loadUrl(url, headers);
            pushEntryToHistory(url);
        }

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            System.out.println("to the page: " + script);
            super.evaluateJavascript(script, callback);
        }
    }

    private void png(String file) throws Exception {
        View root = roots().get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        shadowMainLooper().idle();
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
