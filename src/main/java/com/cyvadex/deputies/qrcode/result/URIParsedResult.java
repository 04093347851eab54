package com.cyvadex.deputies.qrcode.result;

/**
 * A scanned address with its optional title.
 */
public final class URIParsedResult {
  private final String uri;
  private final String title;

  public URIParsedResult(String uri, String title) {
    this.uri = uri;
    this.title = title;
  }
}
