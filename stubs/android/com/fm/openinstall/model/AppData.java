// Stand-in for OpenInstall's AppData: the data an install or wake-up carried.
package com.fm.openinstall.model;

public class AppData {
    private final String data;

    AppData(String data) { this.data = data; }

    public String getData() { return data; }
}
