package com.obmemex.mobile.sip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obmemex.mobile.sip02.databinding.EnhancedPrepaidRegistrationBinding;

/**
 * The login screen, the app's launcher.
 */
public class EnhancedPrepaidRegistrationActivity extends AppCompatActivity {

    private EnhancedPrepaidRegistrationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnhancedPrepaidRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
