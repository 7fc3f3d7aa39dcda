/*
 * Serializable pair of a promotion's string id and name, with plain getters and setters and
 * nothing that checks either value, so an unset field reads back as null.
 */
package cc.mirifen.cms.dto;

import java.io.Serializable;

/**
 * 促销活动信息。
 */
public class PromotionDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String promotionId; //活动ID

    private String promotionName; //活动名称

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }
}
