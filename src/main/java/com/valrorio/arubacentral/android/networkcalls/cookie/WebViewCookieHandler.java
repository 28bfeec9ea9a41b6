/*
 * Bridges OkHttp's cookie handling to the Android WebView cookie store, so cookies from API
 * responses and from web-view pages sit in one place. OkHttp calls saveFromResponse after each
 * response and loadForRequest before each request, and both go through the same CookieManager.
 */
package com.valrorio.arubacentral.android.networkcalls.cookie;

import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * This helper class use to merge both OKHTTP and ANDROID web view cookies
 *
 */
public final class WebViewCookieHandler implements CookieJar {
    /**
     * Process-wide WebView cookie store, shared with any WebView in the app.
     */
    private CookieManager webviewCookieManager=CookieManager.getInstance();

    @Override
    public void saveFromResponse(final HttpUrl url, final List<Cookie> cookies) {
        String urlString=url.toString();
        for(Cookie cookie:cookies){
            webviewCookieManager.setCookie(urlString,cookie.toString());
        }
    }


    @Override
    public List<Cookie> loadForRequest(final HttpUrl url) {
        String urlString=url.toString();
        String cookie=webviewCookieManager.getCookie(urlString);
        if(cookie!=null && !cookie.isEmpty()){
            // getCookie returns every cookie for the URL as one "name=value; name=value" string,
            // so "a=1; b=2" splits into two entries, each parsed against the request URL.
            String[] cookieHeaders=cookie.split(";");
            List<Cookie> cookies=new ArrayList<>(cookieHeaders.length);
            for(String header:cookieHeaders){
                cookies.add(Cookie.parse(url,header));
            }
            return cookies;
        }
        return Collections.emptyList();
    }
}
