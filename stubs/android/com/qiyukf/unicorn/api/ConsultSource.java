// Stand-in for Qiyu's ConsultSource: where a customer-service chat was opened from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    private final String uri, title, custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
