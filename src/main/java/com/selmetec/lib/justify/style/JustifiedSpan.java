package com.selmetec.lib.justify.style;

/**
 * 标记一段文字两端对齐
 */
public class JustifiedSpan {
}
