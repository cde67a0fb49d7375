/*
 * Tests the change password and change e-mail screens reached from the login settings list, each
 * test after signing in to the stub server. openRow builds the settings activity, clicks the row
 * whose text holds the given label, and builds whatever activity that click started. Success tests
 * fill fields with type(), press the action button, wait for the screen to finish, then sign in on
 * the server with the new details. Other tests check the blank-field error, the form's child order
 * and input types, the spacing between label and text after layout, and that a drag scrolls the
 * form on a short screen.
 */
package com.torvilor.commonaccount.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.Room;
import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.commonaccount.Activity.sso.TestAndroidKeyStore;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.cloud.CloudServer;

/** Issue 43 items 1-2: the login settings' change password and change e-mail finish, and the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginSettingsActivityTest {

    /**
     * Shared by every test in the class; started once before them and stopped after them.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void changingThePasswordFinishesAndTheNewPasswordSignsIn() {
        CloudSession session = CloudSession.signIn(server);
        ReflectionHelpers.callStaticMethod(TestAndroidKeyStore.class, "install"); // the phone's key store, where the new password is kept for the fingerprint
        Activity screen = openRow(R.string.cam_title_activity_change_password);
        type(screen, R.id.old_password, "secret");
        type(screen, R.id.new_password, "Better#22");
        type(screen, R.id.confirm_new_password, "Better#22");
        screen.findViewById(R.id.action_change_password).performClick();
        // The screen finishing is taken as the change having gone through.
        session.waitUntil("the screen closes", screen::isFinishing);
        // The stub's signIn returns null for a refused password, as the sign-in tests show, so a
        // non-null result means the new password is accepted.
        assertNotNull(server.signIn(session.email, "Better#22")); // on the sign-in page the app opens next
    }

    @Test
    public void changingTheEmailFinishesAndTheNewEmailSignsIn() {
        CloudSession session = CloudSession.signIn(server);
        // The flag is set before openRow. If no settings row held the label, openRow's search
        // would run past the end of the row array and throw.
        CommonAccountManager.getInstance().setChangeEmailEnabled(true);
        Activity screen = openRow(R.string.cam_title_activity_change_email);
        type(screen, R.id.new_email, "new." + session.email);
        type(screen, R.id.current_password, "secret");
        screen.findViewById(R.id.action_change_email).performClick();
        session.waitUntil("the screen closes", screen::isFinishing);
        // The unchanged password must now work with the new address.
        assertNotNull(server.signIn("new." + session.email, "secret"));
    }

    @Test
    public void changingWithABlankPasswordAsksForOne() {
        CloudSession.signIn(server);
        Activity screen = openRow(R.string.cam_title_activity_change_password);
        // Pressed with every field empty, so the first error appears under the old password.
        screen.findViewById(R.id.action_change_password).performClick();
        // getError returns a CharSequence that may be null. String.valueOf turns null into "null",
        // so the assertion fails with a readable message instead of throwing.
        assertEquals("Enter a password.", String.valueOf(((TextInputLayout) screen.findViewById(R.id.old_password_layout)).getError()));
    }

    /** Issue 51 item 5: each password field sits in the layout that shows its error, hides what is typed, in form order. */
    @Test
    public void aBlankPasswordsErrorSitsUnderItsOwnHiddenField() {
        CloudSession.signIn(server);
        Activity screen = openRow(R.string.cam_title_activity_change_password);
        screen.findViewById(R.id.action_change_password).performClick();
        TextInputLayout old = screen.findViewById(R.id.old_password_layout);
        assertEquals("Enter a password.", String.valueOf(old.getError()));
        // The ordered views must be direct children of the old password layout's parent.
        // indexOfChild returns -1 for any view that isn't.
        ViewGroup form = (ViewGroup) old.getParent();
        // Each id's expected child index is its position in this array: old password 0, new 1,
        // confirm 2, banner 3, button 4.
        int[] order = {R.id.old_password_layout, R.id.new_password_layout, R.id.confirm_new_password_layout, R.id.error_banner, R.id.action_change_password};
        for (int i = 0; i < order.length; i++) assertEquals(i, form.indexOfChild(screen.findViewById(order[i])));
        // Each pair holds a layout id and its field id. The layout's own EditText must be the very
        // view found by the field id.
        int[][] fields = {{R.id.old_password_layout, R.id.old_password}, {R.id.new_password_layout, R.id.new_password}, {R.id.confirm_new_password_layout, R.id.confirm_new_password}};
        for (int[] field : fields) {
            EditText text = ((TextInputLayout) screen.findViewById(field[0])).getEditText();
            assertEquals(text, screen.findViewById(field[1]));
            // TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128) gives 129, a
            // text field whose characters are masked.
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, text.getInputType());
        }
        // The change e-mail row has to be enabled before openRow builds a fresh settings screen to
        // find it.
        CommonAccountManager.getInstance().setChangeEmailEnabled(true);
        screen = openRow(R.string.cam_title_activity_change_email);
        EditText current = ((TextInputLayout) screen.findViewById(R.id.current_password_layout)).getEditText();
        assertEquals(current, screen.findViewById(R.id.current_password));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, current.getInputType());
    }

    /** Issue 55 item 3: on change password and change e-mail, what is typed in a field starts below the field's label. */
    @Test
    public void typedTextStartsBelowItsFieldsLabel() {
        CloudSession.signIn(server);
        CommonAccountManager.getInstance().setChangeEmailEnabled(true);
        // Each inner array starts with the row label for openRow, followed by that form's layout
        // ids. This is why the inner loop starts at index 1.
        int[][] forms = {{R.string.cam_title_activity_change_password, R.id.old_password_layout, R.id.new_password_layout, R.id.confirm_new_password_layout},
                {R.string.cam_title_activity_change_email, R.id.current_password_layout, R.id.new_email_layout}};
        for (int[] form : forms) {
            Activity screen = openRow(form[0]);
            for (int i = 1; i < form.length; i++) {
                TextInputLayout field = screen.findViewById(form[i]);
                // Typing makes the hint collapse into the label above the text, which is the state
                // being measured.
                field.getEditText().setText("Typed#22");
                Room.laidOut();
                // The label's bottom is its collapsed top padding plus the collapsed hint height,
                // read through a non-public method by reflection. For example, 8 + 12 = 20 means
                // the text must start at 20 or lower.
                float labelBottom = field.getBoxCollapsedPaddingTop() + (float) ReflectionHelpers.callInstanceMethod(field, "getHintCollapsedTextHeight");
                // getTotalPaddingTop is the offset from the field's top to where its text begins.
                int textTop = field.getEditText().getTotalPaddingTop();
                assertTrue(field.getHint() + ": text at " + textTop + ", label to " + labelBottom, textTop >= labelBottom);
            }
        }
    }

    /** On a short screen the change password form scrolls when dragged, so its button can be reached. */
    @Test
    public void dragsScrollTheChangePasswordForm() {
        CloudSession.signIn(server);
        // A 260dp-tall screen makes the form longer than the window. It is set before openRow so
        // the activity is built with it.
        RuntimeEnvironment.setQualifiers("w360dp-h260dp");
        Activity screen = openRow(R.string.cam_title_activity_change_password);
        ScrollView form = screen.findViewById(R.id.mLayoutChangePassword);
        Room.laidOut();
        long t = SystemClock.uptimeMillis();
        // The finger moves up from y 180 to 20 in 40 px steps, dragging 160 px in all, which
        // scrolls the content toward its bottom.
        int[] ys = {180, 140, 100, 60, 20};
        form.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        // The moves are stamped 20 ms apart (t+20 to t+80), and the lift follows at t+100.
        for (int i = 1; i < ys.length; i++) form.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        form.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        Room.laidOut();
        assertTrue("scrolled to " + form.getScrollY(), form.getScrollY() > 0);
    }

    /** Taps the login settings row with that label and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    private static Activity openRow(int label) {
        // A new settings activity is built on every call, so each screen opens from a fresh list.
        Activity settings = Robolectric.buildActivity(LoginSettingsActivity.class).setup().get();
        ConnectivityManager cm = settings.getSystemService(ConnectivityManager.class);
        ReflectionHelpers.setField(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), "mTypeName", "MOBILE"); // as a phone names it
        ListView menu = settings.findViewById(R.id.loginSettingsMenu);
        // Each split element is one row's text, so its index equals the position handed to
        // performItemClick.
        String[] rows = CloudSession.rowsOf(menu).split("\n");
        int row = 0;
        while (!rows[row].contains(settings.getString(label))) row++;
        menu.performItemClick(null, row, row);
        // The click's intent names the screen to open. That class is loaded by name, so any screen
        // the row starts can be built.
        Intent next = shadowOf(settings).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped so that openRow needs no throws clause and a
            // missing class still fails the test.
            throw new AssertionError(e);
        }
    }

    /**
     * The view is cast to EditText, so the id must name an EditText; the text is set directly,
     * without key events.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
