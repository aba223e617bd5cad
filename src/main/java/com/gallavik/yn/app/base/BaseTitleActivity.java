/*
 * Base for screens with a title bar. initTopbar looks up the bar and the content root in the given
 * activity and sets the title, and a left click closes the screen.
 */
package com.gallavik.yn.app.base;

import android.app.Activity;
import android.view.View;

import com.gallavik.yn.app.R;
import com.gallavik.yn.app.widget.ZTitleBar;

public abstract class BaseTitleActivity extends BaseActivity {

    protected ZTitleBar zTitleBar;

    protected View contentview;

    public void onLeftClick(View view) {
        finish();
    }

    public void onRightClick(View view) {
    }

    protected void initTopbar(Activity activity, String title) {
        zTitleBar = (ZTitleBar) activity.findViewById(R.id.ztitlebar);
        zTitleBar.setTitle(title);
        contentview = activity.findViewById(android.R.id.content);
    }

}
