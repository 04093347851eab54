package com.cyvadex.deputies.onekeyshare;

/**
 * A share theme: builds the page that lists the share platforms. Pages keep the theme they
 * belong to.
 */
public class OnekeyShareThemeImpl {
}
