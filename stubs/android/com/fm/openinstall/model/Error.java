// Stand-in for OpenInstall's Error: why install data could not be had.
package com.fm.openinstall.model;

public class Error {
}
