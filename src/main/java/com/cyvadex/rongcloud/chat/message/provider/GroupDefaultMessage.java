/*
 * Serializable holder that pairs a group operation type with the invited member's username, both
 * plain strings read and written through getters and setters.
 */
package com.cyvadex.rongcloud.chat.message.provider;

import java.io.Serializable;

/**
   群操作
*/
public class GroupDefaultMessage implements Serializable {

	private String memberusername;//受邀用户名
	private String operation;//群操作类型

	public String getMemberusername() {
		return memberusername;
	}

	public void setMemberusername(String memberusername) {
		this.memberusername = memberusername;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
