/*
 * Shows the bundled about.html page in a WebView under a custom action bar. onCreate sets the
 * layout, builds the bar through setActionBar, then loads the page. The close button and the bar's
 * back icon both finish the activity, and the home icon opens the shared menu from
 * Util.showPopUpMenu.
 */
package com.com.ratnasagar.Terms;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.ratnasagar.Util.Util;
import com.gamooz.rebook.gems5.R;

public class AboutUs extends AppCompatActivity {
    Bundle bundle;
    private WebView wvHelp;
    private ImageButton btnClose;
    private ImageView ivBack,ivHome;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because the findViewById calls below search this view tree
        // and would otherwise return null.
        setContentView(R.layout.help);
        setActionBar();
        wvHelp=(WebView)findViewById(R.id.wvHelp);
        wvHelp.loadUrl("file:///android_asset/about.html");
        btnClose=(ImageButton)findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUs.this.finish();
            }
        });
    }
    /**
     * Swaps the default bar content for the inflated custom_actionbar view. It needs a theme that
     * provides an action bar, because getSupportActionBar returns null otherwise.
     */
    public void setActionBar() {

        LayoutInflater mInflater = getLayoutInflater();
        ViewGroup mCustomView = (ViewGroup) mInflater.inflate(R.layout.custom_actionbar, null);

        final ActionBar mActionBar = getSupportActionBar();
        mActionBar.setHomeButtonEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        TextView title = (TextView) mCustomView.findViewById(R.id.tvTitle);
        ivBack=(ImageView)mCustomView.findViewById(R.id.ivBack);
        ivHome=(ImageView)mCustomView.findViewById(R.id.ivHome);
        ivHome.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.showPopUpMenu(AboutUs.this , view);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUs.this.finish();
            }
        });
        title.setText(R.string.menu_about);
        Toolbar parent = (Toolbar) mCustomView.getParent();//first get parent toolbar of current action bar
        // Zero insets let the custom view span the whole toolbar. getParent is only a Toolbar once
        // setCustomView has attached the view, so this call must stay after it.
        parent.setContentInsetsAbsolute(0, 0);
    }
}
