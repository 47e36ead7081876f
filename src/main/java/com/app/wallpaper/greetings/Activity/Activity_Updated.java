package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wallpaper.greetings.R;
import com.google.android.material.datepicker.l_2;

public class Activity_Updated extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        // Back closes this screen and sends the whole task to the background instead of returning
        // to the previous activity.
        finish();
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_changed);

        Button decline_button = findViewById(R.id.decline_button);
        decline_button.setOnClickListener(new l_2(this, 4));
    }
}
