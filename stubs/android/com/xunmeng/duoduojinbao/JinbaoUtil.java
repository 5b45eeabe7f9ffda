// Stand-in for PDD Jinbao's JinbaoUtil (not served; no Pinduoduo client here): opening a Pinduoduo page does nothing.
package com.xunmeng.duoduojinbao;

public class JinbaoUtil {
    public static void openPdd(String url, String backUrl) {}
}
