/*
 * Turns scanned text of the form urlto:title:uri into a URI result. The prefix must be all lower
 * case or all upper case; anything else returns null.
 */
package com.cyvadex.deputies.qrcode.result;

import com.cyvadex.common.ui.zxing.Result;

final class URLTOResultParser {

  private URLTOResultParser() {
  }

  public static URIParsedResult parse(Result result) {
    String rawText = result.getText();
    if (rawText == null) {
      return null;
    }
    // Format is "urlto:<title>:<uri>"; the title may be empty
    if (rawText.startsWith("urlto:") || rawText.startsWith("URLTO:")) {
      int titleEnd = rawText.indexOf(':', 6);
      if (titleEnd < 0) {
        return null;
      }
      String title = titleEnd > 6 ? rawText.substring(6, titleEnd) : null;
      String uri = rawText.substring(titleEnd + 1);
      return new URIParsedResult(uri, title);
    } else {
      return null;
    }
  }

}
