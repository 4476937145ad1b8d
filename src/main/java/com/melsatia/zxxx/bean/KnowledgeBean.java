/*
 * A read-only item holding an id, a title and a content body, all as Strings.
 */
package com.melsatia.zxxx.bean;

public class KnowledgeBean {

    private String id;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
