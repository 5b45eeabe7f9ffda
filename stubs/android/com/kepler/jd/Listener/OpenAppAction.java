// Stand-in for JD Kepler's OpenAppAction: told how opening a JD page went.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
