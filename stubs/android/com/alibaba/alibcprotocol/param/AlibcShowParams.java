// Stand-in for Alibaba Baichuan's AlibcShowParams: how the trade page is shown.
package com.alibaba.alibcprotocol.param;

public class AlibcShowParams {
    public OpenType openType = OpenType.Auto;
    public AlibcDegradeType degradeType = AlibcDegradeType.NONE;
    public String degradeUrl, clientType, backUrl;
}
