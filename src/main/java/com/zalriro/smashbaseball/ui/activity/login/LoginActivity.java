package com.zalriro.smashbaseball.ui.activity.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalriro.smashbaseball.R;
import com.zalriro.smashbaseball.ui.fragment.login.LoginFragment;

/**
 * The launcher: holds the login screen, and the register and forgot-password screens that it adds.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_login_catainers, LoginFragment.getInstence()).commit();
        }
    }
}
