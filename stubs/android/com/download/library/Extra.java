// Stand-in for Downloader's Extra: the download's extra settings (none here; the listeners get null).
package com.download.library;

public class Extra {
}
