/*
 * Exercises the login screen under Robolectric against a local account server that runs for the
 * whole class. Each test opens a fresh LoginActivity, types into the two fields and clicks. It
 * then either idles the main looper once or polls with waitFor until a toast or a started activity
 * shows up, because sign-in replies arrive off the main thread. Outcomes are read from toasts,
 * focus, the progress button's value, the next started intent and the pixel colour of the drawn
 * button.
 */
package com.zalriro.smashbaseball.ui.fragment.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.sun.net.httpserver.HttpServer;
import com.zalriro.smashbaseball.MainActivity;
import com.zalriro.smashbaseball.R;
import com.zalriro.smashbaseball.ui.activity.login.DataWebActivity;
import com.zalriro.smashbaseball.ui.activity.login.LoginActivity;
import com.zalriro.smashbaseball.ui.fragment.forgetpassword.ForgetPasswordFragment;
import com.zalriro.smashbaseball.ui.fragment.register.RegisterFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import accountserver.AccountServer;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFragmentTest {
    private static HttpServer server;
    private LoginActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class and stopped in stopServer, so every test shares one listener.
        server = AccountServer.start(AccountServer.PORT, AccountServer.ACCOUNTS);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void openLauncher() {
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void type(String email, String password) {
        ((EditText) view(R.id.et_login)).setText(email);
        ((EditText) view(R.id.et_psw)).setText(password);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs whatever the click posted to the main thread before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times at 25 ms, about 5 s, idling the main looper each round so
        // replies posted back from the network thread are delivered. A timeout returns quietly,
        // and the next assertion fails instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private String nextScreen() {
        // peek leaves the intent in place, so waitFor can call this repeatedly.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The colour in the middle of the login button as drawn. */
    private int buttonColour() {
        View button = view(R.id.btn_normal_login);
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // Samples row 4 at the horizontal centre of a fresh bitmap of the button.
        return bitmap.getPixel(button.getWidth() / 2, 4);
    }

    private static final int RED = 0xFFE53935;
    private static final int GRAY = 0xFF808080;

    @Test
    public void loginButtonTurnsRedOnlyWhenTheRulesPass() {
        // The button starts disabled and gray, and each edit below re-evaluates it, turning it red
        // exactly when it is enabled.
        View button = view(R.id.btn_normal_login);
        assertFalse(button.isEnabled());
        assertEquals(GRAY, buttonColour());
        type("swing@example.com", "ab");
        assertFalse(button.isEnabled());
        assertEquals(GRAY, buttonColour());
        ((EditText) view(R.id.et_psw)).setText("abc");
        assertTrue(button.isEnabled());
        assertEquals(RED, buttonColour());
        ((EditText) view(R.id.et_login)).setText("a@b.c");
        assertFalse(button.isEnabled());
        ((EditText) view(R.id.et_login)).setText("abcdef");
        assertTrue(button.isEnabled());
        ((EditText) view(R.id.et_psw)).setText("abcd");
        assertFalse(button.isEnabled());
        assertEquals(GRAY, buttonColour());
    }

    @Test
    public void emailSignInOpensMainActivity() throws Exception {
        type("swing@example.com", "homerun");
        click(R.id.btn_normal_login);
        // Progress 50 is read straight after the click, while the request is still out.
        assertEquals(50, ((CircularProgressButton) view(R.id.btn_normal_login)).getProgress());
        waitFor(() -> nextScreen() != null);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSignInsShowWhyAndSendNothingWithoutNetwork() throws Exception {
        CircularProgressButton button = (CircularProgressButton) view(R.id.btn_normal_login);
        type("swing@example.com", "wrong1");
        click(R.id.btn_normal_login);
        // A wrong password comes back as a toast. It resets progress to 0 and leaves the button
        // red and enabled.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertEquals(0, button.getProgress());
        assertEquals(RED, buttonColour());
        assertNull(nextScreen());

        type("abcdef", "homerun");
        click(R.id.btn_normal_login);
        // A malformed email, and then an empty password, moves focus to the field at fault.
        assertTrue(view(R.id.et_login).isFocused());
        type("swing@example.com", "");
        click(R.id.btn_normal_login);
        assertTrue(view(R.id.et_psw).isFocused());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the failure toast appears at once. The 300 ms sleep and idle
        // then confirm that no late reply opens a screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type("swing@example.com", "homerun");
        click(R.id.btn_normal_login);
        assertEquals(activity.getString(R.string.request_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, button.getProgress());
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(nextScreen());
    }

    @Test
    public void registerAndForgotPasswordLinksAddTheirScreens() {
        Class<?>[] screens = {RegisterFragment.class, ForgetPasswordFragment.class};
        int[] links = {R.id.tv_quick_registre, R.id.tv_forget_password};
        for (int i = 0; i < links.length; i++) {
            // Each link adds its fragment into fl_login_catainers, and popping the back stack must
            // show the login form again.
            click(links[i]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_login_catainers);
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            activity.getSupportFragmentManager().popBackStackImmediate();
            assertTrue(view(R.id.btn_normal_login).isShown());
        }
    }

    @Test
    public void weChatUserSignsInAndAFailedFacebookAuthorizationIsShown() throws Exception {
        click(R.id.iv_facebook_login);
        // With no account signed in through ShareSDK, iv_facebook_login only shows the
        // authorization failure toast.
        assertEquals(activity.getString(R.string.authorize_fail), ShadowToast.getTextOfLatestToast());

        ShareSDK.signIn(Facebook.NAME, "fb-id-3001", "fb-token-0000");
        click(R.id.iv_facebook_login);
        // The earlier toast makes getTextOfLatestToast non-null, so this wait can call startsWith.
        // The server turns this Facebook.NAME account away.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Wrong"));
        assertNull(nextScreen());

        // A signed-in Wechat.NAME account is accepted and leads to MainActivity.
        ShareSDK.signIn(Wechat.NAME, "wx-openid-2001", "wx-token-2001");
        click(R.id.iv_wechat_login);
        waitFor(() -> nextScreen() != null);
        assertEquals(MainActivity.class.getName(), nextScreen());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        click(R.id.tv_server_content);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(DataWebActivity.class.getName(), web.getComponent().getClassName());
        // The started intent is built into the page so the test can check its title and the URL it
        // loads.
        DataWebActivity page = Robolectric.buildActivity(DataWebActivity.class, web).setup().get();
        assertEquals("Terms of Service", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://www.vendor.example/appcontent/responsibility?type=7",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }
}
