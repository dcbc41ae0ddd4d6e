/*
 * Gives subclasses a custom action bar and ties a TurnOnIconHandler to the activity lifecycle. The
 * handler's receiver is configured on in onCreate and off in onDestroy, and its icon is refreshed
 * on every resume. The handler calls back through its state manager to ask whether this activity
 * is on top and for its class name. setActionBar builds the bar's view and hands its profile
 * image, mask and switch to the same handler.
 */
package com.obmemex.mobile.sip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.obmemex.mobile.sip02.R;
import com.obmemex.mobile.util.TurnOnIconHandler;

public class BaseActionBarActivity extends BaseActivity {

    protected ActionBar actionBar;
    protected TextView title;
    /**
     * Built by the field initializer, so it exists before onCreate runs.
     */
    protected final TurnOnIconHandler turnOnIconHandler = new TurnOnIconHandler(new TurnOnIconHandler.IStateManager() {
        @Override
        public boolean isOnTop() {
            return BaseActionBarActivity.this.isOnTop();
        }

        @Override
        public String getClassName() {
            return BaseActionBarActivity.this.getCName();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.turnOnIconHandler.configReceiver(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.turnOnIconHandler.refreshKKIcon();
    }

    @Override
    protected void onDestroy() {
        // Turned off before super.onDestroy, undoing the onCreate call.
        this.turnOnIconHandler.configReceiver(false, false);
        super.onDestroy();
    }

    public void setActionBar(String text, boolean isSettings, boolean isBack) {
        // Without a support action bar the method does nothing, and title stays null.
        this.actionBar = getSupportActionBar();
        if (actionBar != null) {
            LayoutInflater inflater = (LayoutInflater) getSupportActionBar().getThemedContext()
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.actionbar_dialer_custom_layout_new, null);
            this.title = customView.findViewById(R.id.actionBar_title);
            this.title.setText(text);
            CheckBox dialpad_onoff_btn = customView
                    .findViewById(R.id.dialpadBannerOnOffButton);
            ImageView profileImg = customView.findViewById(R.id.profileImg);
            View mask = customView.findViewById(R.id.mask_view);
            if (isBack) {
                View back = customView.findViewById(R.id.iv_back);
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(v -> onBackPressed());
            }
            // The mask goes to the handler only when there is no back button; with isBack true it
            // receives null.
            this.turnOnIconHandler.initView(profileImg, !isBack ? mask : null, dialpad_onoff_btn);
            // GONE rather than INVISIBLE, so the hidden settings area takes no space.
            customView.findViewById(R.id.setting_layout).setVisibility(isSettings ? View.VISIBLE : View.GONE);

            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The mask argument limits the change to the custom-view flag, leaving other display
            // options as they were.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);

            // Home, up arrow and default title are turned off so only the custom view's own title
            // and back button show.
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);

            // Remove the toolbar's default padding and insets around the custom view
            Toolbar parent = (Toolbar) customView.getParent();
            parent.setPadding(0, 0, 0, 0);
            parent.setContentInsetsAbsolute(0, 0);
        }
    }
}
