package com.melmetra.view;

import android.app.Activity;
import android.os.Bundle;

import com.melmetra.R;

/** The launcher: the loan-in-process panel above the certification list. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
