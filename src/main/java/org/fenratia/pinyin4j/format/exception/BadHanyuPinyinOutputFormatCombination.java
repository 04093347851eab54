package org.fenratia.pinyin4j.format.exception;

/**
 * This exception will be thrown when bad combination of <tt>HanyuPinyinOutputFormat</tt> is used
 */
public class BadHanyuPinyinOutputFormatCombination extends Exception
{

    private static final long serialVersionUID = -8500822088036526862L;

    /**
     * Checked exception, so callers must catch or declare it; the message reaches Exception
     * unchanged.
     */
    public BadHanyuPinyinOutputFormatCombination(String message)
    {
        super(message);
    }
}
