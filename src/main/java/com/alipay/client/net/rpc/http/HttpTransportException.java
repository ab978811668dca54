/*
 * Checked exception for HTTP transport failures that carries a numeric code and a detail text, and
 * builds its message from both. The public constructor accepts a null code.
 */
package com.alipay.client.net.rpc.http;

public final class HttpTransportException extends Exception{

	private static final long serialVersionUID = -6320569206365033676L;

	public static final int CODE_9 = 9;
	
	public static final int CODE_7 = 7;
	public static final int CODE_2 = 2;
    public static final int CODE_6 = 6;
    public static final int CODE_8 = 8;
    
    public static final int CODE_3 = 3;
    public static final int CODE_1 = 1;
    public static final int CODE_0 = 0;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
	
	int code;
    String detail;
    
    /**
     * A null code is stored as CODE_0 but is left out of the message, so the stored code and the
     * text can differ.
     */
    public HttpTransportException(Integer code, String content){
    	super(buildMessage(code, content));
    	 this.code = code == null ? CODE_0 : code;
         this.detail = content;
    }

    /**
     * For example, code 7 and content "timeout" give "Http Transport error[7] : timeout". A null
     * code and null content give "Http Transport error : ".
     */
    private static String buildMessage(Integer statusCode, String content) {
        StringBuilder message = new StringBuilder();
        message.append("Http Transport error");
        if(statusCode != null){
        	message.append("[");
            message.append(statusCode);
            message.append("]");
        }
        message.append(" : ");
        if(content != null){
        	message.append(content);
        }
        return message.toString();
    }
    
    @SuppressWarnings("unused")
	private HttpTransportException(String content){
    	super(content);
    	this.code = CODE_0;
    	this.detail = content;
    }

    @SuppressWarnings("unused")
	private String getDetail() {
        return this.detail;
    }

    @SuppressWarnings("unused")
	private int getCode() {
        return this.code;
    }
}
