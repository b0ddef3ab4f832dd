package com.zalriro.smashbaseball.ui.fragment.register;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalriro.smashbaseball.R;

/**
 * The register screen, which lies beyond this part of the app: it shows its title.
 */
public class RegisterFragment extends Fragment {

    public static RegisterFragment getInstence() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }
}
