/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.model.MessageContent): the base of every
 * message body the in-memory IM of these stubs carries (see io.rong.imlib.RongIMClient).
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
