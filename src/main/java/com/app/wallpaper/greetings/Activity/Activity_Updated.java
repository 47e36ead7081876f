/*
 * Screen shown for a version change that has one decline button, handled by ScreenClickListener
 * with action 4. Back finishes the screen and sends the task to the background instead of
 * returning to an earlier screen.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wallpaper.greetings.R;

import listener.ScreenClickListener;

public class Activity_Updated extends AppCompatActivity {

    @Override
    public final void onBackPressed() {
        // Finishing before moving the task back keeps this screen from being shown again when the
        // task returns.
        finish();
        moveTaskToBack(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_changed);

        Button decline_button = findViewById(R.id.decline_button);
        decline_button.setOnClickListener(new ScreenClickListener(this, 4));
    }
}
