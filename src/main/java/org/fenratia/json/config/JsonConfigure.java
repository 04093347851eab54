/*
 * Constants for the error-code lookup: asset file names and charset, the JSON array key, the XML
 * entry tag, entry field names and special prefix values.
 */
package org.fenratia.json.config;

public class JsonConfigure {

	public static final String JsonFileName = "errorCode.json";
	public static final String XmlFileName = "errorCode.xml";
	public static final String charsetName = "UTF-8";
	
	public static final String Data = "data";
	public static final String errCode = "errCode";
	
    public static class Param{
    	public static final String reason = "reason";
    	public static final String prefix = "prefix";
    	public static final String code = "code";
    	public static final String description = "description";
    	public static final String errorCode = "errorCode";
    	public static final String message = "message";
    	public static final String accept = "accept";
    }
	
    /**
     * ParserUtil's prefix-1 lookup skips entries whose prefix equals ApiPrefix or AppPrefix.
     */
    public class prefix{
    	public static final int SdkPrefix = 1;
    	public static final int ApiPrefix = 100;
    	public static final int AppPrefix = 107;
    }
}
