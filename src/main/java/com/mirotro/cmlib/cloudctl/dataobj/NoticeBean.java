/*
 * Public-field notice record: time, title and content, all strings.
 */
package com.mirotro.cmlib.cloudctl.dataobj;

public class NoticeBean {
    public String time;
    public String title;
    public String content;
}
