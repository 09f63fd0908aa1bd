/*
 * Alignments read by DocumentView; JUSTIFIED uses start gravity plus inter-word justification.
 */
package com.selmetec.lib.justify.style;

/**
 * 文本对齐方式
 */
public enum TextAlignment {
    LEFT, CENTER, RIGHT, JUSTIFIED
}
