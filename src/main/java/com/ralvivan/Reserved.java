package com.ralvivan;

/**
 * 内部保留类型<br>
 * <br>
 * 内部使用的一些保留类型
 */
public class Reserved {
}
