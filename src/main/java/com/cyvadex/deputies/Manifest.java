/*
 * Declares the app's custom permission names as string constants, nested under a permission class.
 */
package com.cyvadex.deputies;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE="com.cyvadex.deputies.permission.JPUSH_MESSAGE";

        public static final String MIPUSH_RECEIVE="com.cyvadex.deputies.permission.MIPUSH_RECEIVE";
    }
}
