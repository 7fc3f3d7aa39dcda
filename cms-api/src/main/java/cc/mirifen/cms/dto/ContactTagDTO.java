/*
 * Serializable pair of an enterprise WeChat contact tag's integer id and its name, with plain
 * getters and setters and no validation.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * 企业微信联系人标签。
 */
public class ContactTagDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer tagId; //标签ID

    private String tagName; //标签名称

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
