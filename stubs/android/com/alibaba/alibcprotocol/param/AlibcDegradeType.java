// Stand-in for Alibaba Baichuan's AlibcDegradeType: what is opened when the Taobao client is missing.
package com.alibaba.alibcprotocol.param;

public enum AlibcDegradeType { NONE, H5 }
