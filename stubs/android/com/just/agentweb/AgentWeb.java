// Stand-in for AgentWeb (com.just.agentweb, not served): a platform WebView put into the given parent, with its settings and JS objects.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    private AgentWeb(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp, boolean indicator) {
        webView = new WebView(activity);
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView);
        if (indicator) {
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 6, Gravity.TOP));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override public void onProgressChanged(WebView view, int progress) {
                    bar.setProgress(progress);
                    bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        parent.addView(frame, lp);
    }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    public IAgentWebSettings getAgentWebSettings() { return () -> webView.getSettings(); }

    public JsInterfaceHolder getJsInterfaceHolder() { return (name, o) -> webView.addJavascriptInterface(o, name); }

    public WebCreator getWebCreator() { return () -> webView; }

    public interface IAgentWebSettings { WebSettings getWebSettings(); }

    public interface JsInterfaceHolder { void addJavaObject(String name, Object o); }

    public interface WebCreator { WebView getWebView(); }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams lp;
        private boolean indicator;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.lp = lp;
            return new IndicatorBuilder(this);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder b;

        IndicatorBuilder(AgentBuilder b) { this.b = b; }

        public CommonBuilder useDefaultIndicator() {
            b.indicator = true;
            return new CommonBuilder(b);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder b;

        CommonBuilder(AgentBuilder b) { this.b = b; }

        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(new AgentWeb(b.activity, b.parent, b.lp, b.indicator)); }
    }

    public static class PreAgentWeb {
        private final AgentWeb web;

        PreAgentWeb(AgentWeb web) { this.web = web; }

        /**
         * This does nothing here, because the WebView is already built and added to the parent in
         * createAgentWeb(); in the library, ready() is the step that sets the view up.
         */
        public PreAgentWeb ready() { return this; }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) web.webView.loadUrl(url);
            return web;
        }

        public AgentWeb get() { return web; }
    }
}
