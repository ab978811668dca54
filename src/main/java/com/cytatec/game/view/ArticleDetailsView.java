/*
 * Shows an article page in a WebView sized relative to the screen and sends the user's bearer
 * token with the first request. A close-button tap is reported through CloseListener. The
 * constructor stores the URL, title and listener and then calls loadArticle. loadArticle uses
 * webView and closeButton, so initViews must have found those views before then.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytatec.game.login.ResourceHelper;
import com.cytatec.game.login.UserSession;

import java.util.HashMap;

public class ArticleDetailsView extends GameBaseView {
    private WebView webView;
    private ImageView closeButton;
    private String url;
    private String title;
    /**
     * May be null, in which case close taps do nothing.
     */
    private CloseListener listener;
    
    public interface CloseListener {
        void onCloseClicked();
    }
    
    public ArticleDetailsView(Context context, String url, String title, CloseListener listener) {
        super(context);
        this.url = url;
        this.title = title;
        this.listener = listener;
        
        // 加载文章内容
        loadArticle();
    }
    
    @Override
    final String getLayoutName() {
        return "game_articles_details";
    }
    
    @Override
    final void initViews() {
        // 初始化关闭按钮
        closeButton = (ImageView) findView(ResourceHelper.getResourceId("id", "game_articles_close"));
        
        // 初始化WebView
        webView = (WebView) findView(ResourceHelper.getResourceId("id", "game_articles_web"));
        
        // 设置WebView大小
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // Leaves a 300-pixel margin on each axis; for example, a 1080 by 1920 screen gives a 780
        // by 1620 web view.
        params.width = screenWidth - 300;
        params.height = screenHeight - 300;
    }
    
    private void loadArticle() {
        // 添加授权头
        HashMap<String, String> extraHeaders = new HashMap<>();
        // The header is attached only to this first loadUrl call.
        extraHeaders.put("Authorization", "Bearer " + UserSession.INSTANCE.getUser().getToken());
        
        // 加载文章URL
        webView.loadUrl(url, extraHeaders);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed inside the page load here without the Authorization header,
                // because this call passes no extra headers.
                view.loadUrl(url);
                // Returning true tells the WebView that the app has already handled the
                // navigation.
                return true;
            }
        });
        
        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClicked();
                }
            }
        });
    }

}
