// Stand-in for Alibaba Baichuan's AlibcTradeCallback.
package com.baichuan.nb_trade.callback;

public interface AlibcTradeCallback {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
