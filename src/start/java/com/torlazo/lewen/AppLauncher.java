/*
 * Lets a person drive the app by hand inside Robolectric. run starts ApiServer on port 8686,
 * grants permissions, gives every media source a 10-second length, sets up SplashActivity, then
 * turns each input line into one command followed by a call to settle. settle plays the host: it
 * advances the main looper, draws a frame, turns started intents into activities (launch) or
 * services, pops finishing screens and prints new toasts. The stack deque holds one controller per
 * open screen with the visible one on top. windows, show, find, tap, back and png all read that
 * top. settle exits the process as soon as the stack is empty.
 */
package com.torlazo.lewen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.torlazo.lewen.server.ApiServer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as its host: starts the API server stand-in, App and SplashActivity,
 * then reads commands from standard input (help lists them). Started by start.sh, not by mvn verify.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {
    /**
     * Used as a stack: push, peek and pop work at the head, so iteration in singleTask runs from
     * the top screen down to the first one.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Set at the start of run, before settle or any command reads it.
     */
    private Application app;
    /**
     * Compared by identity in settle, so the latest toast prints once; a later toast whose text is
     * a different object prints even when the words match.
     */
    private CharSequence lastToast;

    /**
     * Marked as a test only so the Robolectric runner builds the app's environment; it blocks on
     * standard input until quit or end of input.
     */
    @Test
    public void run() throws Exception {
        ApiServer server = ApiServer.start(8686);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's permission checks pass without any dialog asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // MediaInfo(10000, 0): every source prepares at once and reports a length of 10000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // setup takes the splash through create, start and resume, and it becomes the bottom of
        // the stack.
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        // Gives the splash's posted work and first requests time to run before the prompt appears.
        settle(500);
        System.out.println("ready: type help");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            // A limit of 3 keeps spaces in the last part: "type et_name a b" gives ["type",
            // "et_name", "a b"].
            String[] cmd = line.trim().split(" ", 3);
            try {
                // Leaving here skips the final settle and goes straight to server.stop.
                if (cmd[0].equals("quit")) {
                    break;
                } else if (cmd[0].equals("show")) {
                    show();
                } else if (cmd[0].equals("png") && cmd.length > 1) {
                    png(cmd[1]);
                } else if (cmd[0].equals("tap") && cmd.length > 1) {
                    // The whole rest of the line is the key, so texts with spaces work: "tap 1.1
                    // 护理学的发展" looks for "1.1 护理学的发展"; cmd.length > 1 guarantees a space at index
                    // 3.
                    tap(line.trim().substring(4));
                } else if (cmd[0].equals("type") && cmd.length > 1) {
                    ((EditText) find(cmd[1])).setText(cmd.length > 2 ? cmd[2] : "");
                } else if (cmd[0].equals("scroll") && cmd.length > 1) {
                    scroll(find(cmd[1]));
                } else if (cmd[0].equals("back")) {
                    back();
                } else if (cmd[0].equals("wait") && cmd.length > 1) {
                    // Advances only the looper's clock, running everything due within that many
                    // milliseconds, without sleeping; settle then adds its own 600 ms.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(cmd[1])));
                } else if (!cmd[0].isEmpty()) {
                    // Reached by an unknown word or a command missing its argument; a blank line
                    // prints nothing.
                    System.out.println("commands: show | png FILE | tap ID-or-TEXT | type ID [TEXT] | scroll ID | back | wait MS | quit");
                }
            } catch (RuntimeException e) {
                // No match in find, a view that is not an EditText, or an unparsable number land
                // here, and the loop goes on to the next line.
                System.out.println("error: " + e);
            }
            // Runs after every command, including help and errors, so the effects and any toast
            // are printed before the next line is read.
            settle(600);
        }
        server.stop();
    }

    /** Lets answers arrive, and does the host's part: starts and ends activities and services. */
    private void settle(long millis) throws InterruptedException {
        // The deadline uses wall-clock time, and each pass also sleeps for real, so answers from
        // network threads have time to arrive while the looper moves 20 ms per pass.
        long end = System.currentTimeMillis() + millis;
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // One screen-sized offscreen bitmap, reused for every frame of this call.
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A frame drawn moves scrolling views on, as the screen's refresh would.
            stack.peek().get().getWindow().getDecorView().draw(frame);
            // Each call takes only one started intent, so several screens started together open on
            // successive 20 ms passes, in the order they were started.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
            }
            Intent service = shadowOf(app).getNextStartedService();
            // Intents without a component are taken off the queue and dropped; startCommand(0, 1)
            // passes no flags and start id 1.
            if (service != null && service.getComponent() != null) {
                Robolectric.buildService(serviceClass(service), service).create().startCommand(0, 1);
            }
            // Loops because several screens can finish together, for example a screen that
            // finishes itself and the one beneath it. Each popped screen goes through pause, stop
            // and destroy, and the one uncovered goes through restart and resume.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
            }
            // Empty means the bottom screen finished too, so the session ends here rather than
            // back in run.
            if (stack.isEmpty()) {
                System.out.println("the app has closed");
                System.exit(0);
            }
            // Only the newest toast is seen, so when two are shown within one 20 ms pass only the
            // second is printed.
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && toast != lastToast) {
                lastToast = toast;
                System.out.println("toast: " + toast);
            }
            // Real time for background threads, such as HTTP calls, to make progress between
            // looper steps.
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        // Implicit intents, such as opening a web page or the dialer, are only reported.
        if (intent.getComponent() == null) {
            System.out.println("opens outside the app: " + intent.getAction() + " " + intent.getData());
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Non-null only when the manifest marks the class singleTask and a screen of it is
            // already open.
            ActivityController<? extends Activity> task = singleTask(cls, intent);
            if (task != null) {
                // Already on the stack: the screens above it end, and it gets the intent.
                boolean covered = stack.peek() != task;
                // With stack [Home, Course, Player] and Home launched: Player is paused, stopped
                // and destroyed, Course only destroyed because it was already stopped when
                // covered, and Home restarted, handed the intent, then resumed.
                if (covered) {
                    stack.pop().pause().stop().destroy();
                    while (stack.peek() != task) {
                        stack.pop().destroy();
                    }
                    task.restart();
                }
                // Between restart and resume, matching the order in which the platform delivers a
                // new intent to a stopped activity.
                task.newIntent(intent);
                if (covered) {
                    task.resume();
                }
                return;
            }
            // The old top is paused and stopped first so only the new screen is running once it is
            // set up.
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            // buildActivity hands the intent to the new screen, so getIntent and its extras behave
            // as they would on a device.
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            // NameNotFoundException comes from singleTask's manifest lookup when the class is not
            // declared there.
            System.out.println("no such screen: " + intent.getComponent());
        }
    }

    /** The screen of that class on the stack, when the manifest gives it launchMode singleTask. */
    private ActivityController<? extends Activity> singleTask(Class<? extends Activity> cls, Intent intent) throws PackageManager.NameNotFoundException {
        // The launch mode comes from the manifest through the PackageManager; an activity missing
        // from it throws NameNotFoundException.
        if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return null;
        }
        // Searches from the top down and compares exact classes, so a subclass does not count and
        // the highest matching screen is returned.
        for (ActivityController<? extends Activity> screen : stack) {
            if (screen.get().getClass() == cls) {
                return screen;
            }
        }
        return null;
    }

    /**
     * Used only for intents settle has already checked for a component.
     */
    @SuppressWarnings("unchecked")
    private Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Thrown out of settle, which run calls outside its try, so an unknown service class
            // ends the run.
            throw new IllegalStateException(e);
        }
    }

    /** The top screen's window, then its dialogs. */
    private List<View> windows() {
        // The activity's own decor always comes first, so index 0 is its window.
        Activity top = stack.peek().get();
        List<View> list = new ArrayList<>();
        list.add(top.getWindow().getDecorView());
        // Every root view added through the window manager, including the windows of covered
        // screens, so the loop below filters by owner.
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = view.getContext();
            // Dialogs hold their activity behind wrappers such as a theme wrapper; unwrapping
            // stops at the first Activity or at a context that wraps nothing.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Keeps attached windows of the top screen other than its decor, in the order they
            // were added, which find and back treat as bottom to top.
            if (context == top && view != list.get(0) && view.isAttachedToWindow()) {
                list.add(view);
            }
        }
        return list;
    }

    /**
     * Prints the top screen's class name, then each of its windows as an indented tree.
     */
    private void show() {
        System.out.println("screen: " + stack.peek().get().getClass().getSimpleName());
        for (View window : windows()) {
            System.out.println("-- window");
            print(window, "  ");
        }
    }

    /**
     * A root, whose parent is not a View, counts when VISIBLE; any other view must also have some
     * part inside the visible area of its window.
     */
    private boolean onScreen(View view) {
        return view.getVisibility() == View.VISIBLE && (!(view.getParent() instanceof View) || view.getGlobalVisibleRect(new Rect()));
    }

    /**
     * A hidden view ends the walk for its whole subtree. Views with neither id nor text are not
     * printed but their children still are, indented two spaces deeper, giving lines such as
     * TextView #tv_title "我的收藏".
     */
    private void print(View view, String indent) {
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Ids that are not resources, such as generated ones, make getResourceEntryName throw, and
     * those views count as having no id.
     */
    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The topmost visible view whose id name, description or text is the key. */
    private View find(String key) {
        // Searches the last window first, so a dialog wins over the screen beneath it.
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), key);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no visible view " + key);
    }

    /**
     * A matching parent is returned before its children are searched. Children are searched from
     * last to first because later children draw on top of earlier ones. A match is on the id name,
     * the content description, the whole text, or a tappable span covering the key.
     */
    private View find(View view, String key) {
        if (!onScreen(view)) {
            return null;
        }
        if (key.equals(idName(view)) || key.equals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && key.equals(((TextView) view).getText().toString()) || link(view, key) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tappable span of the view's text that covers the key, e.g. a link in a consent text. */
    private ClickableSpan link(View view, String key) {
        // Only the first place the key occurs in the text is checked; getSpans returns the spans
        // that overlap it, e.g. a key of length 4 found at 6 checks characters 6 to 10, and the
        // first span is used.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        int at = text instanceof Spanned ? text.toString().indexOf(key) : -1;
        ClickableSpan[] spans = at < 0 ? new ClickableSpan[0] : ((Spanned) text).getSpans(at, at + key.length(), ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    /**
     * A span wins: it is clicked with its own view. Otherwise the walk climbs to the nearest
     * clickable ancestor but stops at the child of an AdapterView, whose rows take item clicks
     * rather than plain clicks. If nothing is clickable, the root gets performClick.
     */
    private void tap(String key) {
        View view = find(key);
        if (link(view, key) != null) {
            link(view, key).onClick(view);
            return;
        }
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** Scrolls a list, as a fling would, or another scrolling view to its end. */
    private void scroll(View view) {
        // Smooth scrolls move on as settle draws frames. A RecyclerView without an adapter fails
        // here with an exception that run reports.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).smoothScrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollToPosition(((AbsListView) view).getCount() - 1);
        } else {
            // 1 << 20 is 1048576 px on both axes; ScrollView clamps the offset to its range, so it
            // ends at the bottom.
            view.scrollBy(1 << 20, 1 << 20);
        }
    }

    /**
     * With a dialog on top, a back key press and release goes to that window, which lets a
     * cancelable dialog close itself. Otherwise the activity's onBackPressed runs, and settle pops
     * the screen if that makes it finish.
     */
    private void back() {
        List<View> roots = windows();
        View top = roots.get(roots.size() - 1);
        Activity activity = stack.peek().get();
        if (top != activity.getWindow().getDecorView()) {
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else {
            activity.onBackPressed();
        }
    }

    /** Draws every window; needs native graphics (start.sh turns them on where the machine has them). */
    private void png(String file) throws Exception {
        View decor = stack.peek().get().getWindow().getDecorView();
        // At least 1 by 1, because createBitmap refuses a zero size when the decor is not laid out
        // yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            canvas.save();
            // Centres each window on the screen: a 900x600 dialog over a 1080x1920 decor is drawn
            // at 90, 660. save and restore undo the shift before the next window.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, and the quality value is ignored for
        // lossless PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
