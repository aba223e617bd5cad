package com.gallavik.yn.app.base;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * A BaseActivity whose content reaches up under a translucent status bar.
 */
public abstract class NoStatusBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
    }
}
