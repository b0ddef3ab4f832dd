package com.zalriro.smashbaseball.ui.fragment.forgetpassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.smashbaseball.R;

/**
 * The forgot-password screen, which lies beyond this part of the app: it shows its title.
 */
public class ForgetPasswordFragment extends Fragment {

    public static ForgetPasswordFragment getInstence() {
        return new ForgetPasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password, container, false);
    }
}
