/*
 * An empty class with no fields or methods; it provides only a type name.
 */
package com.fenratia.galmevel.video.model.entry;

public class NotifyCmd {
}
