/*
 * Builds the about screen. It inflates the layout and fills the version line, the credit line and
 * two label-plus-number lines from AppConfig. It then loads the bundled "disclaimer.html" asset
 * into a WebView. It also clears the shared category flag and sets the drawer's loading indicator
 * from AppConfig.skipLoading. The WebView set up here is destroyed in onDestroyView before the
 * view is torn down.
 */
package ui.fragment;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;
import com.app.wallpaper.greetings.R;

import common.AppConfig;

import common.AdManager;

import java.io.IOException;
import java.io.InputStream;

public class AboutFragment extends Fragment {

    public WebView webView;
    public AdManager adManager;

    public AboutFragment() {}

    public AboutFragment(int index) {}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the shared flag so other code can tell that the category list is no longer on
        // screen.
        AppConfig.inCategoryView = false;
        View v = inflater.inflate(R.layout.frag_about_profile, container, false);
        // The first character of "GG" is always appended, so versionName "2.1" with buildSuffix "b"
        // shows "Version 2.1bG".
        String versionName = "Version " + AppConfig.versionName + AppConfig.buildSuffix + "GG".charAt(0);
        TextView versionTextView = v.findViewById(R.id.version_name);
        versionTextView.setText(versionName);
        TextView cc = v.findViewById(R.id.cprt_only);
        cc.setText("T-IdeaDesign");
        setHasOptionsMenu(true);
        adManager = new AdManager(getActivity());
        // The drawer's loading indicator is shown only when AppConfig.skipLoading is false.
        boolean isLinkPackage = !AppConfig.skipLoading;
        NavigationDrawerMain.setLoadingVisible(isLinkPackage);

        TextView addTextView = v.findViewById(R.id.add_textview);
        TextView addTextView2 = v.findViewById(R.id.add_textview2);
        // The number is appended straight after its label, so the label "Rating: " with the value
        // 4.0 shows "Rating: 4.0".
        addTextView.setText(AppConfig.primaryLabel + Double.toString(AppConfig.primaryValue));
        addTextView2.setText(AppConfig.secondaryLabel + Double.toString(AppConfig.secondaryValue));
        webView = v.findViewById(R.id.terms_conditions);
        try {
            InputStream inStream = getActivity().getAssets().open("disclaimer.html");
            // available() is taken as the whole asset size, and the buffer of that length is
            // filled by a single read.
            int size = inStream.available();
            byte[] buffer = new byte[size];
            inStream.read(buffer);
            inStream.close();
            webView.clearCache(true);
            String mimetype = "text/html;charset=UTF-8";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The bytes are decoded with the platform default charset. On Android N and later
                // the HTML goes through loadDataWithBaseURL with no base URL, and older versions
                // use loadData.
                String uncryptedHTTP = new String(buffer);
                webView.loadDataWithBaseURL(null, uncryptedHTTP, mimetype, "UTF-8", null);
            } else {
                webView.loadData(new String(buffer), mimetype,"UTF-8");
            }

        } catch (IOException e) {
            // If the asset can't be read, the WebView stays empty and the error is sent through
            // adManager.logEvent, but the view is still returned.
            e.printStackTrace();
            adManager.logEvent( "Fragment_About", "onCreateView", e.toString());
        }
        return v;
    }

    @Override
    public final void onDestroyView() {
        // The check covers a view that was never created, since webView is only assigned in
        // onCreateView.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

}
