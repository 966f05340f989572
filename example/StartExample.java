/*
 * Runs the app for a person to watch. start() builds its surroundings, starts AppActivity, then
 * replays a script of game calls one line at a time. Each line becomes either a click on a view
 * found by its resource name or, through call(), a static method of FennoTorSdk or PurchaseApi
 * matched by name and argument count. After the start and after each line, report() advances the
 * main looper and prints only what is new since the last report. That covers log lines, callbacks
 * the game received, started activities and, when it changed, the visible view tree from
 * describe().
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreBilling;
import com.fennotor.FennoTorSdk;
import com.fennotor.ShadowFennoTorSdk;
import com.fennotor.purchase.PurchaseApi;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: AppActivity under Robolectric, with the host's part around it and no more. The
 * device's part binds the Play Store billing stand-in before the app starts. The game's part reads
 * the game's calls to FennoTorSdk (or PurchaseApi, whose Context is the activity), one a line
 * ("showInterstitial success"), from the file named by the system property calls, runs each, lets the main looper run and prints what came back.
 * "tap view_id" clicks a view, as a player would. getDate asks the server of the system property
 * time.server, or else a time server this example starts on 127.0.0.1. Not a test: ./start runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /**
     * Set once in start() and used by tap lines, describe() and the started-activity queue in
     * report().
     */
    private Application app;
    private AppActivity activity;
    /**
     * Index of the first log entry report() has not printed yet; it only grows, so each log line
     * is printed once.
     */
    private int logsSeen;
    /**
     * Same role as logsSeen, for ShadowFennoTorSdk.received.
     */
    private int callbacksSeen;
    /**
     * The last view tree printed; starting empty means the first report always prints the screen.
     */
    private String screen = "";

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Action and package must equal the intent the app binds with, or bindService finds no
        // service and billing setup reports it unavailable.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "PlayStore"), new PlayStoreBilling(app));
        if (System.getProperty("time.server") == null) {
            // The network's part: a time server on this machine, unless time.server names one.
            HttpServer time = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Answers every path with 204 and no body (length -1), since only the exchange itself
            // is needed.
            time.createContext("/", exchange -> exchange.sendResponseHeaders(204, -1));
            time.start();
            // Port 0 let the system choose a free port; the URL is built from the port actually
            // bound.
            System.setProperty("time.server", "http://127.0.0.1:" + time.getAddress().getPort() + "/");
        }
        System.out.println("> start AppActivity");
        // setupActivity drives create, start and resume, so onCreate's setup runs here and
        // report() shows its results.
        activity = Robolectric.setupActivity(AppActivity.class);
        report();
        // Read before the security manager is installed; defaults to example/calls.txt when the
        // property is unset.
        List<String> calls = Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")));
        // Turns System.exit into a SecurityException, so a call that quits the app is printed as
        // "threw" instead of ending the run. The empty checkPermission lets every other action
        // through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + "): the process quits here");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            for (String line : calls) {
                // A blank line trims to "" and splits to [""], so words[0] is empty and the line
                // is skipped. "showNative 7 level" gives ["showNative", "7", "level"].
                String[] words = line.trim().split("\\s+");
                if (words[0].isEmpty() || words[0].startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.trim());
                try {
                    if (words[0].equals("tap")) {
                        // An unknown name makes getIdentifier return 0 and findViewById return
                        // null, so the click throws and is reported like any failing call; so does
                        // "tap" with no name.
                        activity.findViewById(app.getResources().getIdentifier(words[1], "id", app.getPackageName()))
                                .performClick();
                    } else {
                        call(words);
                    }
                } catch (Exception e) {
                    // Reflection wraps a call's own exception in one whose cause is the real
                    // error, so the cause is printed when there is one.
                    System.out.println("  threw " + (e.getCause() != null ? e.getCause() : e));
                }
                report();
            }
        } finally {
            // Removed even when reading or running a line fails, so the JVM can exit normally
            // afterwards.
            System.setSecurityManager(null);
        }
    }

    /**
     * Finds the first public method whose name matches words[0] and whose parameter count matches
     * the remaining words, converts the words and invokes it statically; an overload with the same
     * count that comes later in getMethods' order is never chosen.
     */
    private void call(String[] words) throws Exception {
        List<Method> methods = new ArrayList<>(Arrays.asList(FennoTorSdk.class.getMethods()));
        methods.addAll(Arrays.asList(PurchaseApi.class.getMethods()));
        for (Method m : methods) {
            Class<?>[] types = m.getParameterTypes();
            // A leading Context parameter is not written in the script and is filled with the
            // activity, so it is left out of the arity check.
            boolean context = types.length > 0 && types[0] == Context.class;
            if (m.getName().equals(words[0]) && types.length - (context ? 1 : 0) == words.length - 1) {
                Object[] args = new Object[types.length];
                // i walks the parameters and w the words; with a Context first both start at 1.
                // For (Context, String, int) and "name a 5", args becomes [activity, "a", 5].
                for (int i = context ? 1 : 0, w = 1; i < args.length; i++, w++) {
                    // int, float and double words are parsed, and the word null gives a null
                    // reference. Any other parameter type receives the word as a String, and
                    // invoke then throws, which start() prints.
                    args[i] = types[i] == int.class ? Integer.valueOf(words[w]) : types[i] == float.class
                            ? Float.valueOf(words[w]) : types[i] == double.class ? Double.valueOf(words[w])
                            : words[w].equals("null") ? null : words[w];
                }
                if (context) {
                    args[0] = activity;
                }
                // The null receiver makes this work for static methods only.
                Object answer = m.invoke(null, args);
                if (m.getReturnType() != void.class) {
                    System.out.println("  returns " + answer);
                }
                return;
            }
        }
        System.out.println("  FennoTorSdk and PurchaseApi have no such call");
    }

    /** Lets the main looper and the app's threads run, then prints what is new. */
    private void report() throws InterruptedException {
        // Each round advances the paused main looper by two seconds of clock, running delayed
        // tasks. The real sleep lets app threads finish and post back, and the next round runs
        // what they posted.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(200);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            System.out.println("  log " + logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
        }
        for (; callbacksSeen < ShadowFennoTorSdk.received.size(); callbacksSeen++) {
            System.out.println("  the game gets " + ShadowFennoTorSdk.received.get(callbacksSeen));
        }
        // getNextStartedActivity removes the intent it returns, so each start is printed once and
        // the loop stops when the queue is empty.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            System.out.println("  starts " + i.getAction() + " " + i.getData());
        }
        String now = describe(activity.findViewById(android.R.id.content), "    ");
        if (!now.equals(screen)) {
            System.out.print("  the screen now shows:\n" + now);
            screen = now;
        }
    }

    /**
     * Builds one line per visible view, indented two spaces per level, and skips a view that is
     * not VISIBLE together with all its children.
     */
    private String describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Ids of 0 or below (no id) give an empty name.
        String name = view.getId() > 0 ? app.getResources().getResourceEntryName(view.getId()) : "";
        StringBuilder out = new StringBuilder();
        // Buttons extend TextView, so they are listed by name and text rather than by class.
        if (view instanceof TextView) {
            out.append(indent).append(name).append(": \"").append(((TextView) view).getText()).append("\"\n");
        } else if (!name.equals("content")) {
            out.append(indent).append(view.getClass().getSimpleName()).append(name.isEmpty() ? "" : " " + name).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(describe(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return out.toString();
    }
}
