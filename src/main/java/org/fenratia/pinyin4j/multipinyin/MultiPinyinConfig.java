package org.fenratia.pinyin4j.multipinyin;

/**
 * The path is a mutable static field, so every reader sees the last value assigned.
 */
public final class MultiPinyinConfig {
    /**
     * The path of multi-pinyin config file.
     */
    public static String multiPinyinPath;
}
