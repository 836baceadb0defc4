/*
 * Walks the app by touch from the splash screen to the main tabs. Robolectric lays each screen out
 * at the phone's pixel size and the test records every control that has no room, sits off the
 * screen, or misses a tap on its middle. walk drives the tour: look measures a window and checks
 * where each control lies, and reach and touch send a tap and use reachedBy to learn whether it
 * arrived. open starts each new screen, signing in again once signedIn is set. Faults and the set
 * of screens already opened are shared across the recursive walk, and the assert at the end
 * reports every fault at once.
 */
package com.daldevan.anxindainew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BeforeLoginActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.LenderServer;
import standin.LoggedIn;
import standin.Wait;

/**
 * The walk a new user takes on a phone of 360 by 740 dp, by touch from the start: the splash, the guide, sign-in, then
 * from the main tabs every control, list row and the screen, dialog or popup it opens, up to three touches. Each
 * control that shows (a view with a click listener, a check box or radio button, a text field, a list's first row)
 * must get room, lie on the screen once its scroller brings it in, and get the touch that lands on its middle. Prints
 * each control's place and size; with SCREENS_PNG=DIR it draws each screen to DIR.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    /**
     * Pixel size of the 360 by 740 dp phone at xhdpi, where one dp is two pixels: 360 × 2 = 720
     * and 740 × 2 = 1480.
     */
    static final int W = 720;
    static final int H = 1480;
    /**
     * Depth limit. A control needing fewer touches than this has its revealed controls queued and
     * the screen it opens walked; at the limit, an opened screen is only laid out and tapped.
     */
    static final int TOUCHES = 3;

    /**
     * Faults are collected rather than thrown, so one run lists them all in the final assert.
     */
    final List<String> faults = new ArrayList<>();
    /**
     * Simple class names of screens already opened; each one is opened at most once in the whole
     * walk, which also stops the walk from going round in circles.
     */
    final Set<String> seen = new HashSet<>();
    /**
     * False through splash, guide and login; once true, open signs in again before each screen.
     */
    boolean signedIn;

    @BeforeClass
    public static void server() {
        // Started once before the test, because the login tap waits below for the server's answer.
        LenderServer.start();
    }

    @Test
    public void everyControlWithinThreeTouchesOfTheStartHasRoomOnThePhoneAndATouchReachesIt() {
        // setup() takes the activity through create, start and resume so its views exist.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        look(splash.getWindow().getDecorView(), "SplashActivity");
        Activity guide = open(StartAppTest.afterFade(splash));
        look(guide.getWindow().getDecorView(), "FirstViewPagerActivity");
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
        StartAppTest.swipeLeft(guide.findViewById(R.id.viewpager));
        Activity before = open(shadowOf(guide).getNextStartedActivity());
        look(before.getWindow().getDecorView(), "BeforeLoginActivity");
        touch(before, before.findViewById(R.id.button_login));
        Activity login = open(shadowOf(before).getNextStartedActivity());
        look(login.getWindow().getDecorView(), "LoginActivityNew");
        ((EditText) login.findViewById(R.id.editName)).setText("demo");
        ((EditText) login.findViewById(R.id.editPwd)).setText("demo1234");
        touch(login, login.findViewById(R.id.btnLogin));
        // Blocks until the login tap has started some activity.
        Wait.until("the login answer", () -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity(); // the gesture offer, which the back key declines
        signedIn = true;
        // The main screen is level 0, so its own controls need one touch.
        walk(open(shadowOf(login).getNextStartedActivity()), 0);
        assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** Looks at a screen, then touches each of its controls and walks what each touch opens. */
    void walk(Activity a, int touches) {
        String name = a.getClass().getSimpleName();
        seen.add(name);
        View root = a.getWindow().getDecorView();
        look(root, name);
        // queue and levels are parallel lists; levels holds how many touches from the main screen
        // each queued control needs.
        List<View> queue = controls(root);
        List<Integer> levels = new ArrayList<>();
        queue.forEach(v -> levels.add(touches + 1));
        Set<View> done = new HashSet<>();
        // The queue grows inside the loop, so its size is read again on every pass.
        for (int i = 0; i < queue.size(); i++) {
            View v = queue.get(i);
            // done compares views by identity, so a control that is queued again by a later reveal
            // is touched only once.
            if (!showing(v) || !v.isEnabled() || !done.add(v)) {
                continue;
            }
            // The latest dialog and popup are captured before the tap so that one opened by this
            // tap can be told apart by reference.
            Dialog dialog = ShadowDialog.getLatestDialog();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            String what = name + " " + label(v);
            // Controls showing before the tap. The list comparison below is element by element, so
            // any control shown or hidden by the tap counts as a change.
            List<View> before = shown(root);
            reach(a, v, name);
            if (!shown(root).equals(before)) {
                pass(600); // a new tab or part asks for its data
            }
            // Controls the tap brought into view, such as a new tab's page.
            List<View> revealed = shown(root);
            revealed.removeAll(before);
            if (!revealed.isEmpty() && levels.get(i) < TOUCHES) {
                look(root, what.replace(' ', '-'));
                // Inserted just after the tapped control so they are explored next, depth first.
                // Example: the control at i = 4, level 1, reveals three views, so positions 5 to 7
                // get level 2; every inserted level is equal, so inserting each at i + 1 keeps the
                // lists aligned.
                queue.addAll(i + 1, revealed);
                for (int r = 0; r < revealed.size(); r++) {
                    levels.add(i + 1, levels.get(i) + 1);
                }
            }
            PopupWindow shownPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Only a popup that is new and still open is drawn; it is then dismissed so it cannot
            // cover the next control's tap.
            if (shownPopup != null && shownPopup != popup && shownPopup.isShowing()) {
                look(shownPopup.getContentView().getRootView(), what.replace(' ', '-') + "-popup");
                shownPopup.dismiss();
            }
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown != dialog && shown.isShowing()) {
                look(shown.getWindow().getDecorView(), what.replace(' ', '-') + "-dialog");
                shown.dismiss();
            }
            // The screen this tap asked to start, if any.
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Strips the package, so "a.b.MainActivity" becomes "MainActivity".
                String nextName = next.getComponent().getClassName().replaceAll(".*\\.", "");
                // add returns false for a screen already opened, which is then skipped.
                if (seen.add(nextName)) {
                    Activity opened = open(next);
                    // Below the limit, the new screen is walked with this control's level. At the
                    // limit its controls are still laid out and tapped, but what they open is not
                    // followed.
                    if (opened != null && levels.get(i) < TOUCHES) {
                        walk(opened, levels.get(i));
                    } else if (opened != null) {
                        look(opened.getWindow().getDecorView(), nextName);
                        controls(opened.getWindow().getDecorView()).stream().filter(c -> showing(c) && c.isEnabled())
                                .forEach(c -> reach(opened, c, nextName));
                    }
                }
            }
            // Takes one more started intent off the queue so that it is not credited to the next
            // control's tap.
            shadowOf(a).getNextStartedActivity();
        }
    }

    /** Starts a screen as the host does, once signed in still as the user who signed in; null when it cannot start. */
    Activity open(Intent i) {
        try {
            if (signedIn) {
                // Signs in again before each screen is built once login has passed.
                LoggedIn.as(RuntimeEnvironment.getApplication(), "demo", "demo1234");
            }
            // The intent is passed on so the screen gets its extras.
            Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                    .setup().get();
            // Gives the new screen time for its first data to arrive.
            pass(600);
            return a;
        } catch (Throwable e) {
            System.out.println("-- " + i.getComponent().getShortClassName() + " does not start here: " + e);
            return null;
        }
    }

    /** Lays the window out on the phone, prints where each control lies and notes those with no room or off the screen. */
    void look(View root, String name) {
        // A root with no layout parameters is measured as filling the screen.
        ViewGroup.LayoutParams window = root.getLayoutParams();
        root.measure(spec(window == null ? ViewGroup.LayoutParams.MATCH_PARENT : window.width, W),
                spec(window == null ? ViewGroup.LayoutParams.MATCH_PARENT : window.height, H));
        // Laid out at the origin, so positions in the window are positions on the screen.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        StringBuilder out = new StringBuilder("== " + name + "\n");
        for (View v : controls(root)) {
            if (!showing(v)) {
                continue;
            }
            int[] at = bringIn(v);
            out.append(String.format("   %-28s %4d,%4d %4dx%d%n", label(v), at[0], at[1], v.getWidth(), v.getHeight()));
            // Any zero side counts as no room, even if the other side is large.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name + " " + label(v) + ": 0 px (" + v.getWidth() + "x" + v.getHeight() + ")");
            } else if (at[0] + v.getWidth() / 2 < 0 || at[0] + v.getWidth() / 2 > W || at[1] + v.getHeight() / 2 < 0
                    || at[1] + v.getHeight() / 2 > H) {
                // Judged by the control's middle. Example: at y = 1400 with height 200, the middle
                // is 1500 > 1480, so it is off the screen.
                faults.add(name + " " + label(v) + ": off the screen at " + at[0] + "," + at[1]);
            }
        }
        System.out.print(out);
        String dir = System.getenv("SCREENS_PNG");
        // Drawn only when SCREENS_PNG names a directory and the root has a size.
        if (dir != null && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            // Characters other than word characters, hyphens and Han characters become
            // underscores, so names with spaces or quotes give usable file names.
            try (FileOutputStream f = new FileOutputStream(dir + "/" + name.replaceAll("[^\\w\\-\\p{IsHan}]", "_") + ".png")) {
                // PNG is lossless, and Android ignores the quality value for it.
                b.compress(Bitmap.CompressFormat.PNG, 60, f);
            } catch (java.io.IOException e) {
                // A file that cannot be written fails the test.
                throw new AssertionError(e);
            }
        }
    }

    /** How a window of this size in its layout parameters is measured on the phone. */
    static int spec(int size, int screen) {
        // MATCH_PARENT gives exactly the screen size, and a positive size is exact but capped (800
        // on 720 gives 720). WRAP_CONTENT or zero may use up to the screen.
        return size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                : size > 0 ? View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    /** Lets the control's scrollers bring it onto the screen; where it lies in its window then. */
    static int[] bringIn(View v) {
        // The rectangle is in the view's own coordinates, and true asks the scrollers to move at
        // once, with no animation.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at;
    }

    /** Touches a control of a screen and notes it when the touch does not reach it. */
    void reach(Activity a, View v, String screen) {
        // A failed tap is a fault, and the walk still goes on.
        if (!touch(a, v)) {
            faults.add(screen + " " + label(v) + ": a touch on its middle does not reach it");
        }
    }

    /** Touches the middle of a control as a finger does, after its scroller brings it in; true when the control got it. */
    static boolean touch(Activity a, View v) {
        // Scrolled in before the listener is wrapped, so the scroll itself is not taken as the
        // tap.
        int[] at = bringIn(v);
        BooleanSupplier reached = reachedBy(v);
        long t = SystemClock.uptimeMillis();
        // The middle is in float pixels, taken from the position after scrolling.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        try {
            // Sent through the activity, so the window's own hit testing picks the receiver; a
            // view lying over the control takes the tap instead.
            a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a list picks its row once it has shown it pressed
        } catch (RuntimeException e) {
            System.out.println("-- " + a.getClass().getSimpleName() + " " + label(v) + " fails after the touch: " + e);
        }
        // Evaluating the supplier also restores the control's old accessibility delegate.
        return reached.getAsBoolean();
    }

    /** Tells when a tap reaches the control: its click listener runs, or it tells that it was clicked (a list's row,
     *  or a view whose adapter has bound another listener by then), or a text field takes the focus. */
    static BooleanSupplier reachedBy(View v) {
        // A one-element array lets the listener and delegate below set the flag.
        boolean[] hit = {false};
        if (v.hasOnClickListeners()) {
            // Reads the current click listener from View's private fields and wraps it, so the
            // app's handler still runs after the flag is set.
            View.OnClickListener l = ReflectionHelpers.getField(ReflectionHelpers.getField(v, "mListenerInfo"), "mOnClickListener");
            v.setOnClickListener(x -> {
                hit[0] = true;
                l.onClick(x);
            });
        }
        // Kept so the supplier can put it back after the tap.
        View.AccessibilityDelegate before = v.getAccessibilityDelegate();
        v.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                // ORed in, so later events of other types cannot clear a hit.
                hit[0] |= type == AccessibilityEvent.TYPE_VIEW_CLICKED;
                super.sendAccessibilityEvent(host, type);
            }
        });
        // A field that already had focus cannot count as reached by gaining it.
        boolean focused = v.isFocused();
        return () -> {
            v.setAccessibilityDelegate(before);
            return hit[0] || !focused && v.isFocused();
        };
    }

    /** The controls a user can touch: views with a click listener, check boxes and radio buttons, text fields, and the
     *  first row of each list that picks its rows. */
    static List<View> controls(View root) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View v, List<View> found) {
        // An invisible or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.hasOnClickListeners() || v instanceof CompoundButton || v instanceof EditText) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Inside an adapter view only the first row is descended; other rows are skipped,
                // while headers and footers are still searched.
                if (!(v instanceof AdapterView) || !row((AdapterView<?>) v, i) || i == firstRow((AdapterView<?>) v)) {
                    collect(g.getChildAt(i), found);
                }
            }
            // The first row counts as a control when the list picks rows and has a row child.
            if (v instanceof AdapterView && ((AdapterView<?>) v).getOnItemClickListener() != null
                    && firstRow((AdapterView<?>) v) < g.getChildCount()) {
                found.add(g.getChildAt(firstRow((AdapterView<?>) v)));
            }
        }
    }

    /** Whether a list's child is one of its rows rather than a header or footer. */
    static boolean row(AdapterView<?> list, int child) {
        // Example: a ListView with one header, one footer and a count of 10 treats positions 1 to
        // 8 as rows. Other adapter views treat every child as a row.
        int position = list.getFirstVisiblePosition() + child;
        return !(list instanceof ListView) || position >= ((ListView) list).getHeaderViewsCount()
                && position < list.getCount() - ((ListView) list).getFooterViewsCount();
    }

    /**
     * Index of the first child that is a row, or the child count when there is none; callers check
     * for that.
     */
    static int firstRow(AdapterView<?> list) {
        int child = 0;
        while (child < list.getChildCount() && !row(list, child)) {
            child++;
        }
        return child;
    }

    /** The controls that show now. */
    static List<View> shown(View root) {
        // Controls whose views and parents are all visible, minus those on pager pages out of
        // sight.
        List<View> found = controls(root);
        found.removeIf(v -> !showing(v));
        return found;
    }

    /** A view that shows: it and its parents are visible, and it is not on a pager's page out of sight. */
    static boolean showing(View v) {
        // isShown also needs every ancestor to be visible and the view to be attached.
        return v.isShown() && !hiddenPage(v);
    }

    /** A view on a pager's page that is not the one showing. */
    static boolean hiddenPage(View v) {
        // Walks up the parents. A page whose left edge differs from the pager's scroll is out of
        // sight; for example, with the pager at scrollX 720, the page at left 0 is hidden.
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            if (c.getParent() instanceof ViewPager && c.getLeft() != ((ViewPager) c.getParent()).getScrollX()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The id's entry name, or else the class name, followed by any text in quotes with its line
     * breaks flattened.
     */
    static String label(View v) {
        String id = v.getClass().getSimpleName();
        try {
            // Ids of zero or less, such as NO_ID, keep the class name.
            id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : id;
        } catch (RuntimeException e) {
            // an id the code gives by number
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        return text.length() > 0 ? id + " '" + text.toString().replace('\n', ' ') + "'" : id;
    }

    /** Lets this much time pass, on the app's clock too, so that answers and delayed posts arrive. */
    static void pass(long ms) {
        // The target is wall-clock time. Each check lets the main looper run 100 ms of app time,
        // so delayed posts fire while background answers get real time to arrive.
        long end = System.currentTimeMillis() + ms;
        Wait.until("a moment", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return System.currentTimeMillis() > end;
        });
    }
}
