package host;

import org.robolectric.util.ReflectionHelpers;
import de.greenrobot.event.EventBus;
import com.app.myfutball.myfutball.database.DBHelper;
import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone around the app under Robolectric: starts the replacement server, launches the launcher activity, runs the
 * services the app starts, follows the activities it starts (and the Facebook app's, host.FacebookApp), delivers its
 * broadcasts and alarms, and lets the main looper and the background work finish. Steps act on the screen in front;
 * each screen is printed and saved as a PNG.
 */
public class Phone {
    public static final String LAUNCHER = "com.app.myfutball.myfutball.VideoIntroActivity";

    /** Longest wait for the app to settle, and how long nothing must happen to call it settled (ms). */
    public long maxSettle = Long.getLong("phone.settle", 30000);
    public long quiet = Long.getLong("phone.quiet", 1500);

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request code each activity on the stack was started with by the one below it (-1: no result asked); kept
     * by its controller, so that an activity recreated (the phone turned) still answers its caller. */
    private final Map<ActivityController<? extends Activity>, Integer> requestCodes = new HashMap<>();
    private final File screens = new File(System.getProperty("build.dir", "target"), "screens");
    private int shots;
    private int startId;
    private final Map<ComponentName, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<ComponentName, Integer> startIds = new HashMap<>();
    private String lastToast;
    private Bitmap frame;
    private final Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
    /** The page each WebView's client was last told of. */
    private final Map<WebView, String> pages = new WeakHashMap<>();

    public Phone() {
        ShadowAlarmManager.setAutoSchedule(true);
        if (Process.myPid() == 0) {
            ShadowProcess.setPid(4242); // the app's process has a real pid on a phone
        }
        if (Boolean.getBoolean("phone.log")) {
            ShadowLog.stream = System.out;
        }
        newProcess();
        // granted at install on a phone (the Facebook SDK checks INTERNET)
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** A new process for the app: its singletons, and the libraries' ones that hold its receivers, start empty. */
    private static void newProcess() {
        ReflectionHelpers.setStaticField(DBHelper.class, "dbInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    private static StubServer server;

    /** Starts the replacement server (stubs/server) on the data folder of -Dstubserver.data, once per JVM. */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (BindException e) {
                System.out.println("phone: ports 80/443 are taken: the app talks to whatever server holds them");
            }
        }
    }

    /** Starts the server and launches the launcher activity as the launcher would, then lets the app settle. */
    public Activity launch() throws Exception {
        startServer();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app.getPackageName(), LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        open(intent, -1);
        settle();
        return front();
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private Activity requireFront() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity in front: the app has closed");
        }
        return front();
    }

    /** Runs the main looper, started services and activities and background work until nothing new happens. */
    public void settle() throws Exception {
        long end = System.currentTimeMillis() + maxSettle;
        long lastWork = System.currentTimeMillis();
        long tick = lastWork;
        while (System.currentTimeMillis() < end) {
            boolean worked = false;
            worked |= runStartedServices();
            if (!mainLooper.isIdle()) {
                mainLooper.idle();
                worked = true;
            }
            Intent activity = shadowApp.getNextStartedActivity();
            if (activity != null) {
                // the same start as seen by the activity below, with its request code
                ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf(front()).getNextStartedActivityForResult();
                int requestCode = forResult == null ? -1 : forResult.requestCode;
                open(activity, requestCode);
                if (front() != null) {
                    requestCodes.put(stack.get(stack.size() - 1), requestCode);
                }
                worked = true;
            }
            worked |= closeFinished();
            worked |= stopServices();
            if (worked || backgroundBusy()) {
                lastWork = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastWork >= quiet) {
                return;
            } else {
                Thread.sleep(20);
            }
            // The phone's clock runs on while it waits, and the screen draws what changed (animations move on)
            long now = System.currentTimeMillis();
            mainLooper.idleFor(Duration.ofMillis(now - tick));
            tick = now;
            frame();
        }
        System.out.println("phone: still busy after " + maxSettle + " ms");
    }

    /** Draws the front window when it has changed, as the display would. */
    private void frame() {
        View decor = front() == null ? null : front().getWindow().getDecorView();
        if (decor != null && decor.isDirty() && decor.getWidth() > 0 && decor.getHeight() > 0) {
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            }
            decor.draw(new Canvas(frame));
        }
    }

    /** Calls on OkHttp threads, plain threads the app started, running AsyncTasks and IntentService workers. */
    private boolean backgroundBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if (before.contains(t)) {
                continue;
            }
            if (name.startsWith("OkHttp http") || name.startsWith("Thread-") || (t.getState() == Thread.State.RUNNABLE
                    && (name.startsWith("AsyncTask") || name.startsWith("IntentService[")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the services started since the last look. They count as running from the start on (Robolectric's
     * controllers idle the main looper, and a receiver there asks ActivityManager which services run).
     */
    private boolean runStartedServices() throws Exception {
        List<Intent> started = new ArrayList<>();
        for (Intent service; (service = shadowApp.getNextStartedService()) != null; ) {
            ComponentName cn = service.getComponent();
            if (cn == null) {
                ResolveInfo ri = app.getPackageManager().resolveService(service, 0);
                cn = ri == null ? null : new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
            }
            if (cn == null) {
                System.out.println("phone: no service for " + service);
                continue;
            }
            started.add(service.setComponent(cn));
            if (!services.containsKey(cn)) {
                services.put(cn, null);
            }
        }
        listServices();
        for (Intent service : started) {
            runService(service);
        }
        return !started.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        ComponentName cn = intent.getComponent();
        Class<?> cls = Class.forName(cn.getClassName());
        System.out.println("phone: service " + cls.getSimpleName());
        // A running service gets the new start; an IntentService hands it to its own worker thread, as on the phone
        ServiceController<? extends Service> c = services.get(cn);
        if (c == null) {
            c = Robolectric.buildService((Class<? extends Service>) cls, intent).create();
            services.put(cn, c);
        }
        startIds.put(cn, ++startId);
        c.withIntent(intent).startCommand(0, startId);
    }

    /** Destroys the services that stopped themselves (stopSelf, or stopSelf with their last start id). */
    private boolean stopServices() {
        boolean any = false;
        for (Iterator<Map.Entry<ComponentName, ServiceController<? extends Service>>> it = services.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<ComponentName, ServiceController<? extends Service>> e = it.next();
            if (e.getValue() == null) {
                continue;
            }
            ShadowService shadow = shadowOf(e.getValue().get());
            int last = startIds.get(e.getKey());
            if (shadow.isStoppedBySelf() || shadow.getStopSelfId() == last || shadow.getStopSelfResultId() == last) {
                e.getValue().destroy();
                it.remove();
                any = true;
            }
        }
        if (any) {
            listServices();
        }
        return any;
    }

    /** What ActivityManager.getRunningServices answers: the services running now, in this process. */
    private void listServices() {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (ComponentName cn : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = cn;
            info.pid = Process.myPid();
            info.started = true;
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            cn = ri == null ? null : new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        boolean facebook = cn != null && cn.getPackageName().equals(FacebookApp.PACKAGE);
        // Another app's activity is only logged, not started; on a phone it would open over the
        // app. Facebook's activity is played by FacebookApp.
        if (cn == null || !cn.getPackageName().equals(app.getPackageName()) && !facebook) {
            System.out.println("phone: leaves the app: " + intent);
            return;
        }
        Class<? extends Activity> cls = facebook ? FacebookApp.class : (Class<? extends Activity>) Class.forName(cn.getClassName());
        System.out.println("phone: activity " + cls.getSimpleName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        // As setup(), but the services it started begin before the main looper runs what it queued (visible() idles)
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        if (below != null && requestCode >= 0) {
            shadowOf(c.get()).setCallingActivity(below.get().getComponentName()); // started for a result: knows its caller
        }
        // Intent flags and launch modes are not read, so every start pushes a new activity.
        // Android can reuse one instead (singleTop, FLAG_ACTIVITY_CLEAR_TOP).
        c.create().start().postCreate(null).resume();
        stack.add(c);
        runStartedServices();
        c.visible().topActivityResumed(true);
        if (below != null) {
            below.stop();
        }
    }

    /** Destroys activities that finished; the one below comes back to the front. */
    private boolean closeFinished() {
        boolean any = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) {
                continue;
            }
            boolean wasFront = i == stack.size() - 1;
            if (wasFront) {
                c.pause().stop();
            }
            c.destroy();
            stack.remove(i);
            any = true;
            if (wasFront && !stack.isEmpty()) {
                // Unlike Android, the activity below resumes only after the finished one is
                // destroyed, and it gets its result before onRestart. Android resumes it before
                // the finished one stops and delivers the result just before onResume.
                Integer requestCode = requestCodes.remove(c);
                if (requestCode != null && requestCode >= 0) {
                    shadowOf(front()).callOnActivityResult(requestCode, shadowOf(c.get()).getResultCode(),
                            shadowOf(c.get()).getResultIntent());
                }
                stack.get(stack.size() - 1).restart().resume();
            }
        }
        return any;
    }

    /**
     * Runs one step: tap:X, type:X=text (or type:text), back, menu:X, broadcast:ACTION key=value ..., page:URL,
     * scroll (or scroll:X), wait:ms.
     */
    public void step(String step) throws Exception {
        step = step.trim();
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon).trim();
        String arg = colon < 0 ? "" : step.substring(colon + 1).trim();
        System.out.println("phone: step " + step);
        switch (verb) {
            case "tap":
                tap(arg);
                break;
            case "type":
                int eq = arg.indexOf('=');
                type(eq < 0 ? null : arg.substring(0, eq), eq < 0 ? arg : arg.substring(eq + 1));
                break;
            case "back":
                // Back goes to the front activity even while a dialog shows. On Android the dialog
                // takes the key and is dismissed first.
                requireFront().onBackPressed();
                break;
            case "menu":
                choose(arg);
                break;
            case "broadcast":
                broadcast(arg);
                break;
            case "page":
                page(arg);
                break;
            case "scroll":
                scroll(arg.isEmpty() ? null : arg);
                break;
            case "wait":
                mainLooper.idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    /**
     * Taps the view with this id name, or the view showing this text: its clickable parent, or its list row; when
     * neither is clickable, the first clickable view inside it, else inside its list row.
     */
    public void tap(String what) {
        requireFront();
        View v = find(what);
        if (v == null) {
            throw new IllegalStateException("nothing to tap: " + what);
        }
        View row = null;
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            ViewParent p = c.getParent();
            if (clickable(c)) {
                System.out.println("phone: tap " + describe(c));
                c.performClick();
                return;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(c);
                System.out.println("phone: tap row " + pos + " of " + describe(list));
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (p instanceof RecyclerView) {
                row = c;
            }
        }
        View inside = firstClickable(v);
        if (inside == null && row != null) {
            inside = firstClickable(row);
        }
        if (inside != null) {
            System.out.println("phone: tap " + describe(inside) + " inside " + describe(v));
            inside.performClick();
            return;
        }
        System.out.println("phone: tap " + describe(v) + " (nothing clickable there)");
        v.performClick();
    }

    private static boolean clickable(View v) {
        return v.isClickable() || v.hasOnClickListeners();
    }

    private static View firstClickable(View within) {
        for (View c : views(Collections.singletonList(within))) {
            if (clickable(c) && shown(c)) {
                return c;
            }
        }
        return null;
    }

    private String describe(View v) {
        String id = idName(v);
        return v.getClass().getSimpleName() + (id == null ? "" : " " + id);
    }

    /** Scrolls the list (or scroll view) with this id name, or the first one on screen that can go down, by a screen. */
    public void scroll(String list) {
        requireFront();
        for (View v : views(roots())) {
            if (shown(v) && (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof NestedScrollView) && (list == null ? v.canScrollVertically(1) : list.equals(idName(v)))) {
                System.out.println("phone: scroll " + describe(v));
                if (v instanceof AbsListView) {
                    ((AbsListView) v).scrollListBy(v.getHeight());
                } else {
                    v.scrollBy(0, v.getHeight());
                }
                return;
            }
        }
        throw new IllegalStateException("nothing to scroll: " + list);
    }

    /** Types into the EditText with this id name or hint, or into the first one on screen. */
    public void type(String field, String text) {
        requireFront();
        EditText edit = null;
        for (View v : views(roots())) {
            if (v instanceof EditText && shown(v) && (field == null || field.equals(idName(v))
                    || field.equalsIgnoreCase(String.valueOf(((EditText) v).getHint())))) {
                edit = (EditText) v;
                break;
            }
        }
        if (edit == null) {
            throw new IllegalStateException(field == null ? "no text field on screen" : "no text field " + field);
        }
        edit.requestFocus();
        edit.setText(text);
        edit.setSelection(text.length());
    }

    /** Chooses an options-menu entry, a tab or a navigation entry by its text; else taps the text. */
    public void choose(String title) {
        Activity a = requireFront();
        Menu menu = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem item = byTitle(menu, title);
        if (item != null) {
            System.out.println("phone: options menu " + item.getTitle());
            a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            return;
        }
        for (View v : views(roots())) {
            if (v instanceof TabLayout) {
                TabLayout tabs = (TabLayout) v;
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (tabs.getTabAt(i).getText() != null && title.equalsIgnoreCase(tabs.getTabAt(i).getText().toString())) {
                        System.out.println("phone: tab " + title);
                        tabs.getTabAt(i).select();
                        return;
                    }
                }
            }
            if (v instanceof NavigationView) {
                item = byTitle(((NavigationView) v).getMenu(), title);
                if (item != null) {
                    System.out.println("phone: navigation entry " + item.getTitle());
                    ((NavigationView) v).getMenu().performIdentifierAction(item.getItemId(), 0);
                    return;
                }
            }
        }
        tap(title);
    }

    private static MenuItem byTitle(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle() != null && title.equalsIgnoreCase(item.getTitle().toString())) {
                return item;
            }
            if (item.hasSubMenu() && byTitle(item.getSubMenu(), title) != null) {
                return byTitle(item.getSubMenu(), title);
            }
        }
        return null;
    }

    /**
     * Sends the action to the app's receivers, registered, declared and local, with the string extras that follow it
     * as key=value (a value runs up to the next key=): "ACTION title=Goal message=Arsenal lead redirect=live".
     */
    public void broadcast(String step) {
        String[] parts = step.split("\\s+(?=[^\\s=]+=)");
        Intent intent = new Intent(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            intent.putExtra(parts[i].substring(0, eq), parts[i].substring(eq + 1));
        }
        app.sendBroadcast(new Intent(intent).setPackage(app.getPackageName()));
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
    }

    /**
     * The WebView on screen goes to this URL, as a browser tells it: its WebViewClient may take the URL over, else it
     * sees the page start and finish. The page that the app loaded there, if the client was not told of it yet, first.
     */
    public void page(String url) {
        requireFront();
        for (View v : views(roots())) {
            if (v instanceof WebView && v.isShown()) {
                WebView web = (WebView) v;
                WebViewClient client = shadowOf(web).getWebViewClient();
                String loaded = shadowOf(web).getLastLoadedUrl();
                if (loaded != null && !loaded.equals(pages.get(web))) {
                    load(web, client, loaded);
                }
                System.out.println("phone: page " + url);
                if (!client.shouldOverrideUrlLoading(web, url)) {
                    web.loadUrl(url);
                    load(web, client, url);
                }
                return;
            }
        }
        throw new IllegalStateException("no web page on screen");
    }

    private void load(WebView web, WebViewClient client, String url) {
        pages.put(web, url);
        // Both calls come at once, with a null favicon. A real WebView reports them asynchronously
        // as the page loads.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
    }

    /** The window of the front activity, with a dialog over it if one shows. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.getWindow() != null) {
            roots.add(d.getWindow().getDecorView());
        }
        if (front() != null) {
            roots.add(front().getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String what) {
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        View partial = null;
        for (View v : views(roots())) {
            if (!shown(v)) {
                continue;
            }
            if (id != 0 && v.getId() == id) {
                return v;
            }
            if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString().trim();
                if (text.equalsIgnoreCase(what)) {
                    return v;
                }
                if (partial == null && text.toLowerCase().contains(what.toLowerCase())) {
                    partial = v;
                }
            }
        }
        return partial;
    }

    private static List<View> views(List<View> roots) {
        List<View> out = new ArrayList<>();
        for (View root : roots) {
            walk(root, out);
        }
        return out;
    }

    private static void walk(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), out);
            }
        }
    }

    private static boolean shown(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private String idName(View v) {
        try {
            return v.getId() == View.NO_ID || (v.getId() & 0xff000000) == 0 ? null : app.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible texts of the screen in front, one a line, with the id name of their view. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View v : views(roots())) {
            if (v instanceof TextView && shown(v)) {
                CharSequence t = v instanceof EditText && ((EditText) v).length() == 0
                        ? "(" + ((EditText) v).getHint() + ")" : ((TextView) v).getText();
                if (t != null && t.toString().trim().length() > 0) {
                    String id = idName(v);
                    out.add((id == null ? "" : "[" + id + "] ") + t.toString().trim().replace('\n', ' '));
                }
            }
        }
        return out;
    }

    /** Prints the activity in front and its visible texts, and writes the screen as NN.png. */
    public File show() throws Exception {
        Activity a = front();
        System.out.println("==== screen " + (shots + 1) + ": " + (a == null ? "(no activity)" : a.getClass().getName()));
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  toast: " + toast);
            lastToast = toast;
        }
        if (a == null) {
            return null;
        }
        for (String t : texts()) {
            System.out.println("  " + t);
        }
        return shoot();
    }

    /** Draws the front window (and a dialog over it) into target/screens/NN.png. */
    public File shoot() throws Exception {
        View decor = front().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<View> roots = roots();
        if (roots.size() > 1) {
            View d = roots.get(0);
            // The dim is fixed and the dialog centred. On a phone the dim amount and the position
            // come from the dialog's window attributes.
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - d.getWidth()) / 2f, (decor.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        screens.mkdirs();
        File f = new File(screens, String.format("%02d.png", ++shots));
        try (OutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + f.getPath());
        return f;
    }

    /** Splits the -Dsteps list at ';'. */
    public static List<String> steps(String list) {
        List<String> out = new ArrayList<>();
        for (String s : (list == null ? "" : list).split(";")) {
            if (s.trim().length() > 0) {
                out.add(s.trim());
            }
        }
        return out;
    }
}
