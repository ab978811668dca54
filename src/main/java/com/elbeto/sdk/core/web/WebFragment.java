/*
 * Content fragment that inflates the web layout, enables JavaScript and loads the URL passed in
 * its arguments.
 */
package com.elbeto.sdk.core.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elbeto.sdk.core.ui.frame.BaseContentFragment;
import com.elbeto.sdk.core.util.Res;

/**
 * 显示参数 EXTRA_WEB_URL 所给网页
 */
public class WebFragment extends BaseContentFragment {
	private WebView webView;

	public WebView getWebView() {
		return webView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Res.Layout.web, container, false);
		webView = (WebView) view.findViewById(Res.Id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this web view instead of handing it
		// to a browser.
		webView.setWebViewClient(new WebViewClient());
		// The fragment must be created with arguments; otherwise getArguments returns null here.
		webView.loadUrl(getArguments().getString("EXTRA_WEB_URL"));
		return view;
	}
}
