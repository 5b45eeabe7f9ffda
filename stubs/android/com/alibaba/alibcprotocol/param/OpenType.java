// Stand-in for Alibaba Baichuan's OpenType: how a Taobao page is opened.
package com.alibaba.alibcprotocol.param;

public enum OpenType { Auto, Native }
