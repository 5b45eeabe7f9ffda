// Stand-in for Alibaba Baichuan's AlibcTaokeParams: the affiliate ids of a trade link.
package com.alibaba.alibcprotocol.param;

public class AlibcTaokeParams {
    private final String pid, unionId, subPid;
    public String relationId;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
