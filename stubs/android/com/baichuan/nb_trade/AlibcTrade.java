// Stand-in for Alibaba Baichuan's AlibcTrade (not served; no Taobao client or trade service here): opening a trade page fails.
package com.baichuan.nb_trade;

import android.content.Context;

import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.baichuan.nb_trade.callback.AlibcTradeCallback;

import java.util.Map;

public class AlibcTrade {
    public static int openByUrl(Context context, String url, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        callback.onFailure(-1, "未安装手机淘宝");
        return -1;
    }
}
